/*
 * Hosts the authentication-data editor in flView and stacks single-field editors over it on
 * request. onCreate reads the User from the "user" extra, adds or reattaches the main edit
 * fragment by its class-name tag, and watches the back stack so the title follows the top editor.
 * addToBackStackFragment opens an editor by id, names its back-stack entry with the title to show,
 * and links it to the main edit fragment as its target; going back pops these entries one by one.
 */
package com.tg.live.ui.module.anchorVerificationInfo.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.User;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.module.anchorVerificationInfo.fragment.EditAuthenticationDataFragment;
import com.tg.live.ui.module.anchorVerificationInfo.fragment.ImageLabelFragment;
import com.tg.live.ui.module.anchorVerificationInfo.fragment.PersonalIntroductionFragment;
import com.tg.live.ui.module.anchorVerificationInfo.fragment.PersonalitySignatureFragment;

public class EditAuthenticationDataActivity extends BaseActivity {
    @BindView(R.id.flView)
    FrameLayout flView;
    private EditAuthenticationDataFragment editFragment;

    /**
     * Null when the Intent had no extras or no "user" entry; set only in onCreate.
     */
    private User user;

    /**
     * Never returns null: without a stored user it builds a new empty User on each call, so
     * changes made to that object are not kept between calls.
     */
    public User getUser_2() {
        if (user != null)
            return user;
        return new User();
    }
    /**
     * Ids for addToBackStackFragment; 0 and 1 open nothing, and 6 to 8 each open one editor.
     */
    public static final int CHANGE_NAME_FRAGMENT=0;
    public static final int CHANGE_PHONE_FRAGMENT=1;

    public static final int PERSONAL_INTRODUCTION_FRAGMENT=6;
    public static final int IMAGE_LABEL_FRAGMENT=7;
    public static final int PERSONALITY_SIGNATURE_FRAGMENT=8;




    /**
     * Any id outside 6 to 8 leaves the screen unchanged. An editor the manager already holds under
     * its tag is shown again rather than added twice, and that path adds no back-stack entry.
     */
    public void addToBackStackFragment(int s) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        Fragment fragment;

        switch (s) {

            case CHANGE_NAME_FRAGMENT:
            case CHANGE_PHONE_FRAGMENT:
                break;


            case PERSONAL_INTRODUCTION_FRAGMENT:
                if (fragmentManager.findFragmentByTag(PersonalIntroductionFragment.class.getSimpleName()) == null) {
                    // The entry name is the title the back-stack listener shows while this editor
                    // is on top, here the edit_personal_introduce string.
                    transaction.addToBackStack(getString(R.string.edit_personal_introduce));
                    fragment = new PersonalIntroductionFragment();
                    fragment.setTargetFragment(editFragment,0);
                    transaction.add(R.id.flView, fragment, PersonalIntroductionFragment.class.getSimpleName()).commit();
                } else {
                    PersonalIntroductionFragment deviceFragment = (PersonalIntroductionFragment) fragmentManager.findFragmentByTag(PersonalIntroductionFragment.class.getSimpleName());
                    transaction.show(deviceFragment).commit();
                }
                break;
            case IMAGE_LABEL_FRAGMENT:
                if (fragmentManager.findFragmentByTag(ImageLabelFragment.class.getSimpleName()) == null) {
                    transaction.addToBackStack(getString(R.string.title_select_tags));
                    fragment = new ImageLabelFragment();

                    fragment.setTargetFragment(editFragment,0);
                    transaction.add(R.id.flView, fragment, ImageLabelFragment.class.getSimpleName()).commit();
                } else {
                    ImageLabelFragment deviceFragment = (ImageLabelFragment) fragmentManager.findFragmentByTag(ImageLabelFragment.class.getSimpleName());
                    transaction.show(deviceFragment).commit();
                }
                break;
            case PERSONALITY_SIGNATURE_FRAGMENT:
                if (fragmentManager.findFragmentByTag(PersonalitySignatureFragment.class.getSimpleName()) == null) {
                    transaction.addToBackStack(getString(R.string.edit_sign));
                    fragment = new PersonalitySignatureFragment();
                    fragment.setTargetFragment(editFragment,0);
                    transaction.add(R.id.flView, fragment, PersonalitySignatureFragment.class.getSimpleName()).commit();
                } else {
                    PersonalitySignatureFragment deviceFragment = (PersonalitySignatureFragment) fragmentManager.findFragmentByTag(PersonalitySignatureFragment.class.getSimpleName());
                    transaction.show(deviceFragment).commit();
                }
                break;
        }
    }
    @Override
    public String initTitle() {
        return getResources().getString(R.string.edit_authentication_data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_authentication_data);
        ButterKnife.bind(this);
        // The bar's back closes an open editor first, as home does below.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            user = (User) bundle.getSerializable("user");
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the manager already holds the edit fragment under its tag, so it is
        // looked up instead of adding a second copy over the first.
        if (fragmentManager.findFragmentByTag(EditAuthenticationDataFragment.class.getSimpleName()) == null) {
            editFragment = new EditAuthenticationDataFragment();
            fragmentManager.beginTransaction().add(R.id.flView, editFragment, EditAuthenticationDataFragment.class.getSimpleName()).commit();
        } else {
            editFragment = (EditAuthenticationDataFragment) fragmentManager.findFragmentByTag(EditAuthenticationDataFragment.class.getSimpleName());
        }

        // Runs on every push and pop: with entries left the title is the top entry's name; at zero
        // the main title returns and the soft keyboard is hidden.
        fragmentManager.addOnBackStackChangedListener(() -> {
            int count = fragmentManager.getBackStackEntryCount();
            if (count > 0) {
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(count - 1);
                setTitle(backStackEntry.getName());
            } else {
                setTitle(getResources().getString(R.string.edit_authentication_data));
                ScreenUtil.hideSoftInput(this);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pops one editor if there is one; with an empty stack the activity closes instead.
            // The method returns false either way.
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                finish();
            }
        }
        return false;
    }
}
