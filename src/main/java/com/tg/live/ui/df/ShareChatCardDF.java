/*
 * Centered share dialog that sends a chat-card webpage (title, description, URL, image) to WeChat
 * friends, WeChat timeline, QQ or Weibo. onCreate reads the four arguments and registers the QQ
 * and WeChat SDK handles through ShareBase. onClick dispatches on the tapped button and reports a
 * numeric extension type and a click event. It then releases the QQ resource and dismisses, while
 * onStart sizes the window to 290dp wide and centered.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.Zalveren.ChatRoom.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.tg.live.databinding.ShareChatCardBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.ClickParamType;
import com.tg.live.manager.EventTracker;
import com.tg.live.net.Statistics;
import com.tg.live.third.share.QqShare;
import com.tg.live.third.share.ShareBase;
import com.tg.live.third.share.WeChatShare;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.ui.activity.WeiBoShareActivity;

public class ShareChatCardDF extends BaseDialogFragment implements View.OnClickListener {
    private String shareUrl;
    private String shareTitle;
    private String shareImageUrl;
    private String shareDesc;

    /**
     * SDK handles from ShareBase.register; they stay null when onCreate finds no arguments or no
     * activity.
     */
    private IWXAPI wxApi;
    private Tencent tencentApi;

    /**
     * Title is stored under "h5_title", url under "h5_url", image under "headUrl" and description
     * under "shareDesc"; onCreate reads the same keys.
     */
    public static ShareChatCardDF newInstance(String title, String url, String imageUrl, String desc) {
        ShareChatCardDF shareChatCardDF = new ShareChatCardDF();
        Bundle bundle = new Bundle();
        bundle.putString("h5_title", title);
        bundle.putString("h5_url", url);
        bundle.putString("headUrl", imageUrl);
        bundle.putString("shareDesc", desc);
        shareChatCardDF.setArguments(bundle);
        return shareChatCardDF;
    }

    /**
     * Releases the QQ SDK handle when one was registered; onClick calls it after every branch.
     */
    private void releaseTencentResource(){
        if (tencentApi != null) {
            tencentApi.releaseResource();
        }
    }

    private boolean isReadyToShow() {
        if (!isAdded() || getActivity() == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // With no activity the method returns before dismissing, so the dialog stays open.
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_friend:
                    // btn_friend uses WeChatShare(true), reports code 1 and is tracked as
                    // "weixin". btn_weixin below uses false, code 0 and "timeline". Keep each
                    // branch's flag, code and label together when editing.
                    if (wxApi.isWXAppInstalled()) {
                        WeChatShare weixinShare = new WeChatShare(true);
                        weixinShare.shareWebpage(getActivity(), shareTitle, shareDesc, shareUrl, shareImageUrl);
                        Statistics.reportExtensionType(1);
                    } else {
                        ToastUtil.show(R.string.register_weixin_fail);
                    }
                    // The click event is tracked whether or not WeChat is installed, while the
                    // extension type is reported only after a share is started.
                    EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "weixin"));
                break;
            case R.id.btn_weixin:
                if (wxApi.isWXAppInstalled()) {
                    WeChatShare weixinShare = new WeChatShare(false);
                    weixinShare.shareWebpage(getActivity(), shareTitle, shareDesc, shareUrl, shareImageUrl);
                    Statistics.reportExtensionType(0);
                } else {
                    ToastUtil.show(R.string.register_weixin_fail);
                }
                EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "timeline"));
                break;
            case R.id.btn_qq:
                // QQ is shared without an installation check and reports extension type 2.
                QqShare qqShare = new QqShare();
                qqShare.shareWebpage(getActivity(), shareTitle, shareDesc, shareUrl, shareImageUrl);
                Statistics.reportExtensionType(2);
                EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "qq"));
                break;
            case R.id.btn_sina:
                // Weibo goes through WeiBoShareActivity, which receives the share fields as extras
                // with share_type "wb_normal"; this branch reports extension type 4.
                Intent i = new Intent(getActivity(), WeiBoShareActivity.class);
                i.putExtra("share_room_title", shareTitle);
                i.putExtra("share_content", shareDesc);
                i.putExtra("share_Image_url", shareImageUrl);
                i.putExtra("share_type", "wb_normal");
                i.putExtra("share_url", shareUrl);
                startActivity(i);
                Statistics.reportExtensionType(4);
                EventTracker.getInstance().track(new ClickParamType("room_sharePanel_click", "weibo"));
                break;
        }
        // Runs after every branch, including a click on an id that no case matches, so any tap
        // reaching here closes the dialog. dismissAllowingStateLoss also works after the activity
        // has saved its state.
        releaseTencentResource();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        shareTitle = bundle.getString("h5_title");
        shareUrl = bundle.getString("h5_url");
        shareImageUrl = bundle.getString("headUrl");
        shareDesc = bundle.getString("shareDesc");
        if (getActivity() == null) {
            return;
        }
        // The registered handles are cast to QQ's Tencent and WeChat's IWXAPI types; both WeChat
        // buttons call isWXAppInstalled on wxApi.
        tencentApi = (Tencent) ShareBase.register("qq", getActivity());
        wxApi = (IWXAPI) ShareBase.register("weixin", getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ShareChatCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.share_chatcard_layout, container, false);
        binding.setClickListener(this);
        // The no-title feature is requested before the dialog's content is set, as Android
        // requires.
        if (getDialog() != null && isAdded()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Stops when the fragment is not added or has no activity, before getResources is called
        // below.
        if (!isReadyToShow()) return;
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // 290dp wide with wrap-content height, centered, on the bg_call_comments background.
        params.width = ScreenUtil.dp2px(290);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_call_comments));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
