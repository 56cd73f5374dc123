package com.Zalveren.ChatRoom.net;

import com.Zalveren.ChatRoom.entity.RoomHomeList;
import com.tg.live.entity.MeFollowList;
import com.tg.live.util.ApiUrls;

import b.a.e.r;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The older app's requests to the app's HTTP API, answered on the main thread through a ResponseCallback. */
public class ApiClient {
	private static final ApiClient INSTANCE = new ApiClient();

	public static ApiClient getInstance() {
		return INSTANCE;
	}

	/** The user's fans (type 2 of the follow info), first page. */
	public void getFansList(String userIdx, ResponseCallback<MeFollowList> callback) {
		deliver(r.k(ApiUrls.userFollowInfoTypePath).m()
				.a("useridx", userIdx).a("type", 2).a("page", 1)
				.d(MeFollowList.class), callback);
	}

	/** action 1 follows toIdx, 2 stops following; the answer is the server's status. */
	public void changeFollow(int userIdx, int toIdx, int action, ResponseCallback callback) {
		deliver(r.a("/live/userFollow.aspx").k()
				.a("useridx", userIdx).a("touseridx", toIdx).a("type", action)
				.d(String.class), callback);
	}

	/** A page of the room list of one kind (6: the service rooms). */
	public void request(int type, int page, ResponseCallback<RoomHomeList> callback) {
		deliver(r.a(ApiUrls.partListPath).k().a("type", type).a("page", page)
				.d(RoomHomeList.class), callback);
	}

	/** The user's cash, as the server writes it (a decimal number). */
	public void request(int userIdx, String userName, String password, ResponseCallback<String> callback) {
		deliver(r.a(ApiUrls.buildMobileUrl(ApiUrls.userCashPath))
				.a("useridx", userIdx).a("userid", userName).a("pwd", password)
				.v(), callback);
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(Observable<T> request, ResponseCallback callback) {
		request.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback::onSuccess, e -> callback.onFailure(e.getMessage()));
	}
}
