package com.tg.live.third.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Zalveren.ChatRoom.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.l;
import com.sina.weibo.sdk.api.share.n;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.ToastUtils;

import io.reactivex.Flowable;

/**
 * Share arguments live in fields because the object builders and the asynchronous image callbacks
 * read them after the share method returns. Requires register(WEIBO) first.
 */
public class WeiboShare extends ShareBase {

    private Activity activity;
    private String title;
    private String description;
    private String webpageUrl;
    private String imageUrl;
    private boolean imageOnly;

    @Override
    public void shareWebpage(Activity activity, String title, String description, String targetUrl, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.webpageUrl = targetUrl;
        this.imageUrl = imageUrl;
        imageOnly = false;
        // Music, video and voice are always false from both callers.
        shareWeibo(activity, true,  true,  true, false, false, false);
    }

    @Override
    public void shareImage(Activity activity, String path) {
        this.activity = activity;
        // Only imageUrl changes; title, description and webpageUrl keep earlier values, which go
        // unused because text and webpage are off.
        imageUrl = path;
        imageOnly = true;
        shareWeibo(activity, false,  true,  false, false, false, false);
    }



    private void shareWeibo(Context context, boolean textChecked, boolean imageChecked, boolean webpageChecked, boolean musicChecked, boolean videoChecked, boolean voiceChecked) {
        // When weiboApi.b() is false, only a toast is shown and nothing is sent.
        if (weiboApi.b()) {
            int currentApiLevel = weiboApi.c();
            // From 10351 upward one message carries several objects; below it, sendSingleMessage
            // keeps just one.
            if (currentApiLevel >= 10351) {
                sendMultiMessage(textChecked, imageChecked, webpageChecked, musicChecked, videoChecked, voiceChecked);
            } else {
                sendSingleMessage(textChecked, imageChecked, webpageChecked, musicChecked, videoChecked);
            }
        } else {
            ToastUtils.showResToast(R.string.weibo_not_support_api);
        }
    }

    io.reactivex.disposables.Disposable disposable;

    private void sendMultiMessage(boolean textChecked, boolean imageChecked, boolean webpageChecked, boolean musicChecked, boolean videoChecked, boolean voiceChecked) {
        cancelDisposable();
        com.sina.weibo.sdk.api.b_2 weiboMessage = new com.sina.weibo.sdk.api.b_2();
        if (textChecked)
            weiboMessage.a = createTextObject();
        if (webpageChecked)
            weiboMessage.c = createWebpageObject();
        // With an image, the request goes out only after the load completes; without one it is
        // sent at once.
        if (imageChecked) {
            int thumbSize = DensityUtil.dp2px(100.0F);
            disposable = Flowable.fromCallable(() -> loadImageForMulti(thumbSize))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(imageBitmap -> attachMultiImage(weiboMessage, imageBitmap), Throwable::printStackTrace);
        } else {
            n request = new com.sina.weibo.sdk.api.share.n();
            // Request id is the current time in milliseconds as a string, e.g. "1234".
            request.a = String.valueOf(System.currentTimeMillis());
            request.c = weiboMessage;
            weiboApi.a(activity, request);
        }
    }

    /**
     * There is no fallback image here, unlike WeChatShare.loadBitmap; a failed load throws out of
     * the callable.
     */
    private Bitmap loadImageForMulti(int thumbSize) throws Exception{
        return com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl).submit(thumbSize, thumbSize).get();
    }

    private void attachMultiImage(com.sina.weibo.sdk.api.b_2 weiboMessage, Bitmap imageBitmap) throws Exception{
        ImageObject imageObject = new ImageObject();
        imageObject.b(imageBitmap);
        weiboMessage.b = imageObject;
        n request = new n();
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;
        weiboApi.a(activity, request);
    }

    // Older Weibo clients accept a single object per message, so later objects replace earlier ones
    private void sendSingleMessage(boolean textChecked, boolean imageChecked, boolean webpageChecked, boolean musicChecked, boolean videoChecked) {
        com.sina.weibo.sdk.api.a_2 weiboMessage = new com.sina.weibo.sdk.api.a_2();
        if (textChecked)
            weiboMessage.a = createTextObject();
        // From shareWebpage all three flags are true, so the webpage object replaces the text
        // object and the loaded image later replaces that; the sent message holds only the image.
        if (webpageChecked)
            weiboMessage.a = createWebpageObject();
        if (imageChecked) {
            int thumbSize = DensityUtil.dp2px(100.0F);
            disposable = Flowable.fromCallable(() -> loadImageForSingle(thumbSize))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(imageBitmap -> attachSingleImage(weiboMessage, imageBitmap), Throwable::printStackTrace);
        } else {
            l request = new l();
            request.a = String.valueOf(System.currentTimeMillis());
            request.c = weiboMessage;
            weiboApi.a(activity, request);
        }
    }

    private Bitmap loadImageForSingle(int thumbSize) throws Exception{
        return com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl).submit(thumbSize, thumbSize).get();
    }

    private void attachSingleImage(com.sina.weibo.sdk.api.a_2 weiboMessage, Bitmap imageBitmap) throws Exception{
        ImageObject imageObject = new ImageObject();
        imageObject.b(imageBitmap);
        weiboMessage.a = imageObject;
        l request = new l();
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;
        weiboApi.a(activity, request);
    }

    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        textObject.o = description;
        return textObject;
    }

    /**
     * Reads title, description and webpageUrl from fields, so shareWebpage must set them first.
     * The description fills both m and p, and the icon drawable is decoded on every call.
     */
    private WebpageObject createWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.k = com.sina.weibo.sdk.g.n.a();
        mediaObject.l = title;
        mediaObject.m = description;
        mediaObject.a(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon));
        mediaObject.i = webpageUrl;
        mediaObject.p = description;
        return mediaObject;
    }

    private void cancelDisposable(){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
