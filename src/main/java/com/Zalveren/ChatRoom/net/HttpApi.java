package com.Zalveren.ChatRoom.net;

import com.Zalveren.ChatRoom.entity.StartAds;
import com.Zalveren.ChatRoom.entity.Version;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.SignTask;
import com.tg.live.net.LiveApi;
import com.tg.live.util.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/** The older app's requests to the app's HTTP API, answered through an HttpCallback. */
public class HttpApi {
	private static final HttpApi INSTANCE = new HttpApi();

	public static HttpApi getInstance() {
		return INSTANCE;
	}

	/** The newest version of the app (ptype 3: Android). */
	public void checkVersion(HttpCallback<Version> callback) {
		deliver(RxHttp.get(ApiUrls.buildMobileUrl("Api/Version/getAppVersion.aspx?ptype=3")).asClass(Version.class), callback);
	}

	/** The ad of the start page; type: the ad place (9 the start page). */
	public void getStartAds(HttpCallback<StartAds> callback, int type) {
		deliver(RxHttp.get(ApiUrls.buildMobileUrl("Api/Ad/getStartAd.aspx")).add("type", type).asResponse(StartAds.class), callback);
	}

	/** The user's sign-in task of the day (its day, state and coins). */
	public void getSignTask(int userIdx, HttpCallback<SignTask> callback) {
		deliver(RxHttp.postForm("v2_5_7/sign/sign_list.aspx?useridx=" + userIdx).setDomainToMobileIfAbsent().asClass(SignTask.class), callback);
	}

	/** Signs the user in for the day. */
	public void signIn(int userIdx, HttpCallback callback) {
		deliver(LiveApi.getSignStatus(userIdx), callback);
	}

	/** A hot room to go to. */
	public void getRoomHome(HttpCallback<RoomHome> callback) {
		deliver(RxHttp.get("/live/get_randomhot.aspx").setDomainToRoomIfAbsent().asResponse(RoomHome.class), callback);
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(Observable<T> request, HttpCallback callback) {
		request.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback::onSuccess, e -> callback.onFailure(e.getMessage()));
	}
}
