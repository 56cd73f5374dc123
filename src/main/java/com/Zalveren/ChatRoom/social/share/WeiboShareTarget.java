/*
 * Builds a Weibo multi-message from the text and a web page object, loads the picture off the main
 * thread, then sends the request from the UI thread. If the Weibo client is missing or cannot take
 * API shares, a toast is shown and nothing is sent.
 */
package com.Zalveren.ChatRoom.social.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Shares a page to Weibo through the Weibo client: the text, the page (title, text, link) and the
 * picture at imageUrl, loaded first. Without a Weibo client that takes shares it only says so.
 */
public class WeiboShareTarget {

	public void share(final Activity activity, String title, String text, String url, final String imageUrl) {
		final IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY");
		if (!api.isWeiboAppInstalled() || !api.isWeiboAppSupportAPI()) {
			Toast.makeText(activity, R.string.weibo_not_support_api, Toast.LENGTH_SHORT).show();
			return;
		}
		api.registerApp();
		final WeiboMultiMessage message = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = text;
		message.textObject = textObject;
		WebpageObject page = new WebpageObject();
		page.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
		page.title = title;
		page.description = text;
		page.actionUrl = url;
		page.defaultText = text;
		message.mediaObject = page;
		// Glide's submit().get() blocks, so the image loads on a plain thread. A failed load is
		// only printed, and the message still goes out with its text and page but no image.
		new Thread(() -> {
			try {
				Bitmap image = Glide.with(activity).asBitmap().load(imageUrl).submit().get();
				ImageObject imageObject = new ImageObject();
				imageObject.setImageObject(image);
				message.imageObject = imageObject;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The request is sent on the UI thread with the activity, and the current time in
			// milliseconds serves as its transaction id.
			activity.runOnUiThread(() -> {
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = message;
				api.sendRequest(activity, request);
			});
		}).start();
	}
}
