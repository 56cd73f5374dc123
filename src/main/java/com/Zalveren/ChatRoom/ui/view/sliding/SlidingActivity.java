package com.Zalveren.ChatRoom.ui.view.sliding;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An action-bar activity whose content sits above a sliding menu (the room's user list). On
 * androidx AppCompat: the support library's window layouts are its androidx copies here.
 */
public class SlidingActivity extends AppCompatActivity {
    private SlidingMenu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, menu, false));
    }

    @Override
    public void setContentView(View view) {
        menu.setContent(view);
        // the menu goes in at the first content, so window features can still be asked for before
        if (menu.getParent() == null) {
            super.setContentView(menu);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view);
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

    public void toggle() {
        menu.toggle();
    }

    public void showMenu() {
        menu.showMenu();
    }

    public void showContent() {
        menu.showContent();
    }

    public void addSlidingListener(SlidingListener listener) {
        menu.addListener(listener);
    }
}
