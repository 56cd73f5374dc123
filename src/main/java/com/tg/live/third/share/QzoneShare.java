/*
 * Shares to Qzone through the same static Tencent client as QqShare, so ShareBase.register for QQ
 * must run first. The web page share calls shareToQzone with no listener, so its result is never
 * reported. The image share calls shareToQQ with cflag 1 and a listener whose callbacks are all
 * empty. Neither method posts EventShareSuccess.
 */
package com.tg.live.third.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QzoneShare extends ShareBase{
    @Override
    public void shareWebpage(Activity activity, String title, String description, String targetUrl, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("summary", description);
        bundle.putString("title", title);
        bundle.putString("targetUrl", targetUrl);
        // The Qzone bundle takes image URLs as a list, so the single URL is wrapped; a null
        // imageUrl becomes a one-element list holding null.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        bundle.putStringArrayList("imageUrl", imageUrls);
        tencentApi.shareToQzone(activity, bundle, null);
    }

    @Override
    public void shareImage(Activity activity, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", path);
        bundle.putInt("req_type", 5);
        bundle.putInt("cflag", 1);
        tencentApi.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object response) {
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
