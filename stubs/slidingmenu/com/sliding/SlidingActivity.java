// Stand-in for SlidingMenu (repackaged; the members whose use shows no name keep their obfuscated ones), which no registry serves: an activity whose content sits above a sliding menu.
package com.sliding;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

public class SlidingActivity extends FragmentActivity {
    private SlidingMenu menu;
    private SlidingListener listener;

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

    public SlidingMenu getSlidingMenu() {
        return menu;
    }

    public boolean isMenuShowing() {
        return menu.isMenuShowing();
    }

    /** Closes the menu. */
    public void showContent() {
        menu.showContent();
    }

    /** Shows the content, before the content is replaced (its real name unknown). */
    public void k() {
        menu.showContent();
    }

    /** Sets the listener told when the menu opens or closes. */
    public void addSlidingListener(SlidingListener listener) {
        this.listener = listener;
        menu.a(listener);
    }
}
