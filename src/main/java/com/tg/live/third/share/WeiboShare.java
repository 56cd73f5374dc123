/*
 * Shares to Weibo through the static client ShareBase.register creates for WEIBO. shareWebpage and
 * shareImage store their arguments in fields and call shareWeibo with a set of content flags, and
 * shareWeibo picks a multi-object or single-object message by the installed client's API level.
 * When an image is wanted it is loaded with Glide on an io thread, and the request is sent from
 * the main thread once the image arrives; otherwise the request is sent at once. The builders read
 * the stored fields, so they reflect the most recent share call on this instance.
 */
package com.tg.live.third.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Zalveren.ChatRoom.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.ToastUtils;

import io.reactivex.Flowable;

public class WeiboShare extends ShareBase {

    /**
     * Set on every share call and read later, including by the asynchronous image callbacks, as
     * the Glide scope and the host for sendRequest.
     */
    private Activity activity;
    private String title;
    private String description;
    private String webpageUrl;
    /**
     * Holds a remote URL for web page shares and a local file path for image shares; both are
     * handed to Glide unchanged.
     */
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
        // Requests text, image and web page objects, with music, video and voice off.
        shareWeibo(activity, true,  true,  true, false, false, false);
    }

    @Override
    public void shareImage(Activity activity, String path) {
        this.activity = activity;
        imageUrl = path;
        imageOnly = true;
        // Image only: title, description and webpageUrl keep any values from an earlier web page
        // share but are not read on this path.
        shareWeibo(activity, false,  true,  false, false, false, false);
    }



    private void shareWeibo(Context context, boolean textChecked, boolean imageChecked, boolean webpageChecked, boolean musicChecked, boolean videoChecked, boolean voiceChecked) {
        // When weiboApi.isWeiboAppSupportAPI() is false, only a toast is shown and nothing is sent.
        if (weiboApi.isWeiboAppSupportAPI()) {
            // Clients reporting level 10351 or above get a WeiboMultiMessage that can carry text,
            // image and web page together; lower levels get a single-object WeiboMessage.
            int currentApiLevel = weiboApi.getWeiboAppSupportAPI();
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
        // Drops a pending image load from an earlier call so its callback cannot send a stale
        // message.
        cancelDisposable();
        com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
        if (textChecked)
            weiboMessage.textObject = createTextObject();
        if (webpageChecked)
            weiboMessage.mediaObject = createWebpageObject();
        if (imageChecked) {
            int thumbSize = DensityUtil.dp2px(100.0F);
            // The lambda captures the half-built message, which attachMultiImage finishes and
            // sends; if the image load fails, the error is only printed and no request is sent.
            disposable = Flowable.fromCallable(() -> loadImageForMulti(thumbSize))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(imageBitmap -> attachMultiImage(weiboMessage, imageBitmap), Throwable::printStackTrace);
        } else {
            SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
            // The current time in milliseconds serves as the transaction id, as in every request
            // built here.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            weiboApi.sendRequest(activity, request);
        }
    }

    private Bitmap loadImageForMulti(int thumbSize) throws Exception{
        return com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl).submit(thumbSize, thumbSize).get();
    }

    private void attachMultiImage(com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage, Bitmap imageBitmap) throws Exception{
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(imageBitmap);
        weiboMessage.imageObject = imageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest(activity, request);
    }

    // Older Weibo clients accept a single object per message, so later objects replace earlier ones
    private void sendSingleMessage(boolean textChecked, boolean imageChecked, boolean webpageChecked, boolean musicChecked, boolean videoChecked) {
        // Traced for shareWebpage, where text, web page and image are all requested: the text
        // object is replaced by the web page object, which the loaded image then replaces, so only
        // the image is sent.
        com.sina.weibo.sdk.api.WeiboMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMessage();
        if (textChecked)
            weiboMessage.mediaObject = createTextObject();
        if (webpageChecked)
            weiboMessage.mediaObject = createWebpageObject();
        if (imageChecked) {
            int thumbSize = DensityUtil.dp2px(100.0F);
            disposable = Flowable.fromCallable(() -> loadImageForSingle(thumbSize))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(imageBitmap -> attachSingleImage(weiboMessage, imageBitmap), Throwable::printStackTrace);
        } else {
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            weiboApi.sendRequest(activity, request);
        }
    }

    private Bitmap loadImageForSingle(int thumbSize) throws Exception{
        return com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl).submit(thumbSize, thumbSize).get();
    }

    private void attachSingleImage(com.sina.weibo.sdk.api.WeiboMessage weiboMessage, Bitmap imageBitmap) throws Exception{
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(imageBitmap);
        // The image replaces whatever object the message already held, since a single-object
        // message keeps only one.
        weiboMessage.mediaObject = imageObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        weiboApi.sendRequest(activity, request);
    }

    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        // Only the description becomes the text; the title is not included.
        textObject.text = description;
        return textObject;
    }

    /**
     * Reads title, description and webpageUrl from fields, so shareWebpage must set them first.
     * The description fills both description and defaultText, and the icon drawable is decoded on every call.
     */
    private WebpageObject createWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        // Each call generates a fresh GUID as the object's identifier.
        mediaObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        mediaObject.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon));
        mediaObject.actionUrl = webpageUrl;
        mediaObject.defaultText = description;
        return mediaObject;
    }

    private void cancelDisposable(){
        // Does nothing when no load was started or the last one already finished or was disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
