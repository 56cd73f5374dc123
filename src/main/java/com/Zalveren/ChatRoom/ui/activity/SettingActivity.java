/*
 * Builds the settings screen out of SettingItem rows. Up to three switches save their state to
 * PrefUtils and report each change through ClickReporter, and this activity handles the plain rows
 * in onClick by view id. Two network calls sit behind the rows: checkUpdate is given the loading
 * dialog made in onClick and closes it in both callbacks, and requestPreviewRoom either enters a
 * room or falls back to CustomServiceFragment. The user level is read once in initView, so the
 * preview row only reflects a level change after the screen is built again.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.common.AppUtils;
import com.Zalveren.ChatRoom.common.PrefUtils;
import com.Zalveren.ChatRoom.common.RoomJumper;
import com.Zalveren.ChatRoom.common.UpdateDialog;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.ClickParamType;
import com.Zalveren.ChatRoom.entity.RoomHomeList;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.entity.Version;
import com.tg.live.entity.event.EventPreview;
import com.Zalveren.ChatRoom.manager.CacheManager;
import com.Zalveren.ChatRoom.manager.ClickReporter;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.ui.fragment.CustomServiceFragment;
import com.Zalveren.ChatRoom.ui.fragment.LogoutDialogFragment;
import com.Zalveren.ChatRoom.ui.view.SettingItem;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen. Switch states live in PrefUtils under "notify" (default true), "message_filter"
 * (default false) and "preview" (default true).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The title comes from a string resource, so it follows the device language.
     */
    @Override
    public String getPageTitle() {
        return getString(R.string.setting);
    }

    /**
     * Inflates ac_setting and finds the eight rows. This activity becomes the click listener for
     * the five plain rows. Each switch then gets its stored value before its listener is attached.
     */
    @Override
    public void initView() {
        setContentView(R.layout.ac_setting);
        SettingItem liveNotify = (SettingItem) findViewById(R.id.live_notify);
        SettingItem publicMsgFilter = (SettingItem) findViewById(R.id.public_msg_filter);
        SettingItem clearCache = (SettingItem) findViewById(R.id.clear_cache);
        SettingItem vote = (SettingItem) findViewById(R.id.vote);
        SettingItem preview = (SettingItem) findViewById(R.id.preview);
        SettingItem checkUpdate = (SettingItem) findViewById(R.id.check_update);
        SettingItem about = (SettingItem) findViewById(R.id.about);
        TextView logout = (TextView) findViewById(R.id.logout);

        clearCache.setOnClickListener(this);
        vote.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
        about.setOnClickListener(this);
        logout.setOnClickListener(this);

        Switch liveSwitch = (Switch) liveNotify.getTailView();
        // setChecked runs before setOnCheckedChangeListener, so restoring the stored value neither
        // writes it back nor sends a report.
        liveSwitch.setChecked(PrefUtils.getBoolean(this, "notify", true));
        liveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written first and the report sent after it. Both happen on
                // every toggle, in either direction.
                PrefUtils.putBoolean(SettingActivity.this, "notify", isChecked);
                ClickReporter.getInstance().reportType(new ClickParamType("personal_setting_liveNotice", isChecked ? "on" : "off"));
                if (isChecked) {
                    // Push registration follows the switch, so turning it off also unregisters
                    // from push.
                    XGPushManager.registerPush(getApplicationContext());
                } else {
                    XGPushManager.unregisterPush(getApplicationContext());
                }
            }
        });

        Switch msgSwitch = (Switch) publicMsgFilter.getTailView();
        // The default is false, unlike the other two switches, so filtering stays off until the
        // user turns it on.
        msgSwitch.setChecked(PrefUtils.getBoolean(this, "message_filter", false));
        msgSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Nothing else changes on this screen. The switch only stores and reports the new
                // value.
                PrefUtils.putBoolean(SettingActivity.this, "message_filter", isChecked);
                ClickReporter.getInstance().reportType(new ClickParamType("personal_setting_talkMessageFilter", isChecked ? "on" : "off"));
            }
        });

        // Inflated with preview as parent but not attached, so layout params come from it without
        // adding the view twice.
        View previewView = LayoutInflater.from(this).inflate(R.layout.view_preview, preview, false);
        // Below level 30 the preview switch is hidden and replaced by a text label that opens a
        // preview room. At level 30 or more the switch controls the "preview" preference.
        if (UserStatus.getInstance().userInfo.getLevel() < 30) {
            // The original tail view is hidden rather than removed, and then setTailView installs
            // the inflated label. After that, getTailView returns the label, and the cast below
            // depends on view_preview having a TextView as its root.
            preview.getTailView().setVisibility(View.GONE);
            preview.setTailView(previewView);
            TextView textView = (TextView) preview.getTailView();
            textView.setText(getString(R.string.preview_level));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ClickReporter.getInstance().report(new ClickParam("personal_set_beautyseepermission_click"));
                    // Below the level limit, tapping the label reports the click and then tries to
                    // open a preview room.
                    requestPreviewRoom();
                }
            });
        } else {
            // At level 30 or more, the tail view is still the row's own Switch, so this cast
            // depends on that layout.
            Switch previewSwitch = (Switch) preview.getTailView();
            previewSwitch.setChecked(PrefUtils.getBoolean(this, "preview", true));
            previewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    ClickReporter.getInstance().report(new ClickParam("personal_set_beautysee_click"));
                    PrefUtils.putBoolean(SettingActivity.this, "preview", isChecked);
                    Log.e("tss", isChecked + "");
                    EventPreview eventPreview = new EventPreview();
                    eventPreview.setPreview(isChecked);
                    // Other subscribers learn of the change through EventPreview. The preference
                    // is already stored at this point.
                    EventBus.getDefault().post(eventPreview);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Ids that no case matches do nothing. The three switch rows are not registered with this
        // listener.
        switch (v.getId()) {
            case R.id.check_update:
                if ((UserStatus) getApplication() != null) {
                    // This same dialog instance is passed to checkUpdate, which is then
                    // responsible for dismissing it.
                    LoadingDialog loadingDialog = LoadingDialog.create(this);
                    loadingDialog.setLoadingText(getString(R.string.checking_update));
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    checkUpdate(loadingDialog);
                }
                break;
            case R.id.vote:
                ClickReporter.getInstance().report(new ClickParam("personal_setting_vote_click"));
                // The package name makes the store open this app's own listing, not a fixed one.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no app handles market links, and the toast
                // covers that case.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (mIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mIntent);
                } else {
                    Toast.makeText(this, R.string.no_app_store, Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.clear_cache:
                // Clearing the cache shows no feedback on this screen.
                CacheManager.getInstance().clearCache();
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.logout:
                // Logout itself is left to LogoutDialogFragment, which is shown under the tag
                // logoutDialogFragment.
                LogoutDialogFragment dialogFragment = new LogoutDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "logoutDialogFragment");
                break;
        }
    }

    /**
     * Asks the server for version data and shows either the update or the no-update dialog. The
     * dialog argument is closed in both callbacks.
     */
    public void checkUpdate(final Dialog dialog) {

        ApiClient.getInstance().checkVersion(new ResponseCallback<Version>() {

            @Override
            public void onSuccess(Version s) {
                // The loading dialog is dismissed on both success and failure, since it was made
                // non-cancelable.
                dialog.dismiss();
                // Only code 1 is evaluated. Any other code or a null body just closes the dialog.
                if (s != null && s.getCode() == 1) {
                    // The update message is stored before either dialog is shown.
                    UserStatus.updateMessage = s.getUpdateMessage();
                    // The installed version code is compared as an int with the parsed server
                    // value.
                    int version = AppUtils.getVersionCode(SettingActivity.this);
                    int newVersion;
                    // An unparsable version becomes -1 and counts as no update. For example,
                    // installed 35 with server "36" shows the update, while "36a" shows no update.
                    try {
                        newVersion = Integer.valueOf(s.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                        newVersion = -1;
                    }
                    // Equal versions count as no update. For example, installed 36 with server
                    // "36" calls showNoUpdate.
                    if (newVersion != -1 && version < newVersion) {
                        UpdateDialog.getInstance(SettingActivity.this).showUpdate();
                    } else {
                        UpdateDialog.getInstance(SettingActivity.this).showNoUpdate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

                dialog.dismiss();
            }

        });
    }


    private void requestPreviewRoom() {
        // The arguments 6 and 1 are passed as they stand. Only the first entry of the returned
        // list is used.
        ApiClient.getInstance().requestRoomList(6, 1, new ResponseCallback<RoomHomeList>() {

            @Override
            public void onSuccess(RoomHomeList s) {
                // The first returned room is entered by its user idx. An empty list or a failed
                // request opens CustomServiceFragment instead.
                if (s.getList().size() > 0) {
                    // The room is opened by its owner's user idx, not by a room id.
                    int useridx = s.getList().get(0).getUserIdx();
                    RoomJumper.enterRoomByUserIdx(SettingActivity.this, useridx);
                } else {
                    CustomServiceFragment customServiceFragment = new CustomServiceFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // The fragment is added without a container under the tag custom_fragment.
                    // commitAllowingStateLoss lets this commit run even if the activity has
                    // already saved its state.
                    fragmentTransaction.add(customServiceFragment, "custom_fragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(String msg) {

                // A failed request has the same result as an empty list: the custom service
                // fragment is shown instead of a room.
                CustomServiceFragment customServiceFragment = new CustomServiceFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(customServiceFragment, "custom_fragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

}
