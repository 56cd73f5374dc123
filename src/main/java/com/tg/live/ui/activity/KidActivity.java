/*
 * Hosts a KidSdk screen inside this activity. attach hands KidSdk the intent and this activity as
 * its IKid. Through IKid, the SDK gets the fragment manager and the R.id.fragment container, and
 * it shows, hides and retitles the title bar. Back navigation only closes the activity when
 * KidSdk.canGoBack allows it.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.Zalveren.ChatRoom.R;
import com.zalveren.kid.KidSdk;
import com.zalveren.kid.view.IKid;

public class KidActivity extends BaseActivity implements IKid {
    private View titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid);
        titleBar = findViewById(R.id.title_bar);
        // Runs after setContentView and the titleBar lookup, so the SDK's title and fragment
        // callbacks find their views in place.
        KidSdk.INSTANCE.attach(getIntent(), this);
    }

    @Override
    public FragmentManager getKidFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showTitle(boolean show) {
        if (show) titleBar.setVisibility(View.VISIBLE);
        else titleBar.setVisibility(View.GONE);
    }

    @Override
    public void titleChange(String s) {
        setTitle(s);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When canGoBack is false the press is swallowed; the toolbar Home item also routes here.
        if (KidSdk.INSTANCE.canGoBack(getIntent())) {
            super.onBackPressed();
        }
    }

    @Override
    public int getKidFragmentLayout() {
        return R.id.fragment;
    }
}
