package com.tg.live.ui.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tg.live.AppHolder;
import com.tg.live.base.DismissListener;
import com.tg.live.entity.MobileRoom;
import com.tg.live.third.share.QqShare;
import com.tg.live.third.share.QzoneShare;
import com.tg.live.third.share.ShareBase;
import com.tg.live.third.share.SharePlatform;
import com.tg.live.third.share.WeChatShare;
import com.tg.live.third.share.WeiboShare;
import com.tg.live.util.ApiUrls;

/**
 * The share sheet: WeChat, Moments, QQ, Qzone and Weibo share one web page. Missing title and text
 * fall back to the app's defaults; without a url, a live room (type 1) shares the watched anchor's
 * share page.
 */
public class ShareDialog extends BottomSheetDialog {
    private final Activity activity;
    private final MobileRoom room;
    private final int type;
    private final String title;
    private final String photo;
    private final String content;
    private String shareUrl;
    private final TextView tipText;
    private DismissListener listener;

    public ShareDialog(Activity activity, MobileRoom room, int type, String title, String url, String photo, String content, int from) {
        super(activity);
        this.activity = activity;
        this.room = room;
        this.type = type;
        this.title = title != null ? title : ShareBase.defaultTitle;
        this.shareUrl = url;
        this.photo = photo != null ? photo : ShareBase.defaultImagePath;
        this.content = content != null ? content : ShareBase.defaultDescription;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        tipText = new TextView(activity);
        layout.addView(tipText);
        LinearLayout row = new LinearLayout(activity);
        addTarget(row, "WeChat", SharePlatform.WEIXIN, new WeChatShare(false));
        addTarget(row, "Moments", SharePlatform.WEIXIN, new WeChatShare(true));
        addTarget(row, "QQ", SharePlatform.QQ, new QqShare());
        addTarget(row, "Qzone", SharePlatform.QQ, new QzoneShare());
        addTarget(row, "Weibo", SharePlatform.WEIBO, new WeiboShare());
        layout.addView(row);
        setContentView(layout);
        setOnDismissListener(dialog -> {
            if (listener != null) listener.onDismiss(ShareDialog.class.getSimpleName());
        });
    }

    private void addTarget(LinearLayout row, String name, String platform, ShareBase share) {
        TextView target = new TextView(getContext());
        target.setText(name);
        target.setPadding(24, 24, 24, 24);
        target.setOnClickListener(v -> {
            ShareBase.register(platform, activity);
            share.shareWebpage(activity, title, content, targetUrl(), photo);
            dismiss();
        });
        row.addView(target);
    }

    private String targetUrl() {
        if (shareUrl == null && type == 1 && room != null) {
            return ApiUrls.buildMobileUrl(ApiUrls.shareIndexPath) + "?anchoridx=" + room.getWatchAnchorId()
                    + "&myidx=" + AppHolder.getInstance().getUserIdx() + "&type=0";
        }
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTip(String tip) {
        tipText.setText(tip);
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }
}
