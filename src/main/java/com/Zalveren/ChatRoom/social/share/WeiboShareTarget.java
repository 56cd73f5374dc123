package com.Zalveren.ChatRoom.social.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.b_2;
import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.n;
import com.sina.weibo.sdk.api.share.r;

/**
 * Shares a page to Weibo through the Weibo client: the text, the page (title, text, link) and the
 * picture at imageUrl, loaded first. Without a Weibo client that takes shares it only says so.
 */
public class WeiboShareTarget {

	public void share(final Activity activity, String title, String text, String url, final String imageUrl) {
		final g api = r.a(activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY");
		if (!api.a() || !api.b()) {
			Toast.makeText(activity, R.string.weibo_not_support_api, Toast.LENGTH_SHORT).show();
			return;
		}
		api.d();
		final b_2 message = new b_2();
		TextObject textObject = new TextObject();
		textObject.o = text;
		message.a = textObject;
		WebpageObject page = new WebpageObject();
		page.k = com.sina.weibo.sdk.g.n.a();
		page.l = title;
		page.m = text;
		page.i = url;
		page.p = text;
		message.c = page;
		new Thread(() -> {
			try {
				Bitmap image = Glide.with(activity).asBitmap().load(imageUrl).submit().get();
				ImageObject imageObject = new ImageObject();
				imageObject.b(image);
				message.b = imageObject;
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.runOnUiThread(() -> {
				n request = new n();
				request.a = String.valueOf(System.currentTimeMillis());
				request.c = message;
				api.a(activity, request);
			});
		}).start();
	}
}
