/*
 * Shows a share dialog with a screenshot preview and four buttons: two WeChat buttons, QQ and
 * Weibo. onViewCreated registers the QQ and WeChat SDK objects, reads the preview bitmap and file
 * path from the arguments and wires the buttons. onClick sends the file path to the chosen
 * service, reports the choice to Statistics and closes the dialog.
 */
package com.tg.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.tg.live.util.ToastUtils;
import com.tg.live.net.Statistics;
import com.tg.live.third.share.ShareBase;
import com.tg.live.third.share.WeChatShare;
import com.tg.live.third.share.QqShare;
import com.tg.live.ui.activity.WeiBoShareActivity;

public class ScreenDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * 微信API
     */
    private IWXAPI wxApi;
    /**
     * dialog弹出所在activity
     */
    private Activity hostActivity;

    /**
     * File path from the screenshot_path argument; every share sends this path, not the preview
     * bitmap.
     */
    private String screenshotPath;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.view_screenshot_share, container, false);
        // The title must be removed before the dialog gets its content, which DialogFragment sets
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_user_dialog));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached only inside this block, so a click can arrive only after
        // hostActivity and wxApi are set.
        if (getActivity() != null && getActivity().getApplication() != null) {

            Tencent mTencent = (Tencent) ShareBase.register("qq", hostActivity = getActivity());
            wxApi = (IWXAPI) ShareBase.register("weixin", hostActivity);

            ImageView previewScreenshot = view.findViewById(R.id.preview_screenshot);
            Bundle args = getArguments();

            if (args != null) {
                // wb_screenshot holds the bitmap shown as the preview, while screenshot_path names
                // the file that is actually shared.
                previewScreenshot.setImageBitmap((Bitmap) args.getParcelable("wb_screenshot"));
                screenshotPath = args.getString("screenshot_path");

            }

            ImageView ivWeixin = view.findViewById(R.id.btn_weixin);
            ImageView ivFriend = view.findViewById(R.id.btn_friend);
            ImageView ivQQ = view.findViewById(R.id.btn_qq);
            ImageView ivSina = view.findViewById(R.id.btn_sina);

            ivWeixin.setOnClickListener(this);
            ivFriend.setOnClickListener(this);
            ivQQ.setOnClickListener(this);
            ivSina.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weixin:
                // Shares only if WeChat is installed and reports a supported API level of at least
                // 570425345; otherwise a toast reports the failure.
                if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < 570425345) {
                    ToastUtils.showResToast(R.string.register_weixin_fail);
                } else {
                    // btn_weixin passes false and btn_friend passes true to WeChatShare, and they
                    // report types 0 and 1.
                    new WeChatShare(false).shareImage(hostActivity, screenshotPath);
                    Statistics.reportExtensionType(0);
                }
                break;
            case R.id.btn_friend:
                if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < 570425345) {
                    ToastUtils.showResToast(R.string.register_weixin_fail);
                } else {
                    new WeChatShare(true).shareImage(hostActivity, screenshotPath);
                    Statistics.reportExtensionType(1);
                }
                break;
            case R.id.btn_qq:
                new QqShare().shareImage(hostActivity, screenshotPath);
                Statistics.reportExtensionType(2);
                break;
            case R.id.btn_sina:
                // Weibo goes through WeiBoShareActivity with the share type and image path as
                // extras and reports type 4; QQ reports type 2.
                Intent intent = new Intent(hostActivity, WeiBoShareActivity.class);
                intent.putExtra("share_type", "wb_screenshot");
                intent.putExtra("share_image", screenshotPath);
                hostActivity.startActivity(intent);
                Statistics.reportExtensionType(4);
                break;
            default:
                break;
        }
        // Runs after every click, including a failed WeChat check, so any button press closes the
        // dialog.
        dismiss();
    }
}
