/*
 * Builds the bottom sheet from dialog_share and wires the five platform buttons to onClick. A
 * click resolves the url, hands title, text, url and picture to the matching share helper or to
 * the Weibo activity, then dismisses. Any dismissal is reported to the optional DismissListener
 * under this class's simple name.
 */
package com.tg.live.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tg.live.AppHolder;
import com.tg.live.base.DismissListener;
import com.tg.live.entity.MobileRoom;
import com.tg.live.third.share.QqShare;
import com.tg.live.third.share.QzoneShare;
import com.tg.live.third.share.ShareBase;
import com.tg.live.third.share.SharePlatform;
import com.tg.live.third.share.WeChatShare;
import com.tg.live.ui.activity.WeiBoShareActivity;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ToastUtils;

/**
 * The share sheet: WeChat friends, WeChat moments, QQ, Qzone and Weibo. Type 1 shares the room
 * whose anchor is watched (its share page unless a url is set), type 2 the given page. Title,
 * text and picture fall back to the app's defaults.
 */
public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {
    private final Activity activity;
    private final MobileRoom room;
    private final int type;
    private final String title;
    private final String photo;
    private final String content;
    private String shareUrl;
    private DismissListener listener;

    public ShareDialog(Activity activity, MobileRoom room, int type, String title, String url, String photo, String content, int from) {
        super(activity);
        this.activity = activity;
        this.room = room;
        this.type = type;
        // Empty or null title, photo and content are replaced once here; the url is instead
        // resolved on each click by url(), so setShareUrl still takes effect after construction.
        this.title = TextUtils.isEmpty(title) ? ShareBase.defaultTitle : title;
        this.shareUrl = url;
        this.photo = TextUtils.isEmpty(photo) ? ShareBase.defaultImagePath : photo;
        this.content = TextUtils.isEmpty(content) ? ShareBase.defaultDescription : content;
        setContentView(R.layout.dialog_share);
        for (int id : new int[]{R.id.share_weixin, R.id.share_timeline, R.id.share_qq, R.id.share_qzone, R.id.share_weibo}) {
            findViewById(id).setOnClickListener(this);
        }
        setOnDismissListener(dialog -> {
            // The listener field is read only when the dialog closes, so setListener may be called
            // after construction.
            if (listener != null) listener.onDismiss(ShareDialog.class.getSimpleName());
        });
    }

    public void setTip(String tip) {
        TextView tipView = findViewById(R.id.tv_share_tip);
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void setShareUrl(String url) {
        shareUrl = url;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    private String url() {
        // The room page is built only when no url was set, type is 1 and a room exists; it names
        // the watched anchor and the sharing user, as ...?useridx=<anchor>&shareridx=<self>.
        // Otherwise shareUrl is returned as it is, which may be empty.
        if (TextUtils.isEmpty(shareUrl) && type == 1 && room != null) {
            return ApiUrls.buildRoomUrl(ApiUrls.sharePath) + "?useridx=" + room.getWatchAnchorId()
                    + "&shareridx=" + AppHolder.getInstance().getUserIdx();
        }
        return shareUrl;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String url = url();
        if (id == R.id.share_weixin || id == R.id.share_timeline) {
            // WeChat needs its app: when registration gives no API or the app is not installed, a
            // toast is shown instead; one helper serves both friends and, with true, moments.
            IWXAPI api = (IWXAPI) ShareBase.register(SharePlatform.WEIXIN, activity);
            if (api != null && api.isWXAppInstalled()) {
                new WeChatShare(id == R.id.share_timeline).shareWebpage(activity, title, content, url, photo);
            } else {
                ToastUtils.showResToast(R.string.share_weixin_notice);
            }
        } else if (id == R.id.share_qq) {
            // QQ and Qzone both register the QQ platform before sharing, and neither checks for an
            // installed app.
            ShareBase.register(SharePlatform.QQ, activity);
            new QqShare().shareWebpage(activity, title, content, url, photo);
        } else if (id == R.id.share_qzone) {
            ShareBase.register(SharePlatform.QQ, activity);
            new QzoneShare().shareWebpage(activity, title, content, url, photo);
        } else if (id == R.id.share_weibo) {
            // Weibo goes through its own activity, with the share data passed as intent extras.
            Intent intent = new Intent(activity, WeiBoShareActivity.class);
            intent.putExtra("share_type", "wb_normal");
            intent.putExtra("share_room_title", title);
            intent.putExtra("share_content", content);
            intent.putExtra("share_url", url);
            intent.putExtra("share_Image_url", photo);
            activity.startActivity(intent);
        }
        // The sheet closes after any click, whether a share started or only the WeChat toast was
        // shown.
        dismiss();
    }
}
