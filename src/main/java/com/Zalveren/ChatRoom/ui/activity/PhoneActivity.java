/*
 * Hosts the phone binding and phone registration steps as fragments in one container. The
 * "phone_action" extra picks the starting fragment and the title. Later steps arrive as
 * PhoneAction events on EventBus, each naming an action and a step. Each one replaces the current
 * fragment with the next, carrying the phone, code and password data that step needs. The
 * subscription lasts from onCreate to onDestroy, and the event handler commits with
 * commitAllowingStateLoss, which does not throw if the state has already been saved.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.PhoneAction;
import com.Zalveren.ChatRoom.ui.fragment.PhoneBindFragment;
import com.Zalveren.ChatRoom.ui.fragment.PhoneCodeFragment;
import com.Zalveren.ChatRoom.ui.fragment.PhoneInputFragment;
import com.Zalveren.ChatRoom.ui.fragment.PhoneRegisterFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneActivity extends BaseActivity {

    /**
     * Defaults to "bind" when the intent has no extra. Anything other than "bind" titles the
     * screen as registration.
     */
    private String phoneAction = "bind";
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction;

    /**
     * "bind" starts with PhoneBindFragment and "register" with PhoneInputFragment, and each is
     * told its action through its arguments. Any other extra value adds no fragment. The first
     * fragment is added without a back stack entry, so it sits at the base of the back stack.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("phone_action")) {
                phoneAction = intent.getStringExtra("phone_action");
                titleBar.setTitle(phoneAction.equals("bind") ? getString(R.string.bind_phone) : getString(R.string.register));
                if (phoneAction.equals("bind")) {
                    PhoneBindFragment fragment = new PhoneBindFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone_action", phoneAction);
                    fragment.setArguments(bundle);
                    transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.content_layout, fragment);
                    transaction.commit();
                } else if (phoneAction.equals("register")) {
                    PhoneInputFragment fragment = new PhoneInputFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone_action", phoneAction);
                    fragment.setArguments(bundle);
                    transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.content_layout, fragment);
                    transaction.commit();
                }
            }
        }
    }

    @Override public String getTitleText() {
        return phoneAction.equals("bind") ? getString(R.string.bind_phone) : getString(R.string.register);
    }

    @Override public void initView() {
        setContentView(R.layout.ac_phone);
        // Popping a step resets the title from phoneAction, so the title follows the screen's mode
        // rather than the popped fragment.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override public void onBackStackChanged() {
                titleBar.setTitle(phoneAction.equals("bind") ? getString(R.string.bind_phone) : getString(R.string.register));
            }
        });
    }

    /**
     * Delivered on the main thread because it changes fragments. Register step 1 opens code entry
     * for the phone, and step 2 opens the final register fragment with the phone, captcha and
     * password. Both are pushed on the back stack, so back returns to the previous step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(PhoneAction message) {
        if (message.getAction().equals("register")) {
            if (message.getStep() == 1) {
                PhoneCodeFragment codeFragment = new PhoneCodeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", "register");
                bundle.putString("phone", message.getPhone());
                codeFragment.setArguments(bundle);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_layout, codeFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (message.getStep() == 2) {
                PhoneRegisterFragment registerFragment = new PhoneRegisterFragment();
                Bundle b = new Bundle();
                b.putString("phone_action", "register");
                b.putString("phone", message.getPhone());
                b.putString("captcha", message.getCaptcha());
                b.putString("password", message.getPassword());
                registerFragment.setArguments(b);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_layout, registerFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        } else if (message.getAction().equals("bind")) {
            // Bind step 0 swaps in phone input without a back stack entry, so back does not return
            // to the replaced fragment. It passes the activity's own phoneAction instead of a
            // literal. Step 1 pushes code entry for the phone onto the back stack.
            if (message.getStep() == 0) {
                PhoneInputFragment inputFragment = new PhoneInputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", phoneAction);
                inputFragment.setArguments(bundle);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_layout, inputFragment);
                transaction.commitAllowingStateLoss();
            } else if (message.getStep() == 1) {
                PhoneCodeFragment codeFragment = new PhoneCodeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone_action", "bind");
                bundle.putString("phone", message.getPhone());
                codeFragment.setArguments(bundle);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_layout, codeFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Pairs with the registration in onCreate.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
