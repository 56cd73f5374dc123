package com.dorraro.util;

import android.content.Context;

import com.tg.live.util.ApiUrls;

/** Where a share was started from (1: a room), and where the account server is. */
public class ShareConfig {
	public static int source;
	public final String host;

	private ShareConfig(String host) {
		this.host = host;
	}

	public static ShareConfig get(Context context) {
		return new ShareConfig(ApiUrls.mobileHost);
	}
}
