package com.Zalveren.ChatRoom.net;

import com.Zalveren.ChatRoom.entity.StartAds;
import com.Zalveren.ChatRoom.entity.Version;
import com.tg.live.util.ApiUrls;

import b.a.e.r;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The older app's requests to the app's HTTP API, answered through an HttpCallback. */
public class HttpApi {
	private static final HttpApi INSTANCE = new HttpApi();

	public static HttpApi getInstance() {
		return INSTANCE;
	}

	/** The newest version of the app (ptype 3: Android). */
	public void checkVersion(HttpCallback<Version> callback) {
		deliver(r.a(ApiUrls.buildMobileUrl("Api/Version/getAppVersion.aspx?ptype=3")).a(Version.class), callback);
	}

	/** The ad of the start page; type: the ad place (9 the start page). */
	public void getStartAds(HttpCallback<StartAds> callback, int type) {
		deliver(r.a(ApiUrls.buildMobileUrl("Api/Ad/getStartAd.aspx")).a("type", type).d(StartAds.class), callback);
	}

	private static <T> void deliver(Observable<T> request, HttpCallback<T> callback) {
		request.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback::onSuccess, e -> callback.onFailure(e.getMessage()));
	}
}
