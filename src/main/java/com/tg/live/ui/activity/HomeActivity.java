/*
 * Runs the app's main bottom-tab screen. One container holds five tab fragments, or a kid-mode
 * fragment in their place, and EventBus events drive logins, offline chat storage, tab jumps and
 * account teardown. onCreate sets up SDKs and config, registers for events, starts a statistics
 * loop that repeats every 180 s, schedules a one-shot recommendation fetch after 300 ms, and then
 * chains the startup dialogs: phone bind, kid tip, culture tip, ad, then network tip. Tab changes
 * go from switchTab to highlightTab, hide every added fragment, then showTabFragment. The code
 * shares currentTab, the stopped flag and static AppHolder fields.
 */
package com.tg.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import rxhttp.wrapper.param.RxHttp;

import kotlin.Unit;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tg.live.AppHolder;
import com.tg.live.databinding.HomeActivityBinding;
import com.tg.live.manager.AdManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.PushHelper;
import com.tg.live.manager.RoomManager;
import com.tg.live.manager.SessionManager;
import com.tg.live.manager.SignManager;
import com.tg.live.manager.UserManager;
import com.tg.live.cache.LocalCache;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.entity.Chat;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.RecommendAnchor;
import com.tg.live.entity.RecommendRoom;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.SplashAd;
import com.tg.live.entity.StickerData;
import com.tg.live.entity.StickerDataManager;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.event.EventAccountDestroy;
import com.tg.live.entity.event.EventAccountLogin;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventFragment;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventVerificationBind;
import com.tg.live.entity.socket.OfflineMsgList;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.ChatManager;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.AppInitializer;
import com.tg.live.util.DateUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.ScreenUtils;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.im.entity.ReplyMessage;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.im.entity.event.RecentlyEvent;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.im.c.TimeUtils;
import com.tg.live.net.Statistics;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.CultureTip;
import com.tg.live.ui.fragment.AnchorInviteDialogFragment;
import com.tg.live.ui.fragment.BindPhoneNumDF;
import com.tg.live.ui.fragment.FollowFragment;
import com.tg.live.ui.fragment.FoundFragment;
import com.tg.live.ui.fragment.HomeFragment;
import com.tg.live.ui.fragment.KidFragment;
import com.tg.live.ui.fragment.MeFragment;
import com.tg.live.ui.fragment.NetworkTipDF;
import com.tg.live.ui.fragment.RecommendAnchorDF;
import com.tg.live.ui.fragment.RecommendRoomDialogFragment;
import com.tg.live.ui.fragment.SignDialogFragment;
import com.tg.live.ui.fragment.accountLogout.AccountLoginDF;
import com.tg.live.ui.module.home.vip.FollowViewModel;
import com.tg.live.ui.view.PhotoView;
import com.zalveren.kid.KidSdk;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends MobileActivity {

    /**
     * 180000 ms is three minutes. It is both the first delay of refreshTask and the interval at
     * which the task reposts itself.
     */
    private static final int REFRESH_INTERVAL_MS = 180000;
    /**
     * Set to true at the end of onCreate, and nothing in this class sets it back to false, so
     * isCreated reports whether any instance has finished onCreate in this process.
     */
    private static boolean created;
    /**
     * Holds one of "hot", "rank", "message", "me" or "newmsg". The mapping is not by name: "rank"
     * shows FoundFragment, "message" shows FollowFragment and "newmsg" shows MessageFragment.
     */
    private String currentTab = "hot";
    private HomeActivityBinding binding;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private FollowFragment followFragment;
    private FoundFragment foundFragment;
    private MeFragment meFragment;
    private MessageFragment messageFragment;
    /**
     * This Handler is built on the thread that constructs the activity, the main thread, so both
     * posted tasks run there.
     */
    private Handler handler = new Handler();
    /**
     * Self-rescheduling loop: it sends two reports, then posts itself again. It stops only when
     * removeCallbacks(refreshTask) runs in onDestroy.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // onlineDuration is divided by 1000 to get seconds, for example 185000 becomes 185.
            Statistics.reportSettlement(HomeActivity.this, 1, AppHolder.onlineDuration / 1000);
            // The (int) cast binds tighter than the division, so onlineDuration is narrowed first
            // and then divided by 1000.
            Statistics.reportExtension(HomeActivity.this,
                    AppHolder.getInstance().getUserIdx(),
                    4,
                    (int) AppHolder.onlineDuration / 1000,
                    0);

            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };
    /**
     * One-shot task posted 300 ms after creation. onResume cancels it and clears this field once
     * AppHolder.recommendAnchorList holds at least two entries.
     */
    private RefreshAnchorsTask pendingRefreshTask;
    /**
     * Sign-in day count read from SignManager data in checkDailySign and compared against 3 there.
     */
    private int dayCount;
    private KidFragment kidFragment;
    /**
     * True between onStop and the next onResume. The EventGuest and EventLogin handlers use it to
     * ignore most events while the screen is hidden.
     */
    private boolean stopped;
    private RecommendRoomDialogFragment recommendRoomDialog;
    private LoginHelper guestManager;
    private BindPhoneNumDF phoneBindDialog;
    /**
     * Makes the body of showNetworkTip run at most once per activity instance.
     */
    private boolean networkTipChecked = false;
    private Dialog dialog;
    private FollowViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar and its styling are applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTranslucentStatus(getWindow());
            ScreenUtils.applyStatusBar(this);
        }

        // SDK init, kidFragment creation and config init all run before super.onCreate, so they
        // are in place before the fragment manager re-creates any saved fragments.
        AppInitializer.initSdks();
        kidFragment = new KidFragment();
        ConfigManager.getInstance().init();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity);
        // Registration is paired with unregister in onDestroy. Sticky OfflineMsgList events
        // already posted are delivered as soon as this call is made.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        UserManager.getInstance().fetchUserInfo();

        // Also sets the fragmentManager field, which switchTab needs, so this must run before any
        // tab switch.
        ensureHomeFragment();

        // Removing before posting keeps a second start from running two copies of the statistics
        // loop.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
        pendingRefreshTask = new RefreshAnchorsTask();
        handler.postDelayed(pendingRefreshTask, 300);

        // The phone-binding prompt appears at most once per need_skip reset: the flag is set to 1
        // before the dialog shows. Guests and already verified users skip it. logoutAccount puts
        // need_skip back to 0. When the prompt shows, the other startup dialogs wait for its
        // dismissal.
        if (SpUtil.getInt("need_skip", 0) == 0 && !AppHolder.getInstance().isGuestUser() && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
            SpUtil.putInt("need_skip", 1);
            phoneBindDialog = new BindPhoneNumDF();
            phoneBindDialog.showSafely(getSupportFragmentManager());
            phoneBindDialog.setDismissListener(this::showStartupDialogs);
        } else {
            showStartupDialogs();
        }

        loadStickers();

        handleDeepLink();

        handleCustomIntent();

        handleVoiceIntent();

        // Any emission, whatever its value, triggers a full unread recount. onResume pushes true
        // so the badge is recounted on each return.
        ChatManager.getInstance().getUnreadLiveData().observe(this, flag -> onUnreadChanged(flag));
        created = true;
        homeViewModel = getViewModel(FollowViewModel.class);
        // The follow-tab remind view shows the count from the view model. refreshOnlineCount
        // starts the first load.
        homeViewModel.getOnlineCountLiveData().observe(this, count -> onBadgeCountChanged(count));
        homeViewModel.refreshOnlineCount();

        // The home icon is highlighted here because currentTab starts as "hot".
        showPhoto(binding.ivHome, R.drawable.home);
    }

    /**
     * The Boolean payload is ignored; the badge is recomputed from storage each time.
     */
    private void onUnreadChanged(Boolean flag) {
        updateUnreadBadge();
    }

    private void onBadgeCountChanged(Integer integer) {
        binding.followRemindView.showRemind(integer);
    }

    public static boolean isCreated() {
        return created;
    }

    /**
     * The old sticker list is cleared before the request, so no stale stickers remain while it is
     * in flight. On success the whole list is replaced. RxLife binds the subscription to this
     * activity's lifecycle.
     */
    private void loadStickers() {
        StickerDataManager.getInstance().clearStickerDataList();
        RxHttp.get("v3_7_3/GetVideosticker.aspx")
                .setDomainToMobileIfAbsent()
                .asResponseList(StickerData.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<List<StickerData>>() {
                    @Override
                    public void accept(List<StickerData> stickerDataList) throws Exception {
                        StickerDataManager.getInstance().setStickerDataList(stickerDataList);
                    }
                });
    }

    /**
     * Reads a Uri from the "voiceData" extra. A voice room opens only for roomtype "1" with
     * non-empty numeric roomid and serverid; for example roomid=1024&serverid=3 gives a
     * VoiceOnline with room 1024 on server 3. Any other input returns quietly.
     */
    private void handleVoiceIntent() {
        Uri data = getIntent().getParcelableExtra("voiceData");
        if (data == null) {
            return;
        }
        String roomtype = data.getQueryParameter("roomtype");
        String roomid = data.getQueryParameter("roomid");
        String serverid = data.getQueryParameter("serverid");

        if (TextUtils.equals(roomtype, "1")) {
            if (!TextUtils.isEmpty(roomid) && !TextUtils.isEmpty(serverid)) {
                try {
                    int rid = Integer.parseInt(roomid);
                    int sid = Integer.parseInt(serverid);

                    VoiceOnline online = new VoiceOnline();
                    online.setRoomid(rid);
                    online.setServerid(sid);
                    online.setRoomphoto("");
                    RoomNavigator.enterVoiceRoomWeb(this, online, true);

                    // The extra is removed only after navigation succeeds, so reading the same
                    // intent again won't re-enter the room. A parse failure leaves it in place.
                    getIntent().removeExtra("voiceData");

                } catch (Exception ignored) {
                }
            }
        }
    }

    private void showStartupDialogs() {
        // This method can also run from the bind dialog's dismiss listener, so it first checks
        // that the activity is not already finishing.
        if (isFinishing()) return;

        // If KidSdk shows its tip dialog (returns true), observeUserState runs from the dialog's
        // callback. Otherwise it is called directly.
        boolean hasCommunityDialog = KidSdk.INSTANCE.showTipDialog(this, getSupportFragmentManager(), () -> observeUserState());
        if (!hasCommunityDialog) {
            observeUserState();
        }

        KidSdk.INSTANCE.setBackground(R.drawable.app_common_cbg);
        KidSdk.INSTANCE.setPageBackground(R.drawable.app_common_cbg);
        KidSdk.INSTANCE.setThemeColor(R.color.white);

        KidSdk.INSTANCE.setOnKidModeChangeListener(isKidMode -> onKidModeChanged(isKidMode));
    }

    /**
     * Saves the mode under a per-user key, for example "1234kid_model" for user 1234, which
     * showTabFragment reads back. When kid mode is left, the added kidFragment is removed and the
     * hot tab rebuilt. When it is entered, showing the hot tab sends showTabFragment to
     * kidFragment. Returns null because the Kotlin listener expects a Unit result.
     */
    private Unit onKidModeChanged(Boolean isKidMode) {
        SpUtil.putBoolean(AppHolder.getInstance().getUserIdx() + "kid_model", isKidMode);
        if (!isKidMode && kidFragment != null && kidFragment.isAdded()) {
            showFragment(kidFragment);
            showHomeTab();
            return null;
        }

        if (isKidMode && kidFragment != null) {
            showHomeTab();
        }

        return null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Sends the settlement report with type 0 and zero duration once creation is done.
        // refreshTask later sends type 1 with real durations.
        Statistics.reportSettlement(this, 0, 0);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;

        // The anchor dialog opens only with two or more entries. RefreshAnchorsTask sets an empty
        // list, which does not pass, and showRecommendAnchors clears the list to null after
        // showing, so each filled list produces one dialog.
        if (AppHolder.recommendAnchorList != null && AppHolder.recommendAnchorList.size() >= 2) {
            if (null != pendingRefreshTask) {
                handler.removeCallbacks(pendingRefreshTask);
                pendingRefreshTask = null;
            }
            loadRecommendAnchors();
        }
        // A pending room is opened once, then cleared so later resumes don't open it again.
        if (null != AppHolder.pendingRoom) {
            RoomNavigator.openRoom(this, AppHolder.pendingRoom);
            AppHolder.pendingRoom = null;
        }
        // Default messages are seeded only on the first resume after install. The flag then turns
        // false and stays false.
        if (SpUtil.getBoolean("install_install_app", true)) {
            ChatMessageManager.getInstance().initDefaultMessages();
            SpUtil.putBoolean("install_install_app", false);
        }
        ChatManager.getInstance().getUnreadLiveData().setValue(true);

    }

    private void showRecommendRoom(RoomHome data) {
        recommendRoomDialog = new RecommendRoomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_room_home", data);
        recommendRoomDialog.setArguments(bundle);
        recommendRoomDialog.show(getSupportFragmentManager(), "recommendRoomDialogFragment");
        recommendRoomDialog.setDismissListener(this::dismissRecommendRoom);
    }

    /**
     * Clears the field after dismissing and releasing, so a second call does nothing.
     */
    private void dismissRecommendRoom() {
        if (null != recommendRoomDialog) {
            recommendRoomDialog.dismiss();
            recommendRoomDialog.release();
            recommendRoomDialog = null;
        }
    }

    private void showRecommendAnchors(List<RecommendAnchor> beans) {
        RecommendAnchorDF recommendAnchorDF = new RecommendAnchorDF();
        recommendAnchorDF.setAnchors(beans);
        recommendAnchorDF.showSafely(getSupportFragmentManager());

        // Clearing the shared list stops onResume from showing the same anchors again.
        AppHolder.recommendAnchorList = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab code is saved; the fragments themselves are restored by the fragment
        // manager.
        outState.putString("currentTab", currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentTab = savedInstanceState.getString("currentTab");

        // After recreation the fragment fields are null, so each one is looked up again by the
        // class-name tag it was added under, before switchTab uses them.
        homeFragment = (HomeFragment) findFragment(HomeFragment.class.getSimpleName());
        followFragment = (FollowFragment) findFragment(FollowFragment.class.getSimpleName());
        foundFragment = (FoundFragment) findFragment(FoundFragment.class.getSimpleName());
        meFragment = (MeFragment) findFragment(MeFragment.class.getSimpleName());
        messageFragment = (MessageFragment) findFragment(MessageFragment.class.getSimpleName());

        switchTab(currentTab);
    }

    /**
     * In youth mode only the home and me tabs respond; other taps show a toast. Tabs other than
     * home and follow go through LoginDialogUtil.initDialog, which receives the tab switch as a
     * callback instead of running it directly.
     */
    public void onClick(View view) {
        if (KidSdk.INSTANCE.isYouthMode()
                && view.getId() != R.id.rl_me
                && view.getId() != R.id.rl_home) {
            ToastUtils.showResToast(R.string.kid_is_not_support);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_msg:
                LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), () -> selectNewMsgTab());
                break;
            case R.id.rl_home:
                // A second tap on home while it is already the current tab makes HomeFragment
                // reload before the same tab is shown again.
                if (!KidSdk.INSTANCE.isYouthMode() && "hot".equals(currentTab)){
                    homeFragment.onLazyLoad();
                }
                switchTab("hot");
                showElectronicDialog();
                break;
            case R.id.rl_follow:
                switchTab("rank");
                break;
            case R.id.rl_message:
                LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), () -> selectMessageTab());
                break;
            case R.id.rl_me:
                LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), () -> selectMeTab());
                break;
        }
    }

    /**
     * 消息
     */
    private void selectMessageTab() {
        // Returning early when the tab is already current avoids building and committing an empty
        // hide/show transaction.
        if ("message".equals(currentTab))
            return;
        switchTab("message");
    }

    /**
     * 我的
     */
    private void selectMeTab() {
        if ("me".equals(currentTab)) {
            return;
        }
        switchTab("me");
    }

    /**
     * 消息
     */
    private void selectNewMsgTab() {
        if ("newmsg".equals(currentTab)) {
            return;
        }
        switchTab("newmsg");
    }

    /**
     * The ad dialog opens only when needShowAd holds true and isShowInAccount is false. A null
     * value means nothing has been decided yet, so nothing is shown.
     */
    private void showElectronicDialog() {
        if (AdManager.INSTANCE.getNeedShowAd().getValue() != null && !AdManager.INSTANCE.isShowInAccount()) {
            if (AdManager.INSTANCE.getNeedShowAd().getValue()) {
                AdManager.INSTANCE.showAdDialog(getSupportFragmentManager());
            }
        }
    }

    private void ensureHomeFragment() {
        fragmentManager = getSupportFragmentManager();
        // When a HomeFragment already exists under its tag (recreation), nothing is added here,
        // and onRestoreInstanceState fills the homeFragment field.
        Fragment fragment = fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
        if (fragment != null)
            return;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        showTabFragment(transaction, homeFragment);
    }

    /**
     * Every added tab fragment is hidden, then the target is created on first use and shown.
     * showTabFragment commits the transaction. An unknown code still resets the icons and is
     * stored in currentTab, but shows no fragment.
     */
    private void switchTab(String code) {
        highlightTab(code);

        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction, homeFragment);
        hideFragment(transaction, followFragment);
        hideFragment(transaction, foundFragment);
        hideFragment(transaction, meFragment);
        hideFragment(transaction, messageFragment);

        switch (code) {
            case "hot":
                showTabFragment(transaction, homeFragment);
                // The header is refreshed each time the hot tab is shown, not only on first
                // creation.
                homeFragment.refreshHeader();
                break;
            case "rank":
                if (null == foundFragment) foundFragment = new FoundFragment();
                showTabFragment(transaction, foundFragment);
                break;
            case "message":
                if (null == followFragment) followFragment = new FollowFragment();
                showTabFragment(transaction, followFragment);
                break;
            case "me":
                if (null == meFragment) meFragment = new MeFragment();
                showTabFragment(transaction, meFragment);
                break;
            case "newmsg":
                if (null == messageFragment) messageFragment = new MessageFragment();
                showTabFragment(transaction, messageFragment);
                break;
        }

        currentTab = code;
    }

    /**
     * Resets all five tabs to their normal look, then gives the selected tab its active icon and
     * primary text color. An unknown code leaves all tabs in the normal state.
     */
    public void highlightTab(String code) {
        resetTabIcons();

        switch (code) {
            case "hot":
                showPhoto(binding.ivHome, R.drawable.home);
                binding.tvHome.setTextColor(getResources().getColor(R.color.home_color_primary));
                break;
            case "rank":
                showPhoto(binding.ivRank, R.drawable.follow);
                binding.tvRank.setTextColor(getResources().getColor(R.color.home_color_primary));
                break;
            case "message":
                //  消息
                showPhoto(binding.ivMessage, R.drawable.news);
                binding.tvMessage.setTextColor(getResources().getColor(R.color.home_color_primary));
                break;
            case "me":
                showPhoto(binding.ivMe, R.drawable.my);
                binding.tvMe.setTextColor(getResources().getColor(R.color.home_color_primary));
                break;
            case "newmsg":
                showPhoto(binding.ivMsg, R.drawable.home_bottom_msg_icon);
                binding.tvMsg.setTextColor(getResources().getColor(R.color.home_color_primary));
                break;
        }
    }

    /**
     * The normal state is set with setImageResource, while the active icon goes through showPhoto,
     * which calls the PhotoView's setImage.
     */
    private void resetTabIcons() {
        HomeActivityBinding binding = this.binding;

        binding.ivHome.setImageResource(R.drawable.bottom_icon_hot_tab);
        binding.tvHome.setTextColor(getResources().getColor(R.color.bottom_title_normal));

        binding.ivRank.setImageResource(R.drawable.bottom_icon_rank_tab);
        binding.tvRank.setTextColor(getResources().getColor(R.color.bottom_title_normal));

        binding.ivMessage.setImageResource(R.drawable.bottom_icon_message_tab);
        binding.tvMessage.setTextColor(getResources().getColor(R.color.bottom_title_normal));

        binding.ivMe.setImageResource(R.drawable.bottom_icon_me_tab);
        binding.tvMe.setTextColor(getResources().getColor(R.color.bottom_title_normal));

        binding.ivMsg.setImageResource(R.drawable.home_bottom_nmsg_icon);
        binding.tvMsg.setTextColor(getResources().getColor(R.color.bottom_title_normal));


    }

    /**
     * Removes f in a separate transaction. commitAllowingStateLoss lets this run even after the
     * instance state has been saved.
     */
    public void showFragment(Fragment f) {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
    }

    private void hideFragment(androidx.fragment.app.FragmentTransaction transaction, Fragment f) {
        // Fragments that were never created or never added are skipped, so switchTab can pass all
        // five fields without checks.
        if (transaction == null || f == null || !f.isAdded()) return;
        transaction.hide(f);
    }

    private void showTabFragment(androidx.fragment.app.FragmentTransaction transaction, Fragment f) {
        // If youth mode is on, or the per-user kid flag is stored, every tab except MeFragment
        // shows kidFragment instead, through attachFragment.
        boolean isKidModel = SpUtil.getBoolean(AppHolder.getInstance().getUserIdx() + "kid_model", false);

        if ((KidSdk.INSTANCE.isYouthMode() || isKidModel) && !(f instanceof MeFragment)) {
            if (kidFragment != null) {
                attachFragment(transaction, kidFragment);
                return;
            }
        }

        if (transaction == null || f == null) return;

        // The tag is the class simple name, the same one ensureHomeFragment and
        // onRestoreInstanceState use to look fragments up. A fragment that is not added and has no
        // tag match is added to home_content.
        String tag = f.getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (f.isAdded() || fragment != null) {
            transaction.show(f);
        } else {
            transaction.add(R.id.home_content, f, tag);
        }
        transaction.commitAllowingStateLoss();
        // Running the commit at once attaches the fragment before switchTab's next line calls
        // refreshHeader on it.
        fragmentManager.executePendingTransactions();
    }

    private void attachFragment(androidx.fragment.app.FragmentTransaction transaction, Fragment f) {
        if (transaction == null || f == null) return;

        String tag = f.getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (f.isAdded() || fragment != null) {
            transaction.show(f);
        } else {
            // replace clears every fragment previously added to home_content. The tab fields stay
            // non-null but are no longer added, so later calls to showTabFragment add them again.
            transaction.replace(R.id.home_content, f, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Registers two observers tied to this activity. A status of 1 shows the culture tip. The ad
     * flag either shows the ad once or falls through to the network tip.
     */
    private void observeUserState() {
        ConfigManager.getInstance().statusLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                showCultureTip(status);
            }

            private void showCultureTip(Integer status) {
                if (status == 1) {
                    CultureTip cultureTip = new CultureTip();
                    cultureTip.addDismissListener(() -> dismissCultureTip());
                    cultureTip.showSafely(getSupportFragmentManager());
                }
            }

            private void dismissCultureTip() {
            }

        });
        MutableLiveData<Boolean> isNeedShowAd = AdManager.INSTANCE.getNeedShowAd();
        isNeedShowAd.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                onNeedShowAdChanged(value);
            }

            public void onNeedShowAdChanged(Boolean value) {
                if (value) {
                    // removeObservers(this) drops every observer this activity has on needShowAd,
                    // so a later true value won't open the ad again.
                    isNeedShowAd.removeObservers(HomeActivity.this);
                    showElectronicDialog();
                    return;
                }
                // A false value leads to the network-tip check, which networkTipChecked limits to
                // one run per instance.
                showNetworkTip();
            }


        });
    }

    private void showNetworkTip() {
        if (networkTipChecked) {
            return;
        }
        networkTipChecked = true;

        // Formats the current time and compares it with the last stored stamp. The dialogs are
        // considered only when the two differ.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        String currentTime = simpleDateFormat.format(curDate);
        if (!currentTime.equals(SpUtil.getString("show_network_tip_time", ""))){
            // The new stamp is saved before either dialog is chosen, so a missing location
            // permission still uses up this check.
            SpUtil.putString("show_network_tip_time", currentTime);
            // When not logging out and not on Wi-Fi, the network tip is shown. Otherwise the
            // anchor invite is shown only if fine location permission is granted.
            if (!AppHolder.loggingOut && !NetworkUtils.isWifiConnected(this)) {
                NetworkTipDF networkTipDF = new NetworkTipDF();
                networkTipDF.showSafely(getSupportFragmentManager());
            } else {

                if (!PermissionRequest.hasPermission(HomeActivity.this, "android.permission.ACCESS_FINE_LOCATION"))
                    return;
                AnchorInviteDialogFragment anchorInviteDialogFragment = new AnchorInviteDialogFragment();
                anchorInviteDialogFragment.showSafely(getSupportFragmentManager());

            }
        }
    }

    private void handleCustomIntent() {
        // The "custom" push payload is handed to RoomNavigator even when the extra is absent.
        String custom = getIntent().getStringExtra("custom");
        RoomNavigator.handlePushData(custom, HomeActivity.this);
    }

    /**
     * With no data Uri, a SplashAd extra opens WebActivity on the ad's address. A data Uri
     * containing "openwith" opens the room named by its roomid parameter.
     */
    private void handleDeepLink() {
        Uri data = getIntent().getData();
        if (null == data) {
            SplashAd ad = getIntent().getParcelableExtra(SplashAd.class.getSimpleName());
            if (null == ad) return;

            // For user 1234 the plain text is "1234|token=<password>|from=androidhotad|index=0",
            // with '|' between the fields.
            String content = "" + AppHolder.getInstance().getUserIdx() + '|' +
                    "token=" + AppHolder.getInstance().getUserPassword() + '|' +
                    "from=androidhotad" + '|' +
                    "index=0";
            byte[] ret = CryptoUtil.encrypt("".getBytes(), content.getBytes());

            // Base64.NO_WRAP keeps the encoded token on one line so it can be appended to the URL.
            String token = "?token=" + Base64.encodeToString(ret, Base64.NO_WRAP);

            Intent intent = new Intent(HomeActivity.this, WebActivity.class);
            intent.putExtra("web_type", "web_ad");
            intent.putExtra("web_title", ad.getTitle());
            // The token is appended only when ApiUrls.isAppUrl accepts the address. Any other
            // address is loaded unchanged.
            intent.putExtra("web_url", ApiUrls.isAppUrl(ad.getBillingAddress()) ? ad.getBillingAddress() + token : ad.getBillingAddress());
            startActivity(intent);
            return;
        }

        if (data.toString().contains("openwith")) {
            int roomId;
            try {
                // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                // roomid, so such links are ignored.
                roomId = Integer.parseInt(data.getQueryParameter("roomid"));
                RoomNavigator.fetchAndOpenUserRoom(this, roomId);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // In youth mode kidFragment gets the back press first. When handleBackPress returns false
        // the press ends there; true lets it reach the exit logic.
        if (KidSdk.INSTANCE.isYouthMode()
                && kidFragment != null
                && !kidFragment.handleBackPress()) return;
        // When ClickThrottle reports a repeated call, the task moves to the background without
        // finishing the activity. A first press only shows the exit hint.
        if (ClickThrottle.isRepeatedCall()) {
            moveTaskToBack(true);
        } else {
            ToastUtils.showResToast(R.string.sure_exit);
        }
    }

    /**
     * Sticky delivery means a list posted before registration is still handled.
     * removeAllStickyEvents clears every sticky event on the default bus, not only this type.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN, sticky = true)
    public void onEvent(OfflineMsgList offlineMsgList) {
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        List<String> msgList = offlineMsgList.getMsgList();
        if (msgList.size() > 0) {
            //从后往前遍历
            for (int i = msgList.size() - 1; i >= 0; i--) {
                try {
                    JSONObject jsonObject = new JSONObject(msgList.get(i));
                    int type = jsonObject.getInt("Type");
                    // Type 6 entries are stored as replies. All other types become a Chat whose
                    // time string is turned into milliseconds before it is saved to the chat list
                    // and to the content store.
                    if (type == 6) {
                        ReplyMessage replyMessage = JsonUtils.fromJson(msgList.get(i), ReplyMessage.class);
                        ChatMessageManager.getInstance().saveReplyMessage(replyMessage);
                    } else {
                        ChatDetailInfo chatDetailInfo = JsonUtils.fromJson(msgList.get(i), ChatDetailInfo.class);
                        long time = TimeUtils.parseMillis(chatDetailInfo.getTime());
                        chatDetailInfo.setTimeRubs(time);
                        Chat chat = new Chat(chatDetailInfo);
                        RoomUser RoomUser;
                        // The RoomUser flag is true when the message came from someone other than
                        // the current user.
                        if (chat.getFromUserIdx() != AppHolder.getInstance().getUserIdx()) {
                            RoomUser = new RoomUser(chat, true);
                        } else {
                            RoomUser = new RoomUser(chat, false);
                        }

                        LocalCache.getInstance(this).saveChatList(RoomUser, chat, false);
                        LocalCache.getInstance(this).saveChatContent(chat);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver messageDeliver) {
        Log.i("RoomMessageDeliver", messageDeliver.toString());
        AppHolder appHolder = AppHolder.getInstance();
        // Only code 310003 is stored, and only while the user is in neither a room nor a voice
        // room.
        if (messageDeliver.getCode() == 310003 &&
                !appHolder.isInRoom() &&
                !appHolder.isInVoiceRoom()) {
            ChatDetailInfo chatDetailInfo = (ChatDetailInfo) messageDeliver.getData();
            Chat chat = new Chat(chatDetailInfo);
            RoomUser RoomUser;
            if (chat.getFromUserIdx() != AppHolder.getInstance().getUserIdx()) {
                RoomUser = new RoomUser(chat, true);
            } else {
                RoomUser = new RoomUser(chat, false);
            }

            // Type 6 messages are stored as content only, without a chat-list entry.
            if (chatDetailInfo.getType() != 6) {
                LocalCache.getInstance(this).saveChatList(RoomUser, chat, false);
            }
            LocalCache.getInstance(this).saveChatContent(chat);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(EventGuest eventGuest) {
        int type = eventGuest.getType();

        // While stopped, only type 6 (silent re-login) goes through; prompts and logins that need
        // the UI are dropped.
        if (stopped && type != 6) {
            return;
        }

        // Types 1 and 2 both open the login dialog with no follow-up callback. Type 3 starts
        // loginByWechat.
        if (type == 1) {
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        } else if (type == 2) {
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        } else if (type == 3) {
            // guestManager is created lazily and kept, because onActivityResult forwards results
            // to it.
            if (null == guestManager) guestManager = new LoginHelper(this);
            guestManager.loginByWechat();
        } else if (type == 6) {
            if (null == guestManager) guestManager = new LoginHelper(this);
            UserInfo userInfo = AppHolder.getInstance().userInfo;
            // The stored password is copied into RoomManager's user info first, then login2 runs
            // with the cached user name and password.
            RoomManager.getUserInfo().setPassword(userInfo.getPassword());
            LoginInfo loginInfo = new LoginInfo(0, userInfo.getUserName(), userInfo.getPassword());
            guestManager.login2(loginInfo);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(EventFinish event) {
        finish();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(EventFragment fragment) {
        // The event's fragment value is used as a tab code, so it must be one of the codes
        // switchTab handles.
        switchTab(fragment.getFragment());
    }

    private void resetConfiguration() {
        // Requests type-1 recommendations. doOnNext turns a failed response or null data into an
        // IOException, so only valid data reaches subscribe, which uses the first room.
        addRecommendRoomDis(RxHttp.get("/live/tuilist.aspx")
                .setDomainToRoomIfAbsent()
                .add("", AppHolder.getInstance().userInfo.getSex())
                .add("type", 1)
                .asClass(RecommendRoom.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(recommendRoom -> {
                    if (!recommendRoom.isSuccess() || recommendRoom.getData() == null) {
                        throw new IOException("");
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(recommendRoom -> {
                    RoomHome data = recommendRoom.getData().get(0);
                    // With the auto-enter flag set, the room opens directly. Otherwise the
                    // recommendation dialog shows.
                    if (recommendRoom.isAutoIntoRoom()) {
                        RoomNavigator.openRoomActivity(HomeActivity.this, data);
                    } else {
                        showRecommendRoom(data);
                    }
                }));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(EventElectronic eventElectronic) {

        // 100 and 101 show success or error toasts. 103 goes straight to the daily sign check.
        switch (eventElectronic.getCode()) {
            case 100:
                ToastUtils.showResToast(R.string.electronics_success);
                break;
            case 101:
                ToastUtils.showText(getString(R.string.electronics_error));
                break;
            case 102:
                int electronicSign = AppHolder.getInstance().userInfo.getElectronicSign();

                // The sign dialog appears only for a star level above zero, no electronic
                // signature yet and a non-empty real name. Otherwise the daily sign check runs.
                if (eventElectronic.getStarLevel() > 0 && electronicSign == 0
                        && eventElectronic.getRealName().length() > 0) {
                    SignDialogFragment signDialogFragment = SignDialogFragment.newInstance(eventElectronic.getRealName());
                    signDialogFragment.showSafely(getSupportFragmentManager());
                } else {
                    checkDailySign();
                }
                break;

            case 103:
                checkDailySign();
                break;


        }

    }

    private void loadRecommendAnchors() {
        // Same endpoint as resetConfiguration but with type 2. The anchor list is passed straight
        // to showRecommendAnchors.
        addRecommendRoomDis(RxHttp.get("/live/tuilist.aspx")
                .setDomainToRoomIfAbsent()
                .add("", AppHolder.getInstance().userInfo.getSex())
                .add("type", 2)
                .asResponseList(RecommendAnchor.class)
                .as(RxLife.asOnMain(this))
                .subscribe(beans -> showRecommendAnchors(beans)));
    }

    /**
     * Reads the stored sign date and count. A date other than today clears the data, resets the
     * count and reloads tasks. Otherwise tasks load only while dayCount is below 3; for example a
     * stored "2" loads them and "3" does not.
     */
    private void checkDailySign() {
        Map<String, String> map = SignManager.getInstance().getSignData(getApplicationContext());
        String sign_day = map.get("day_date");
        // Without a stored day_count, dayCount keeps its previous value, which starts at 0.
        if ((map.get("day_count")) != null) {
            dayCount = Integer.parseInt(map.get("day_count"));
        }
        try {
            if (sign_day != null && !DateUtils.isToday(sign_day)) {
                SignManager.getInstance().clearSignData(getApplicationContext());
                dayCount = 0;
                SignManager.getInstance().loadSignTasks(AppHolder.getInstance().getUserIdx());

                return;
            }
        } catch (ParseException e) {
            // On a parse error the stored date is treated as today, and the code falls through to
            // the count check.
            e.printStackTrace();
        }
        if (dayCount < 3)
            SignManager.getInstance().loadSignTasks(AppHolder.getInstance().getUserIdx());
    }

    @Override
    protected void onDestroy() {
        // Stops the statistics loop first, then closes the bind dialog if it is showing, reports
        // the total online duration and unregisters from the bus before super.onDestroy.
        handler.removeCallbacks(refreshTask);
        if (null != phoneBindDialog && phoneBindDialog.isDialogShowing()) {
            phoneBindDialog.dismissDialog();
        }
        Statistics.reportOnline(this, AppHolder.onlineDuration);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        LoginDialogUtil.INSTANCE.destory();
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(CardJumpEvent message) {
        // Only type 1 cards switch to the hot tab; other types are ignored.
        if (message.getType() == 1) {
            switchTab("hot");
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(EventVerificationBind event) {
        // A completed phone binding closes the bind prompt if it is still on screen.
        if (phoneBindDialog != null && phoneBindDialog.isDialogShowing()) {
            phoneBindDialog.dismissDialog();
        }
    }

    //  注销账号
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(EventAccountDestroy event) {
        // The result dialog comes first. Teardown waits for its dismissal and happens only on
        // success.
        AccountLoginDF accountLoginDF = AccountLoginDF.newInstance(event.getIsSuc(), event.getTip());
        accountLoginDF.addDismissListener((state) -> logoutAccount(event, state));
        accountLoginDF.showSafely(getSupportFragmentManager());

    }

    private void logoutAccount(EventAccountDestroy event, String state) {
        // On success: stored logins are deleted, the socket and push alias are released, user and
        // follow data are cleared, flags are reset so the bind prompt can show again,
        // LoginActivity opens and this screen finishes.
        if (event.getIsSuc() == 1) {
            LocalCache.getInstance(HomeActivity.this).deleteAllLogins();

            BaseSocket.getInstance().loginOut1V1();

            AppHolder appHolder = AppHolder.getInstance();
            PushHelper.unbindPushAlias();

            appHolder.userInfo.clearUserInfo();

            FollowManager.getInstance().clearFollows();
            SpUtil.putBoolean("flag_login", true);
            SpUtil.putInt("need_skip", 0);

            Intent lr = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(lr);

            SessionManager.getInstance().setUserInfo(null);
            BaseSocket.getInstance().exitLogin();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to guestManager first, then to the account-form check, then to
        // Tencent.onActivityResultData.
        if (null != guestManager) {
            guestManager.onActivityResult(requestCode, resultCode, data);
        }
        // the login dialog's account form (LoginDialog waits for the account)
        if (requestCode == LoginDialogUtil.INSTANCE.getACCOUNT_PASSWORD_RESULT() && data != null && data.getStringExtra("success") != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventAccountLogin(data.getStringExtra("account"), data.getStringExtra("password"), 0));
        }

        // QQListener's callbacks have empty bodies, so this call returns nothing to this screen.
        QQListener qqListener = new QQListener();
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(MessageRedHotEvent m) {
        updateUnreadBadge();
    }

    /**
     * 未读消息数
     */
    public void updateUnreadBadge() {
        int total = 0;
        total += ChatMessageManager.getInstance().getUnreadCount();
        List<RoomUser> roomUsers = LocalCache.getInstance(this).getChatList();
        for (RoomUser RoomUser : roomUsers) {
            int count = RoomUser.getUnreadCount();
            total += count;
        }
        TextView msgNumTv = binding.tvMessageCount;
        if (total > 0 && !AppHolder.getInstance().isGuestUser())
            msgNumTv.setVisibility(View.VISIBLE);
        else
            msgNumTv.setVisibility(View.GONE);
    }

    public void showHomeTab() {
        // Public entry that other code (the kid-mode listener too) uses to return to the hot tab.
        switchTab("hot");
    }

    /**
     * Listener handed to Tencent.onActivityResultData; all four callbacks are empty.
     */
    private class QQListener implements IUiListener {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Runs once from the handler: it fetches the recommended room, then sets the shared anchor
     * list to an empty list, which is below onResume's threshold of two.
     */
    private class RefreshAnchorsTask implements Runnable {
        @Override
        public void run() {
            HomeActivity.this.resetConfiguration();
            AppHolder.recommendAnchorList = new ArrayList<>();
        }
    }

    public void showPhoto(PhotoView photoView, int resId) {
        // A null view is skipped so callers can pass binding fields without checking them.
        if (photoView == null) return;

        photoView.setImage(resId);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        // Only a successful login is handled. A guest is sent to the hot tab. A real user, while
        // visible, gets a new badge count and a refresh of an added MessageFragment, done by
        // calling its RecentlyEvent handler directly.
        if (event.getType() == LoginResult.SUCCESS) {
            if (AppHolder.getInstance().isGuestUser()) {
                switchTab("hot");
            } else {
                if (stopped) {
                    return;
                }
                updateUnreadBadge();
                if (messageFragment != null && messageFragment.isAdded()) {
                    messageFragment.onEvent(new RecentlyEvent());
                }
            }
        }
    }
}
