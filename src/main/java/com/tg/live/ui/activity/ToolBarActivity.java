/*
 * Wraps every content view, whether given as a layout id or a View, in a vertical LinearLayout
 * with a new Toolbar on top. The id overload inflates the layout and then goes through the View
 * overload. onTitleChanged copies the activity title onto that toolbar.
 */
package com.tg.live.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen whose content sits under a tool bar: the bar shows the screen's title and its back
 * arrow closes the screen.
 */
public class ToolBarActivity extends BaseActivity {
    protected Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, new LinearLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the content take all the height the tool bar leaves.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Title changes that arrive before setContentView has built the bar are skipped here.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }
}
