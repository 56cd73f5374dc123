/*
 * Builds a full-screen error page with a light grey background and a centred vertical column. The
 * column holds an image, a fixed message and an image used as a button, and the two images are
 * loaded from classpath resources. Tapping the button sends an HPLANTFORM_EXIT event through the
 * view's own EventDispatcher. Listeners registered with addEventListener receive that event, so
 * they must be added before the user taps.
 */
package com.zalveren.jsframework.activity;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.jsframework.events.Event;
import com.zalveren.jsframework.events.EventDispatcher;
import com.zalveren.jsframework.events.ExEvent;
import com.zalveren.jsframework.events.Html5WebEvent;

public class ErrorPageView extends RelativeLayout implements ExEvent{
	/**
	 * Holds the listeners, by event type, that this view's dispatchEvent notifies.
	 */
	private EventDispatcher eventD=new EventDispatcher();
	
	public ErrorPageView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.parseColor("#efefef"));
		// These wrap-content parameters with CENTER_IN_PARENT keep the column in the middle of the
		// full-screen parent whatever size its children end up.
		RelativeLayout.LayoutParams rltp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rltp.alignWithParent=true;
		rltp.addRule(RelativeLayout.CENTER_IN_PARENT);
		LinearLayout errorLayout=new LinearLayout(context);
		errorLayout.setLayoutParams(rltp);
		ErrorPageView.this.addView(errorLayout);
		errorLayout.setOrientation(LinearLayout.VERTICAL);
		errorLayout.setGravity(Gravity.CENTER);
		// Each image is read from the classpath, and the stream is closed as soon as it has been
		// decoded to a Bitmap.
		InputStream is = getClass().getClassLoader().getResourceAsStream("img/erimg.png");
		Bitmap errorImageBitmap=BitmapFactory.decodeStream(is);
		closeStream(is);
		ImageView iv=new ImageView(context);
		iv.setImageBitmap(errorImageBitmap);
		errorLayout.addView(iv);
		TextView tv=new TextView(context);
		tv.setText("Sorry！游戏中心丢下大家自己去玩耍了...");
		errorLayout.addView(tv);
		InputStream is2 = getClass().getClassLoader().getResourceAsStream("img/sure.png");
		Bitmap btnBitmap=BitmapFactory.decodeStream(is2);
		closeStream(is2);
		ImageView ivBtn=new ImageView(context);
		ivBtn.setImageBitmap(btnBitmap);
		errorLayout.addView(ivBtn);
		// The only interaction on this page is this tap, which asks listeners to leave through the
		// exit event.
		ivBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dispatchEvent(new Html5WebEvent(this, "HPLANTFORM_EXIT", "", ""));
			}
		});
	}
	
	/**
	 * Closing is best effort: a null stream is ignored and an IOException from close is swallowed,
	 * so the constructor is not interrupted.
	 */
	private static void closeStream(InputStream in) {
		if (in == null) return;
		try {
			in.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * Left empty, so events sent to this view as a listener have no effect.
	 */
	public void exEvent(Event e) {
		
	}

	public void addEventListener(String type, ExEvent listener) {
		eventD.addEventListener(type, listener);
	}

	public void removeEventListener(String type, ExEvent listener) {
		eventD.removeEventListener(type, listener);
	}

	public void dispatchEvent(Event e) {
		eventD.dispatchEvent(e);
	}
}
