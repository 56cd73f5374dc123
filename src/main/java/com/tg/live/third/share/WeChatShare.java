/*
 * Sends web pages and images to WeChat through the static client ShareBase.register creates for
 * WEIXIN, either to a chat or to the timeline as fixed at construction. A web page share loads its
 * thumbnail with Glide on an io thread, then on the main thread converts it to thumb bytes and
 * sends the request. Each new web page share on an instance disposes that instance's pending load,
 * so only the latest one is sent. An image share decodes the file and sends at once on the
 * caller's thread.
 */
package com.tg.live.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Zalveren.ChatRoom.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tg.live.util.BitmapUtils;
import com.tg.live.util.DensityUtil;

import io.reactivex.Flowable;

public class WeChatShare extends ShareBase {

    /**
     * true sends to WXSceneTimeline and false to WXSceneSession; the private no-argument
     * constructor makes callers choose one.
     */
    private boolean timeline;
    private static final int THUMB_SIZE = 150;

    private WeChatShare() {
    }

    public WeChatShare(boolean timeline) {
        this();
        this.timeline = timeline;
    }

    io.reactivex.disposables.Disposable disposable;

    @Override
    public void shareWebpage(Activity activity, String title, String description, String targetUrl, String imageUrl) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = description;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.inDensity = 160;
        options.inTargetDensity = 160;
        int thumbSize = DensityUtil.dp2px(100.0F);
        // Cancels an earlier thumbnail load still in flight, so two quick shares do not both send.
        disposeRequest();
        // Load the thumbnail off the main thread, then send on the main thread
        disposable = Flowable.fromCallable(() -> loadBitmap(activity, imageUrl, thumbSize))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(imageBitmap -> sendMessage(msg, imageBitmap), Throwable::printStackTrace);
    }

    private static Bitmap loadBitmap(Activity activity, String imageUrl, int thumbSize) throws Exception {
        Bitmap imageBitmap;
        try {
            // Glide's submit().get() blocks until the bitmap is ready, which is why this runs on
            // the io scheduler.
            imageBitmap = com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl).submit(thumbSize, thumbSize).get();
        } catch (Exception e) {
            // If the URL fails to load, the bundled icon_9158 drawable is used instead; an error
            // here reaches the subscriber's printStackTrace and nothing is sent.
            imageBitmap = com.bumptech.glide.Glide.with(activity).asBitmap().load(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_9158)).submit(thumbSize, thumbSize).get();
        }
        return imageBitmap;
    }

    private void sendMessage(WXMediaMessage msg, Bitmap imageBitmap) throws Exception {
        msg.thumbData = BitmapUtils.bitmapToBytes(BitmapUtils.createThumb(imageBitmap, false), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // For example, type "img" with a clock reading of 12345 ms gives "img12345"; a null type
        // gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void shareImage(Activity activity, String path) {
        // Decoded at full size on the calling thread; image shares set no thumbnail.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
