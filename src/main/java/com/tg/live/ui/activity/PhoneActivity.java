/*
 * Hosts the multi-step phone bind or register flow in the content_layout container. The
 * phone_action extra chooses where it starts: "bind" opens SecurityVerifyFragment and "register"
 * opens PhoneActionInitFragment. Later steps come as PhoneAction events on EventBus, and onEvent
 * turns each into a fragment replacement carrying the data collected so far. EventBus registration
 * in onCreate is undone in onDestroy. When need_skip is set, a skip menu item appears, and skip,
 * home or back store need_skip=1 through SpUtil.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.PhoneAction;
import com.tg.live.ui.fragment.PhoneActionCaptchaFragment;
import com.tg.live.ui.fragment.PhoneActionFinishFragment;
import com.tg.live.ui.fragment.PhoneActionInitFragment;
import com.tg.live.ui.fragment.SecurityVerifyFragment;
import com.tg.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号码
 */
public class PhoneActivity extends BaseActivity {
    FragmentManager fragmentManager = getSupportFragmentManager();

    FragmentTransaction fragmentTransaction;
    private boolean needSkip;
    /**
     * Stays "bind" when the intent has no phone_action extra; in that case onCreate adds no
     * fragment.
     */
    private String phoneAction = "bind";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_phone);
        // The title depends only on the phoneAction field, so it is re-applied whenever the back
        // stack changes.
        fragmentManager.addOnBackStackChangedListener(this::updateTitle);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("phone_action")) {
            needSkip = intent.getBooleanExtra("need_skip", false);
            phoneAction = intent.getStringExtra("phone_action");
            setTitle(getString(phoneAction.equals("bind") ? R.string.bind_phone : R.string.register));
            // A saved state means the FragmentManager is restoring the existing fragment, so a
            // first fragment is added only on a fresh start, avoiding a duplicate.
            if (savedInstanceState == null && phoneAction.equals("bind")) {
                SecurityVerifyFragment fragment = new SecurityVerifyFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", phoneAction);
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content_layout, fragment);
                fragmentTransaction.commit();
            } else if (savedInstanceState == null && phoneAction.equals("register")) {
                PhoneActionInitFragment fragment = new PhoneActionInitFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", phoneAction);
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content_layout, fragment);
                fragmentTransaction.commit();
            }

        }
    }

    private void updateTitle() {
        setTitle(getString(phoneAction.equals("bind") ? R.string.bind_phone : R.string.register));
    }

    @Override
    public String initTitle() {
        return getString(phoneAction.equals("bind") ? R.string.bind_phone : R.string.register);
    }

    /**
     * The parameter shadows the phoneAction field; the event's action and step choose the next
     * fragment, and other combinations are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneAction phoneAction) {
        if (phoneAction.getAction().equals("register")) {
            // Register step 1 opens captcha entry for the phone; step 2 opens the finish page with
            // phone, captcha and password. Both go on the back stack, so back returns to the
            // previous step.
            if (phoneAction.getStep() == 1) {
                PhoneActionCaptchaFragment fragment = new PhoneActionCaptchaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", "register");
                bundle.putString("phone", phoneAction.getPhone());
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_layout, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else if (phoneAction.getStep() == 2) {
                PhoneActionFinishFragment fragment = new PhoneActionFinishFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", "register");
                bundle.putString("phone", phoneAction.getPhone());
                bundle.putString("captcha", phoneAction.getCaptcha());
                bundle.putString("password", phoneAction.getPassword());
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_layout, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } else if (phoneAction.getAction().equals("bind")) {
            // Bind step 0 replaces the verification page with the phone entry page without adding
            // to the back stack, so back does not return to verification.
            if (phoneAction.getStep() == 0) {
                PhoneActionInitFragment fragment = new PhoneActionInitFragment();
                Bundle bundle = new Bundle();
                // this.phoneAction reads the activity field, not the event parameter.
                bundle.putString("phone_action", this.phoneAction);
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_layout, fragment);
                fragmentTransaction.commit();
            } else if (phoneAction.getStep() == 1) {
                PhoneActionCaptchaFragment fragment = new PhoneActionCaptchaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", "bind");
                bundle.putString("phone", phoneAction.getPhone());
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_layout, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip item exists only when the caller asked for it with need_skip.
        if (needSkip) {
            MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, R.id.menu_skip, Menu.NONE, getString(R.string.skip)),
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Home and skip close the screen here only when need_skip is set; otherwise the item goes
        // to the superclass unchanged.
        if (id == android.R.id.home || id == R.id.menu_skip) {
            if (needSkip) {
                SpUtil.putInt("need_skip", 1);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Going back while need_skip is set records the skip just as the menu item does.
        if (needSkip) {
            SpUtil.putInt("need_skip", 1);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
