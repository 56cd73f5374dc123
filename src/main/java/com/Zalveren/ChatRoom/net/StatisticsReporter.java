package com.Zalveren.ChatRoom.net;

import android.content.Context;

import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.util.ApiUrls;

import rxhttp.wrapper.param.RxHttp;

/**
 * The older app's usage reports to the app's statistics pages: the start (device, activity, ad taps),
 * a settlement on entering the hall, the online time on leaving it, and a paid recharge. Failures are dropped: a lost report changes
 * nothing for the user.
 */
public class StatisticsReporter {

	private static long userId() {
		UserStatus status = UserStatus.getInstance();
		return status == null ? 0 : status.userSession.getId();
	}

	public static void reportSettle(Context context, int video, long time) {
		send(RxHttp.postForm(ApiUrls.buildTuiRegUrl("/mob/mob_settle.aspx?"))
				.add("useridx", String.valueOf(userId()))
				.add("video", String.valueOf(video))
				.add("times", String.valueOf(time)));
	}

	/** since: when the user came online, in milliseconds; sent as minutes online. */
	public static void reportOnlineTime(Context context, long since) {
		long minutes = since == 0 ? 0 : (System.currentTimeMillis() - since) / 60000;
		send(RxHttp.postForm(ApiUrls.buildMobClientUrl("Mobile_finish.aspx?"))
				.add("useridx", String.valueOf(userId()))
				.add("onlinetime", String.valueOf(minutes)));
	}

	public static void reportAdConversion(Context context) {
		send(RxHttp.postForm(ApiUrls.buildTuiRegUrl("/mob/mob_pay.aspx?"))
				.add("useridx", String.valueOf(userId())));
	}

	/** A tap on the start page's ad. */
	public static void reportAdClick(int adIdx, int type) {
		send(RxHttp.postForm(ApiUrls.buildTuiRegUrl("/mob/mob_adclick.aspx?"))
				.add("adidx", String.valueOf(adIdx))
				.add("type", String.valueOf(type)));
	}

	/** A start of the app: the kind of start and where it came from. */
	public static void reportStartup(Context context, int type, int platform, int from, int channel) {
		send(RxHttp.postForm(ApiUrls.buildTuiRegUrl("/mob/mob_start.aspx?"))
				.add("useridx", String.valueOf(userId()))
				.add("type", String.valueOf(type))
				.add("platform", String.valueOf(platform))
				.add("from", String.valueOf(from))
				.add("channel", String.valueOf(channel)));
	}

	/** The device the app runs on. */
	public static void reportDevice(Context context) {
		send(RxHttp.postForm(ApiUrls.buildTuiRegUrl("/mob/mob_device.aspx?"))
				.add("model", android.os.Build.MODEL)
				.add("os", String.valueOf(android.os.Build.VERSION.SDK_INT)));
	}

	/** The day's first use of the app. */
	public static void reportActive(Context context) {
		send(RxHttp.postForm(ApiUrls.buildTuiRegUrl("/mob/mob_active.aspx?"))
				.add("useridx", String.valueOf(userId())));
	}

	private static void send(RxHttp request) {
		request.asString().subscribe(reply -> { }, error -> { });
	}
}
