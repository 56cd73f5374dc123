// Stand-in for SlidingMenu (repackaged, obfuscated), which no registry serves: an activity whose content sits above a sliding menu.
package com.sliding;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

public class SlidingActivity extends FragmentActivity {
    private SlidingMenu menu;
    private j listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = new SlidingMenu(this);
        super.setContentView(menu);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, menu, false));
    }

    @Override
    public void setContentView(View view) {
        menu.setContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        menu.setContent(view);
    }

    public void setBehindContentView(View view) {
        menu.setBehind(view);
    }

    /** getSlidingMenu. */
    public SlidingMenu g() {
        return menu;
    }

    /** isMenuShowing. */
    public boolean j() {
        return menu.isMenuShowing();
    }

    /** showContent (closes the menu). */
    public void h() {
        menu.showContent();
    }

    /** showContent, before the content is replaced. */
    public void k() {
        menu.showContent();
    }

    /** Sets the listener told when the menu opens or closes. */
    public void a(j listener) {
        this.listener = listener;
        menu.a(listener);
    }
}
