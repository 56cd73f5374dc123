/*
 * Lets script in a web page call into the app. Each method other than payPesrsion and RefreshData
 * wraps its work in runOnUiThread on the weakly held activity, because bridge calls do not arrive
 * on the main thread. Most calls are forwarded unchanged to a DialogCallback chosen in the
 * constructor, so the hosting screen decides what closing, going back or entering a room means.
 * The rest act directly: they start activities, open a user dialog fragment, launch a game or
 * payment, or post EventBus events. Several page-side names map to the same action, such as
 * goBack, close or closePage.
 */
package com.tg.live.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.AudioSwitch;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.WishData;
import com.tg.live.entity.event.EventDeleteAuth;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.manager.GameLauncher;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.RechargeActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.Logger;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.WebUrlHelper;
import com.tg.live.util.WxPayHelper;

import java.lang.ref.WeakReference;

public class JsInjection {
    private static final String TAG = "JsInjection";
    /**
     * A weak reference, so the bridge object kept by the page's script side does not keep the
     * activity reachable. Every method dereferences it again when it runs.
     */
    private WeakReference<FragmentActivity> mWeakReference;

    private DialogCallback mInjectionCallback;

    public JsInjection(FragmentActivity fragmentActivity) {
        this(fragmentActivity, null);
    }

    public JsInjection(FragmentActivity fragmentActivity, DialogCallback injectionCallback) {
        mWeakReference = new WeakReference<>(fragmentActivity);

        // Precedence is an explicit callback first, then the activity itself if it implements
        // DialogCallback, and otherwise an empty implementation that keeps the interface's own
        // default behaviour.
        if (injectionCallback != null) {
            mInjectionCallback = injectionCallback;
        } else {
            if (fragmentActivity instanceof DialogCallback) {
                mInjectionCallback = (DialogCallback) fragmentActivity;
            } else {
                mInjectionCallback = new DialogCallback() { };
            }
        }
    }

    //保存图片到相册
    @JavascriptInterface
    public void SaveImgtoAlbum(String url) {
        // Hands the URL unchanged to the callback on the UI thread. Saving is up to the callback.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.saveImage(url));
    }

    //复制文字
    @JavascriptInterface
    public void CopyText(String content) {
        mWeakReference.get().runOnUiThread(() -> {
            try {
                // Any exception from the clipboard lookup or write shows the failure toast
                // instead. The success toast text is fixed, whatever content was copied.
                ClipboardManager cm = (ClipboardManager) mWeakReference.get().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content);
                Toast.makeText(mWeakReference.get(), "公众号名称已复制", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(mWeakReference.get(), "复制失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //关闭微信公众号引导页
    @JavascriptInterface
    public void CloseWxpublicPage() {
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.close());
    }

    //关闭音频
    @JavascriptInterface
    public void closeAudio() {
        // The AudioSwitch event goes to the default EventBus. Whatever subscriber handles it
        // performs the audio change.
        mWeakReference.get().runOnUiThread(() -> org.greenrobot.eventbus.EventBus.getDefault().post(new AudioSwitch(0)));
    }

    //获取游戏信息: id -> 游戏id
    @JavascriptInterface
    public void getGameInfo(int gameId) {
        // The game id from the page is passed unchanged to GameLauncher with the current activity.
        mWeakReference.get().runOnUiThread(() -> GameLauncher.launchGame(mWeakReference.get(), gameId));
    }

    @JavascriptInterface
    public void gotoRoom(int anchorIdx) {
        // gotoRoom and the one-argument enterRoom do the same thing: they fetch and open the given
        // user's room through RoomNavigator.
        mWeakReference.get().runOnUiThread(() -> RoomNavigator.fetchAndOpenUserRoom(mWeakReference.get(), anchorIdx));
    }

    @JavascriptInterface
    public void enterRoom(int anchorIdx) {
        mWeakReference.get().runOnUiThread(() -> RoomNavigator.fetchAndOpenUserRoom(mWeakReference.get(), anchorIdx));
    }

    @JavascriptInterface
    public void showUserCard(int idx) {
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.showUserCard(idx));
    }

    @JavascriptInterface
    public void closeGame() {
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.close());
    }

    @JavascriptInterface
    public void GameExit(int type) {
        // The exit type is passed through unchanged, so its meaning is decided by the callback.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.GameExit(type));
    }

    //显示礼物菜单
    @JavascriptInterface
    public void showGiftMenu() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::showGiftMenu);
    }

    @JavascriptInterface
    public void GoReward() {
        // The same action as showGiftMenu.
        mWeakReference.get().runOnUiThread(mInjectionCallback::showGiftMenu);
    }


    @JavascriptInterface
    public void GoSendMessage() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goSendMessage);
    }

    @JavascriptInterface
    public void downloadApk(String url, String gameName) {
        mWeakReference.get().runOnUiThread(() -> {
            // A null URL is ignored, and only http or https links are opened. Any other scheme
            // returns without starting anything.
            if (url == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The BROWSABLE category limits matches to activities that accept links from a
            // browser. NEW_TASK lets the intent start from this context.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking resolveActivity first avoids ActivityNotFoundException when no app can open
            // the link.
            if (intent.resolveActivity(mWeakReference.get().getPackageManager()) != null) {
                mWeakReference.get().startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void enterRoom(int anchorIdx, int liveId1, int photo, int liveId2, String homeIndex) {
        // The five values go to the callback as given. This overload and the one below differ only
        // in the types of their last two parameters.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.enterRoom(anchorIdx, liveId1, photo, liveId2, homeIndex));
    }

    @JavascriptInterface
    public void goBackApp(String data) {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    @JavascriptInterface
    public void goBackApp() {
        // Both goBackApp overloads and several other close or back methods end in the same
        // callback goBack.
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    @JavascriptInterface
    public void GoShareLive() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::shareLive);
    }

    @JavascriptInterface
    public void closeMyServer() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    @JavascriptInterface
    public void closeGoodIdView() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    //打开APP充值页面
    @JavascriptInterface
    public void goRecharge() {
        mWeakReference.get().runOnUiThread(() -> {
            // Guest users get the login dialog instead of the recharge screen. The same guest
            // check guards payCrown and payLiang.
            if (AppHolder.getInstance().isGuestUser()) {
                LoginDialogUtil.INSTANCE.initDialog(mWeakReference.get().getSupportFragmentManager(), null);
            } else {
                Intent intent = new Intent(mWeakReference.get(), RechargeActivity.class);
                Bundle bundle = new Bundle();
                // The recharge screen is told it was not opened from a room.
                bundle.putBoolean("from_room", false);
                intent.putExtras(bundle);
                mWeakReference.get().startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void closeOrder() {
        // Finishes the activity directly rather than going through the callback.
        mWeakReference.get().runOnUiThread(() -> mWeakReference.get().finish());
    }

    @JavascriptInterface
    public void onPay(int payType, String orderNumber) {
        // The payment type and order number from the page are passed unchanged to WxPayHelper.
        mWeakReference.get().runOnUiThread(() -> WxPayHelper.launchPay(mWeakReference.get(), payType, orderNumber));
    }

    @JavascriptInterface
    public void enterRoom(int roomId, int screen, int roomServerId, String from, String photo) {
        // from is converted with Integer.parseInt before it is forwarded, so the page must send it
        // as decimal digits.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.enterRoom(roomId, screen, roomServerId, Integer.parseInt(from), photo));
    }

    @JavascriptInterface
    public void aspectRatio(float fraction) {
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.onAspectRatio(fraction));
    }

    @JavascriptInterface
    public void discountInfo(String o, double amount) {
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.onDiscountInfo(o, amount));
    }

    @JavascriptInterface
    public void confirmRecharge(String payType) {
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.confirmRecharge(payType));
    }


    @JavascriptInterface
    public void enterVoiceRoom(int roomId, int serverId, String photo) {
        mWeakReference.get().runOnUiThread(() -> {
            // The static current room is cleared before a new VoiceOnline carrying only room id,
            // server id and photo is handed to RoomNavigator.
            AppHolder.currentRoom = null;
            VoiceOnline online = new VoiceOnline();
            online.setRoomid(roomId);
            online.setServerid(serverId);
            online.setRoomphoto(photo);
            RoomNavigator.enterVoiceRoom(mWeakReference.get(), online);
        });
    }

    @JavascriptInterface
    public void goHome(String fragment) {
        mWeakReference.get().runOnUiThread(() -> {
            Intent intent = new Intent(mWeakReference.get(), HomeActivity.class);
            // Starts HomeActivity with a plain intent and no extra flags.
            mWeakReference.get().startActivity(intent);
        });
    }

    @JavascriptInterface
    public void showAnchorInfo(int idx) {
        mWeakReference.get().runOnUiThread(() -> {
            UserDialogFragment userDialogFragment = new UserDialogFragment();
            Bundle bundle = new Bundle();
            // The user card dialog reads these three arguments. It is added under the tag
            // dialog_user_fragment and committed allowing state loss, so it can open even after
            // the activity has saved its state.
            bundle.putInt("dialog_idx", idx);
            bundle.putBoolean("dialog_is_room", false);
            bundle.putInt("chat_card", 6);
            userDialogFragment.setArguments(bundle);
            FragmentTransaction transaction = mWeakReference.get().getSupportFragmentManager().beginTransaction();
            transaction.add(userDialogFragment, "dialog_user_fragment");
            transaction.commitAllowingStateLoss();
        });
    }

    @JavascriptInterface
    public void enterRoomRank(int serverId, int roomId, int roomType, int rank, String photo) {
        // All five values go unchanged to the callback's enterRoomRank.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.enterRoomRank(serverId, roomId, roomType, rank, photo));
    }

    @JavascriptInterface
    public void getMoreCoin() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::getMoreCoin);
    }

    @JavascriptInterface
    public void GoWatchLive() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    @JavascriptInterface
    public void getMoreCoin(int from) {
        // getMoreCoin with or without an argument, and otherMoreMoney, all end in the callback's
        // getMoreCoin.
        mWeakReference.get().runOnUiThread(mInjectionCallback::getMoreCoin);
    }

    @JavascriptInterface
    public void changeIdentity(int homeIndex) {
        // The home index is passed to the callback unchanged.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.changeIdentity(homeIndex));
    }

    @JavascriptInterface
    public void suggestionsBack() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    @JavascriptInterface
    public void viewAnimation(int degrees) {
        // The page's degrees value is passed to the callback as given.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.viewAnimation(degrees));
    }

    @JavascriptInterface
    public void contactRoomServer() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::contactRoomServer);
    }

    @JavascriptInterface
    public void otherMoreMoney() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::getMoreCoin);
    }

    @JavascriptInterface
    public void goActivityPage(String url) {
        // The URL is forwarded unchanged. Opening the page is up to the callback.
        mWeakReference.get().runOnUiThread(() -> mInjectionCallback.goActivityPage(url));
    }

    @JavascriptInterface
    public void openTheSafe() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::openTheSafe);
    }

    @JavascriptInterface
    public void visitorLimit() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::onVisitorLimit);
    }

    @JavascriptInterface
    public void closeTeamFightView() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    @JavascriptInterface
    public void goBackGuard() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goBack);
    }

    @JavascriptInterface
    public void GoBoost(int wishid, int giftidx, int anchoridx, int showtip) {
        mWeakReference.get().runOnUiThread(() -> {
            // Only wish id, gift index and anchor index are logged and copied into WishData.
            Logger.verbose(TAG, "心愿单" + wishid + ", " + giftidx + " ," + anchoridx);
            WishData data = new WishData();
            data.id = wishid;
            data.giftindex = giftidx;
            data.anchoridx = anchoridx;
            // The room UI event is posted before the page is closed, so subscribers receive the
            // wish data while the page is still open.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventRoomUI(131072, data));
            mInjectionCallback.close();
        });
    }

    @JavascriptInterface
    public void CloseTaskRewardPreview() {
        // The task and first-charge close methods share closePage, while the open methods each
        // have their own callback.
        mWeakReference.get().runOnUiThread(mInjectionCallback::closePage);
    }

    @JavascriptInterface
    public void CloseTaskDescription() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::closePage);
    }

    @JavascriptInterface
    public void CloseTaskLuxuryRewards() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::closePage);
    }

    @JavascriptInterface
    public void CloseTaskPreviewPage() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::closePage);
    }

    @JavascriptInterface
    public void OpenTaskPreviewPage() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::openTaskPreviewPage);
    }

    @JavascriptInterface
    public void CloseFirstChargePackage() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::closePage);
    }

    @JavascriptInterface
    public void GoPanicBuying() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::goPanicBuying);
    }

    @JavascriptInterface
    public void OpenTaskLuxuryRewards() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::openTaskLuxuryRewards);
    }

    //appH5购买皇冠
    @JavascriptInterface
    public void payCrown() {
        mWeakReference.get().runOnUiThread(() -> {
            if (AppHolder.getInstance().isGuestUser()) {
                LoginDialogUtil.INSTANCE.initDialog(mWeakReference.get().getSupportFragmentManager(), null);
            } else {
                Intent intent = new Intent(mWeakReference.get(), WebActivity.class);
                intent.putExtra("web_type", "vip_pay");
                intent.putExtra("web_title", mWeakReference.get().getString(R.string.vip_pay_center));
                // The web screen gets a type, a title from resources and a room URL built by
                // WebUrlHelper.
                intent.putExtra("web_url", WebUrlHelper.buildRoomUrl("/V/9158H5Pay/vip_v2/level.aspx"));
                mWeakReference.get().startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void payLiang() {
        mWeakReference.get().runOnUiThread(() -> {
            if (AppHolder.getInstance().isGuestUser()) {
                LoginDialogUtil.INSTANCE.initDialog(mWeakReference.get().getSupportFragmentManager(), null);
            } else {
                Intent intent = new Intent(mWeakReference.get(), WebActivity.class);
                intent.putExtra("web_type", "beauty_num");
                // The darkmode=0 parameter is appended with '&' as an extra query parameter on the
                // built room URL.
                intent.putExtra("web_url", WebUrlHelper.buildRoomUrl("/V/9158H5Pay/buyNumber/liang.aspx") + "&darkmode=0");
                mWeakReference.get().startActivity(intent);
            }
        });
    }

    //appH5购买个人
    @JavascriptInterface
    public void payPesrsion() {
        // Reuses goRecharge, which does its own guest check and UI-thread posting.
        goRecharge();
    }

    //打开喵霞游戏
    @JavascriptInterface
    public void openMiaoGame(String type) {
        mWeakReference.get().runOnUiThread(() -> {
            // Empty text is ignored. Otherwise the text is parsed as a URI and only its price
            // query parameter is used to build the recharge URL.
            if (CheckUtils.isEmpty(type)) {
                return;
            }
            Uri uri = Uri.parse(type);
            String price = uri.getQueryParameter("price");

            String miaUrl = WebUrlHelper.buildRechargeUrl(price, 1, "miaoxia");
            WebActivity.start(mWeakReference.get(), miaUrl, "");
        });
    }

    @JavascriptInterface
    public void CloseDeleteCardInfo() {
        mWeakReference.get().runOnUiThread(mInjectionCallback::close);
    }

    @JavascriptInterface
    public void RefreshData() {
        // The close is queued on the UI thread, but EventDeleteAuth is posted at once on the
        // calling thread. Subscribers can therefore get the event before the page closes.
        CloseDeleteCardInfo();
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventDeleteAuth());
    }
}
