/*
 * Shows the signed-in user's profile page (nickname, account, VIP state, level and experience,
 * coins and phone) with rows that open other screens. onCreate takes the id, name and password
 * from the UserStatus application object, binds views and requests the avatar in showNotification,
 * builds the overflow popup in isAppInForeground, then starts loadProfile with profileCallback.
 * Each onResume runs loadStatus at once and again through message 3 one second later, and each run
 * cancels any load still running. showProfile writes a UserDetail into the views, and onClick
 * routes every row, button and popup id, then dismisses the popup.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.AlarmSettings;
import com.Zalveren.ChatRoom.entity.FavoriteType;
import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.entity.UserSession;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.net.task.ProgressCallbackTask;
import com.Zalveren.ChatRoom.net.task.RemoteQueryTask;
import com.Zalveren.ChatRoom.net.task.TaskCallback;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.Zalveren.ChatRoom.ui.view.RoundCornerImageView;
import com.Zalveren.ChatRoom.util.DateUtils2;
import com.Zalveren.ChatRoom.util.DensityUtil;
import com.tg.live.util.LevelResources;
import com.tg.live.ui.activity.EditProfileActivity;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.SettingActivity;
import com.Zalveren.ChatRoom.util.UpdateChecker;
import com.android.volley.toolbox.ImageRequest;
import com.umeng.analytics.MobclickAgent;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    private TextView nickView;
    private TextView accountView;
    private TextView levelView;
    private TextView vipView;
    private TextView vipActionView;
    private TextView signatureLabel;
    private TextView signatureView;
    TextView coinView;
    private RelativeLayout upgradeLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout signatureLayout;
    /**
     * Stays -1 when no session was read; loadStatus sends it as a string together with account and
     * password.
     */
    long userId = -1L;
    String account = "";
    String password = "";
    /**
     * Passed as the "user" extra to PhoneBindActivity and EditProfileActivity; it is null until
     * something assigns it.
     */
    UserDetail user;
    private RemoteQueryTask statusTask;
    private ProgressCallbackTask loadProfileTask;
    private UserStatus userStatus;
    PopupWindow menuPopup;
    /**
     * Built once with this activity and reused by every loadProfile call.
     */
    private TaskCallback profileCallback = new ProfileLoadTask(this);

    public void onCreate(final Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_profile);
        this.actionBar.setTitle(getString(R.string.tablabel_profile));

        // The cast requires the app's Application class to be UserStatus; otherwise onCreate
        // throws ClassCastException.
        userStatus = ((UserStatus) this.getApplication());

        if (userStatus != null) {
            userId = userStatus.userSession.getId();
            account = userStatus.userSession.getName();
            password = userStatus.userSession.getPassword();
            userStatus.getGuestName();

        }
        showNotification();
        isAppInForeground();

        loadProfile();
    }


    private void showNotification() {
        RelativeLayout editLayout = (RelativeLayout) findViewById(R.id.editProfile);
        RoundCornerImageView avatarView = (RoundCornerImageView) findViewById(R.id.avatar);
        nickView = (TextView) findViewById(R.id.screenname);
        accountView = (TextView) findViewById(R.id.user_account);
        levelView = (TextView) findViewById(R.id.user_level_exp);
        signatureLayout = (RelativeLayout) findViewById(R.id.signature_layout);
        upgradeLayout = (RelativeLayout) findViewById(R.id.upgradeLayout);
        rechargeLayout = (RelativeLayout) findViewById(R.id.rechargeLayout);
        signatureLabel = (TextView) findViewById(R.id.signature_label);
        signatureView = (TextView) findViewById(R.id.signature);
        vipActionView = (TextView) findViewById(R.id.user_vip_action);
        vipView = (TextView) findViewById(R.id.user_vip);
        coinView = (TextView) findViewById(R.id.user_coin);
        RelativeLayout historyLayout = (RelativeLayout) findViewById(R.id.historyLayout);
        RelativeLayout msgLayout = (RelativeLayout) findViewById(R.id.msgLayout);
        RelativeLayout favoriteLayout = (RelativeLayout) findViewById(R.id.favoriteLayout);
        RelativeLayout settingLayout = (RelativeLayout) findViewById(R.id.settingLayout);
        RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.updateLayout);
        ImageView redDot = (ImageView) findViewById(R.id.redPoint);
        // The red dot is made visible only when location is disabled; otherwise it keeps the
        // layout's default visibility.
        if (!userStatus.isLocationEnabled()) {
            redDot.setVisibility(View.VISIBLE);
        }
        RelativeLayout rateLayout = (RelativeLayout) findViewById(R.id.rateLayout);
        Button aboutButton = (Button) findViewById(R.id.settingAbout);
        editLayout.setOnClickListener(this);
        this.signatureLayout.setOnClickListener(this);

        this.upgradeLayout.setOnClickListener(this);
        this.rechargeLayout.setOnClickListener(this);

        favoriteLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);

        settingLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);

        aboutButton.setOnClickListener(this);
        rateLayout.setOnClickListener(this);

        String guestName = userStatus.getGuestName();
        // The guest name serves as the avatar URL. Volley's max width and height of 0 mean no
        // downscaling, and RGB_565 decodes without alpha at two bytes per pixel. The request runs
        // on the shared queue from UserStatus and reports to AvatarListener or
        // AvatarErrorListener.
        ImageRequest request = new ImageRequest(guestName,
                new AvatarListener(this, avatarView), 0, 0, Bitmap.Config.RGB_565,
                new AvatarErrorListener(this));
        userStatus.getRequestQueue().add(request);
    }

    private void isAppInForeground() {

        View contentView = getLayoutInflater().inflate(R.layout.pop_win, null);
        // A background drawable is set because PopupWindow needs one to close on outside touches.
        menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup take key events, and outside-touchable lets a touch outside it
        // close it.
        menuPopup.setFocusable(true);
        menuPopup.setTouchable(true);
        menuPopup.setOutsideTouchable(true);
        LinearLayout menuLayout = (LinearLayout) contentView.findViewById(R.id.menupop);
        // Focusable-in-touch-mode lets MenuKeyListener receive key presses while the popup is
        // showing.
        menuLayout.setFocusableInTouchMode(true);
        menuLayout.setOnKeyListener(new MenuKeyListener(this));
    }

    protected void onResume() {
        super.onResume();
        // Status loads twice per resume: now, and when message 3 arrives 1000 ms later; the second
        // call cancels the first if it is still running.
        loadStatus();
        handler.sendEmptyMessageDelayed(3, 1000L);
    }

    @Override
    protected void handleMessage(final Message paramMessage) {
        super.handleMessage(paramMessage);
        // Only what 3 is handled here, and it is posted from onResume.
        if (paramMessage.what == 3) {
            loadStatus();
        }
    }

    public void onClick(final View paramView) {
        switch (paramView.getId()) {
            case R.id.settingAbout: {
                Intent intent = new Intent(this, AboutActivity.class);
                this.startActivity(intent);
                break;
            }

            case R.id.rateLayout: {
                Toast.makeText(this, getString(R.string.market_tips), Toast.LENGTH_SHORT).show();
                // Opens this app's page through a market: URI; if no app handles it, startActivity
                // throws ActivityNotFoundException, which is logged, so the tap only shows the
                // toast.
                Uri localUri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.startActivity(localIntent);
                } catch (ActivityNotFoundException localException) {
                    localException.printStackTrace();
                }
                break;
            }

            case R.id.popMgr: {
                Intent intent = new Intent();
                intent.setClass(this, AccountManageActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.popQuit: {
                // Logout order: reset the static account, mark the user logged out and create a
                // guest account, capture the session name and password before userSession.reset(),
                // leave any chat room, then open LoginActivity with come_from 5 and the captured
                // values.
                UserStatus.userAccount = new AlarmSettings();
                userStatus.setLoggedIn(false);
                userStatus.createGuestAccount();
                String name = userStatus.userSession.getName();
                String pwd = userStatus.userSession.getPassword();
                userStatus.userSession.reset();
                closeHall();
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("come_from", 5);
                bundle.putString("account", name);
                bundle.putString("password", pwd);
                intent.putExtras(bundle);
                startActivity(intent);

                // commit writes flag_login=true into the "faillogin" preferences synchronously,
                // before finish closes this screen.
                SharedPreferences faillogin_flag = this.getSharedPreferences("faillogin", MODE_PRIVATE);
                SharedPreferences.Editor faillogin_editor = faillogin_flag.edit();
                faillogin_editor.putBoolean("flag_login", true);
                faillogin_editor.commit();
                finish();
                break;
            }
            case R.id.updateLayout: {
                // isFastDoubleClick drops repeated taps so a second check does not start; the
                // non-cancelable dialog is handed to UpdateChecker, and nothing here dismisses it.
                if (!DensityUtil.isFastDoubleClick()) {
                    LoadingDialog dialog = LoadingDialog.create(this);
                    dialog.setMessage(getString(R.string.prompt_version));
                    dialog.setCancelable(false);
                    dialog.show();
                    UpdateChecker.getInstance(this).checkVersion(this.userStatus, dialog);
                }
                break;
            }
            case R.id.signature_layout: {
                Intent intent = new Intent(this, PhoneBindActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("user", user);
                intent.putExtras(bundle);
                // The request code is UserStatus.bindPhoneRequestCode. onActivityResult only handles 1, so
                // this screen's result is ignored.
                startActivityForResult(intent, UserStatus.bindPhoneRequestCode);
                break;

            }

            case R.id.editProfile: {
                Intent intent = new Intent(this, EditProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", user);
                intent.putExtras(bundle);
                // Request code 1 pairs with onActivityResult, which reads a "NewNick" extra when
                // the result code is 1.
                startActivityForResult(intent, 1);
                break;
            }


            case R.id.msgLayout: {
                Intent intent = new Intent(this, CommunityMsgActivity.class);
                this.startActivity(intent);
                break;
            }

            case R.id.upgradeLayout: {
                MobclickAgent.onEvent(this, "userinfo_list_upgrade");
                Intent intent = new Intent(this, RechargeActivity.class);
                Bundle bundle = new Bundle();
                // recharge_vip 1 here versus 0 in the recharge row is the only difference between
                // the two RechargeActivity launches; both send fromGift 0 and reset
                // FavoriteType.TYPE_MULTI to 0 after starting.
                bundle.putInt("fromGift", 0);
                bundle.putInt("recharge_vip", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                FavoriteType.TYPE_MULTI = 0;
                break;
            }
            case R.id.rechargeLayout: {
                MobclickAgent.onEvent(this, "userinfo_list_recharge");
                Intent intent = new Intent(this, RechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("fromGift", 0);
                bundle.putInt("recharge_vip", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                FavoriteType.TYPE_MULTI = 0;
                break;
            }
            case R.id.favoriteLayout: {
                Intent intent = new Intent(this, FavoriteActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.historyLayout: {

                // The history row does nothing for a user who is not logged in.
                if (userStatus.isLoggedIn) {
                    Intent intent = new Intent(this, RechargeHistoryActivity.class);
                    this.startActivity(intent);
                }
                break;
            }


            case R.id.settingLayout: {
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            }

        }

        // Runs after every id, including ids matched by no case above.
        menuPopup.dismiss();
    }

    public boolean onCreateOptionsMenu(final Menu paramMenu) {
        MenuItem localMenuItem1 = paramMenu.add(0, R.id.user_recharge, 0, this.getString(R.string.title_recharge));
        // The separate groups and orders put recharge before more; 2 is SHOW_AS_ACTION_ALWAYS, so
        // both items stay in the action bar.
        MenuItem localMenuItem2 = paramMenu.add(1, R.id.action_menu, 1, this.getString(R.string.more));
        localMenuItem2.setIcon(R.drawable.ic_action_more);
        localMenuItem1.setIcon(R.drawable.ic_menu_coin_add);
        MenuItemCompat.setShowAsAction(localMenuItem2, 2);
        MenuItemCompat.setShowAsAction(localMenuItem1, 2);
        return super.onCreateOptionsMenu(paramMenu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            case R.id.action_menu:
                if (!menuPopup.isShowing()) {
                    // The more item toggles the popup, anchored under the view whose id is
                    // action_menu.
                    this.menuPopup.showAsDropDown(findViewById(R.id.action_menu));
                } else {
                    menuPopup.dismiss();
                }
                break;
            case R.id.user_recharge:
                MobclickAgent.onEvent(this, "userinfo_top_recharge");
                // Reuses the recharge row's click, so onClick also logs "userinfo_list_recharge"
                // after "userinfo_top_recharge" and launches RechargeActivity with recharge_vip 0.
                this.rechargeLayout.performClick();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(paramMenuItem);
    }

    public boolean onKeyDown(final int paramInt, final KeyEvent paramKeyEvent) {
        // Any key closes an open popup and is still passed on to the superclass.
        if (menuPopup.isShowing()) {
            this.menuPopup.dismiss();
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Session values are refreshed only while userStatus is still null; otherwise the values
        // read in onCreate stay.
        if (userStatus == null) {
            userStatus = ((UserStatus) this.getApplicationContext());
            userId = userStatus.userSession.getId();
            account = userStatus.userSession.getName();
            password = userStatus.userSession.getPassword();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 is handled, and nickView changes only when the result code is 1 and data
        // is present.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                String nick = data.getStringExtra("NewNick");
                nickView.setText(nick);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void closeHall() {
        try {
            // Nothing runs when no chat room activity is recorded; otherwise the room is exited
            // with false, the static reference is cleared, and the HallActivity found by name, if
            // there is one, has isAppInForeground called on it.
            if (UserStatus.chatRoomActivity != null) {
                UserStatus.chatRoomActivity.exitRoom(false);
                UserStatus.chatRoomActivity = null;
                Activity localActivity = UserStatus.findActivity("HallActivity");
                if (localActivity != null) {
                    HallActivity localHallActivity = (HallActivity) localActivity;
                    localHallActivity.isAppInForeground();
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private void loadProfile() {
        try {
            // A running profile load is cancelled and a new ProgressCallbackTask is built, since
            // an AsyncTask instance can execute only once; 0 is passed through as given.
            if ((this.loadProfileTask != null)
                    && (this.loadProfileTask.getStatus() == AsyncTask.Status.RUNNING)) {
                this.loadProfileTask.cancel(true);
            }
            this.loadProfileTask = new ProgressCallbackTask(this, 0,
                    this.profileCallback);
            Void[] arrayOfVoid = new Void[0];
            this.loadProfileTask.execute(arrayOfVoid);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private void loadStatus() {
        try {
            if ((this.statusTask != null)
                    && (this.statusTask.getStatus() == AsyncTask.Status.RUNNING)) {
                this.statusTask.cancel(true);
            }
            // ProfileInfoTask gets this activity; the three strings are the id, the account name
            // and the password, in that order.
            this.statusTask = new ProfileInfoTask(this);
            String[] arrayOfString = {String.valueOf(this.userId),
                    this.account, this.password};
            this.statusTask.execute(arrayOfString);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    void showProfile(UserDetail paramUserDetail) {
        UserSession session = this.userStatus.userSession;
        // Nothing is written unless the user is logged in, so a guest sees the layout's defaults.
        if (this.userStatus.isLoggedIn) {
            nickView.setText(paramUserDetail.screenName);
            this.accountView.setText(this.getString(R.string.id) + "\uff1a"
                    + session.getId() + " <" + session.getName() + ">");
            // VIP text is set only for levels below 10, level 11 with an expiry date, and levels
            // 15 and up; for level 10, levels 12 to 14, or level 11 without a date, vipView and
            // vipActionView keep what they showed before.
            if (paramUserDetail.level < 10) {
                this.vipView.setText(this.getString(R.string.level) + "\uff1a"
                        + this.getString(R.string.common_user));
                this.vipActionView.setText(this.getString(R.string.register_become_vip));
            }
            if (paramUserDetail.level == 11) {
                if (paramUserDetail.vipExpirationDate != null) {
                    this.vipView.setText(LevelResources.getLevelTitle(paramUserDetail.level) + "(\u81f3 "
                            + DateUtils2.formatDate(paramUserDetail.vipExpirationDate).trim() + ")");
                    this.vipActionView.setText(this.getString(R.string.renew_vip));
                }
            } else if (paramUserDetail.level >= 15) {
                if (paramUserDetail.vipExpirationDate != null) {
                    this.vipView.setText(LevelResources.getLevelTitle(paramUserDetail.level) + "(\u81f3 "
                            + DateUtils2.formatDate(paramUserDetail.vipExpirationDate).trim() + ")");
                    this.vipActionView.setText(this.getString(R.string.level));
                    this.upgradeLayout.setClickable(false);
                } else {
                    this.vipActionView.setText(this.getString(R.string.level));
                    this.vipView.setText(LevelResources.getLevelTitle(paramUserDetail.level));
                    this.upgradeLayout.setClickable(false);
                }
            }
            String levelText = this.getString(R.string.level_and_experience) + ":" + paramUserDetail.frogLevel + "\u7ea7 \uff08" + paramUserDetail.experienceValue + "/" + paramUserDetail.upgradeRequirementsValue + "\u7ecf\u9a8c\uff09";
            SpannableString ss = new SpannableString(levelText);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tx_orange)), levelText.indexOf("\uff08"), levelText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.levelView.setText(ss);
            this.coinView.setText(this.getString(R.string.title_coin) + "\uff1a"
                    + String.valueOf(paramUserDetail.point));
            // point is cast to int before setFlag stores it.
            session.setFlag((int) paramUserDetail.point);
            // A known phone number replaces the signature row's label and text and makes the row
            // unclickable, so PhoneBindActivity opens only while phoneNum is empty.
            if (paramUserDetail.phoneNum.length() != 0) {
                signatureLabel.setText(getString(R.string.phone_num));
                signatureView.setText(paramUserDetail.phoneNum);
                signatureLayout.setClickable(false);
            } else {
                signatureLayout.setClickable(true);
            }
        }
    }
}
