// Stand-in for the SenseTime effects module, which no registry serves: a beauty setting with its icons and value.
package sensetime.senseme.com.effects.view;

import android.graphics.Bitmap;

public class BeautyItem {
    private final String text;
    private final Bitmap unselectedIcon;
    private final Bitmap selectedIcon;
    private int value;

    public BeautyItem(String text, Bitmap unselectedIcon, Bitmap selectedIcon) {
        this.text = text;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    public String getText() {
        return text;
    }

    public Bitmap getUnselectedIcon() {
        return unselectedIcon;
    }

    public Bitmap getSelectedIcon() {
        return selectedIcon;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
