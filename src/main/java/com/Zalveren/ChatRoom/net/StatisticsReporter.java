package com.Zalveren.ChatRoom.net;

import android.content.Context;

import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.util.ApiUrls;

import b.a.e.r;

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
		send(r.l(ApiUrls.buildTuiRegUrl("/mob/mob_settle.aspx?"))
				.a("useridx", String.valueOf(userId()))
				.a("video", String.valueOf(video))
				.a("times", String.valueOf(time)));
	}

	/** since: when the user came online, in milliseconds; sent as minutes online. */
	public static void reportOnlineTime(Context context, long since) {
		long minutes = since == 0 ? 0 : (System.currentTimeMillis() - since) / 60000;
		send(r.l(ApiUrls.buildMobClientUrl("Mobile_finish.aspx?"))
				.a("useridx", String.valueOf(userId()))
				.a("onlinetime", String.valueOf(minutes)));
	}

	public static void reportAdConversion(Context context) {
		send(r.l(ApiUrls.buildTuiRegUrl("/mob/mob_pay.aspx?"))
				.a("useridx", String.valueOf(userId())));
	}

	/** A tap on the start page's ad. */
	public static void reportAdClick(int adIdx, int type) {
		send(r.l(ApiUrls.buildTuiRegUrl("/mob/mob_adclick.aspx?"))
				.a("adidx", String.valueOf(adIdx))
				.a("type", String.valueOf(type)));
	}

	/** A start of the app: the kind of start and where it came from. */
	public static void reportStartup(Context context, int type, int platform, int from, int channel) {
		send(r.l(ApiUrls.buildTuiRegUrl("/mob/mob_start.aspx?"))
				.a("useridx", String.valueOf(userId()))
				.a("type", String.valueOf(type))
				.a("platform", String.valueOf(platform))
				.a("from", String.valueOf(from))
				.a("channel", String.valueOf(channel)));
	}

	/** The device the app runs on. */
	public static void reportDevice(Context context) {
		send(r.l(ApiUrls.buildTuiRegUrl("/mob/mob_device.aspx?"))
				.a("model", android.os.Build.MODEL)
				.a("os", String.valueOf(android.os.Build.VERSION.SDK_INT)));
	}

	/** The day's first use of the app. */
	public static void reportActive(Context context) {
		send(r.l(ApiUrls.buildTuiRegUrl("/mob/mob_active.aspx?"))
				.a("useridx", String.valueOf(userId())));
	}

	private static void send(r request) {
		request.v().subscribe(reply -> { }, error -> { });
	}
}
