/*
 * Shares a web link or a local image to QQ through the static Tencent client that
 * ShareBase.register must already have created for the QQ platform. Each method packs its values
 * into a Bundle under the SDK's key names and passes it to shareToQQ with a listener. A completed
 * share posts an EventShareSuccess with code 1 on the default EventBus. The error, cancel and
 * warning callbacks do nothing, so subscribers hear only of shares that complete.
 */
package com.tg.live.third.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tg.live.entity.event.EventShareSuccess;

import org.greenrobot.eventbus.EventBus;

public class QqShare extends ShareBase {


    @Override
    public void shareWebpage(Activity activity, String title, String description, String targetUrl, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("summary", description);
        bundle.putString("imageUrl", imageUrl);
        // The title is also sent as the app name shown with the share.
        bundle.putString("appName", title);
        bundle.putInt("req_type", 1);
        bundle.putInt("cflag", 2);
        tencentApi.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                EventShareSuccess eventShareSuccess = new EventShareSuccess();
                eventShareSuccess.setCode(1);
                EventBus.getDefault().post(eventShareSuccess);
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
        });
    }

    @Override
    public void shareImage(Activity activity, String path) {
        Bundle bundle = new Bundle();
        // path is a local file path, sent under imageLocalUrl with request type 5 and, unlike the
        // web page share, no cflag.
        bundle.putString("imageLocalUrl", path);
        bundle.putInt("req_type", 5);
        tencentApi.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                EventShareSuccess eventShareSuccess = new EventShareSuccess();
                eventShareSuccess.setCode(1);
                EventBus.getDefault().post(eventShareSuccess);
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
        });

    }
}
