package com.Zalveren.ChatRoom.net;

import com.Zalveren.ChatRoom.entity.RoomHomeList;
import com.tg.live.entity.MeFollowList;
import com.tg.live.util.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/** The older app's requests to the app's HTTP API, answered on the main thread through a ResponseCallback. */
public class ApiClient {
	private static final ApiClient INSTANCE = new ApiClient();

	public static ApiClient getInstance() {
		return INSTANCE;
	}

	/** The user's fans (type 2 of the follow info), first page. */
	public void getFansList(String userIdx, ResponseCallback<MeFollowList> callback) {
		deliver(RxHttp.postForm(ApiUrls.userFollowInfoTypePath).setDomainToMainIfAbsent()
				.add("useridx", userIdx).add("type", 2).add("page", 1)
				.asResponse(MeFollowList.class), callback);
	}

	/** action 1 follows toIdx, 2 stops following; the answer is the server's status. */
	public void changeFollow(int userIdx, int toIdx, int action, ResponseCallback callback) {
		deliver(RxHttp.get("/live/userFollow.aspx").setDomainToRoomIfAbsent()
				.add("useridx", userIdx).add("touseridx", toIdx).add("type", action)
				.asResponse(String.class), callback);
	}

	/** A page of the room list of one kind (6: the service rooms). */
	public void request(int type, int page, ResponseCallback<RoomHomeList> callback) {
		deliver(RxHttp.get(ApiUrls.partListPath).setDomainToRoomIfAbsent().add("type", type).add("page", page)
				.asResponse(RoomHomeList.class), callback);
	}

	/** The user's cash, as the server writes it (a decimal number). */
	public void request(int userIdx, String userName, String password, ResponseCallback<String> callback) {
		deliver(RxHttp.get(ApiUrls.buildMobileUrl(ApiUrls.userCashPath))
				.add("useridx", userIdx).add("userid", userName).add("pwd", password)
				.asString(), callback);
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(Observable<T> request, ResponseCallback callback) {
		request.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback::onSuccess, e -> callback.onFailure(e.getMessage()));
	}
}
