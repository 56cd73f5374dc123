/*
 * Hosts AnchorDetailFragment in R.id.container and manages a fragment stack where each fragment is
 * tagged by its class simple name. showFragment hides every fragment the manager holds, adds the
 * new one and pushes a back-stack entry. Back pops entries until one remains, then finishes the
 * activity. Activity results are forwarded to the detail fragment, and each resume sets
 * EventChatNoCoin's type to 2.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.fragment.AnchorDetailFragment;

import java.util.List;

public class AnchorDetailActivity extends MobileActivity {

    private FragmentManager fragmentManager;
    private AnchorDetailFragment anchorDetailFragment;

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        // If a fragment with this tag already exists, for example after recreation, it is kept and
        // nothing is added, so it is never added twice.
        anchorDetailFragment = (AnchorDetailFragment) fragmentManager.findFragmentByTag(AnchorDetailFragment.class.getSimpleName());
        if (anchorDetailFragment != null)
            return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        anchorDetailFragment = new AnchorDetailFragment();
        showFragment(ft, anchorDetailFragment, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // anchorDetailFragment is set in initFragment during onCreate, either found by tag or
        // newly created.
        anchorDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate and setContentView.
        setTranslucentStatus(getWindow());

        ScreenUtil.setStatusBarStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_detail);
        initFragment();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as handled; only back leads to popBack.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                popBack();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventChatNoCoin.getInstance().setType(2);
    }

    public void popBack() {
        // The first fragment is itself on the back stack, so a count of 1 means only the detail
        // screen is left. Popping it would empty the container, so the activity finishes instead.
        // A count of 2 pops back to the detail screen.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    public void showFragment(FragmentTransaction ft, Fragment fragment, boolean disableAnimation) {
        // A null transaction or fragment does nothing.
        if (ft == null || fragment == null) return;

        String tag = fragment.getClass().getSimpleName();
        Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
        // Only one instance per class is kept: if the tag is already present, nothing is added or
        // committed.
        if (oldFragment != null) {
            return;
        }

        // Passing true skips the slide animations, as initFragment does for the first screen.
        if (!disableAnimation) {
            ft.setCustomAnimations(R.anim.right_slide_in, R.anim.left_slide_out,
                    R.anim.left_pop_in, R.anim.right_pop_out);
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        // Hiding all current fragments leaves only the new one visible. Popping its back-stack
        // entry reverses the transaction and shows them again.
        if (fragments.size() > 0) {
            for (Fragment f : fragments) ft.hide(f);
        }

        ft.add(R.id.container, fragment, tag);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

}
