/*
 * Wraps the app's HTTP calls as RxJava Observables built with RxHttp, most of them parsing the
 * reply into an entity type and delivering it on the Android main thread. The follow call is the
 * one with side effects: after its HTTP request succeeds, it pushes socket messages through
 * BaseSocket and updates the FollowManager cache, so local follow state only changes once the
 * server has answered. openStream differs from the rest: it blocks and returns a raw
 * HttpURLConnection stream instead of an Observable.
 */
package com.tg.live.net;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.parse.SimpleParser;

import com.tg.live.AppHolder;
import com.tg.live.entity.IPLocation;
import com.tg.live.entity.PageList;
import com.tg.live.entity.Response;
import com.tg.live.entity.ResponseT;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.Update;
import com.tg.live.entity.VoiceGame;
import com.tg.live.manager.FollowManager;
import com.tg.live.net.parser.ResponseParser;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

public class LiveApi {

    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * A follow value of 1 follows and any other value unfollows; showMsg only controls the extra
     * 60067 socket message on the follow branch.
     */
    public static Observable<String> followUserAndNotify(final int followIdx, final int follow, final boolean showMsg) {
        final RxHttp request = RxHttp.get("/live/userFollow.aspx").setDomainToRoomIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("touseridx", followIdx)
                .add("type", follow);
        return Observable.fromCallable((Callable<String>) () -> {
            // Runs synchronously on the io scheduler. If execute throws, none of the socket or
            // cache updates below happen, and the error reaches the subscriber on the main thread.
            String message = request.execute(ResponseParser.create(String.class));
            FollowManager followManager = FollowManager.getInstance();
            if (follow == 1) {
                if (showMsg) {
                    BaseSocket.getInstance().sendMsg(60067, 12,
                            AppHolder.getInstance().getUserIdx(), followIdx);
                }
                // Order on follow: the optional 60067 message, then followUser, then the 310050
                // message, then the local cache add.
                BaseSocket.getInstance().followUser(followIdx);

                BaseSocket.getInstance().sendMsg(310050, 3,
                        AppHolder.getInstance().getUserIdx(), followIdx);
                followManager.addFollow(followIdx);
            } else {
                followManager.removeFollow(followIdx);
            }
            // This runs on both branches, so a single follow or unfollow flags the FollowManager
            // cache as loaded.
            followManager.setLoaded(true);
            return message;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<String> followUser2(int followIdx, int follow) {
        return followUserAndNotify(followIdx, follow, false);
    }

    public static Observable<IPLocation> getIpLocation(String ip) {
        String requestUrl = "" + ip;
        // The anonymous SimpleParser subclass keeps the generic ResponseT<IPLocation> type for
        // parsing; map then unwraps just the data payload.
        return RxHttp.get(requestUrl).asParser(new SimpleParser<ResponseT<IPLocation>>() {
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map((Function<ResponseT<IPLocation>, IPLocation>) ResponseT::getData);
    }

    public static Observable<PageList<RoomHome>> getSearchRooms() {
        return RxHttp.get("/live/search_tui.aspx").setDomainToRoomIfAbsent()
                .asResponsePageList(RoomHome.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static Observable<String> getSignStatus(int userIdx) {
        return RxHttp.get(ApiUrls.buildMobileUrl("v2_5_7/sign/sign_get.aspx") + "?useridx=" + userIdx)
                .asClass(Response.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(LiveApi::checkSignResponse);
    }

    /**
     * Throws IOException carrying the server message whenever the response code differs from the
     * constant it is compared with, which subscribers of getSignStatus receive as onError.
     * Otherwise the message itself is the result.
     */
    private static String checkSignResponse(Response response) throws Exception {
        if (!"".equals(response.getCode())) {
            throw new IOException(response.getMsg());
        }
        return response.getMsg();
    }

    public static Observable<Update> getLatestVersion() {
        return RxHttp.get(ApiUrls.buildMobileUrl("Api/Version/getAppVersion.aspx?ptype=3"))
                .asClass(Update.class);
    }

    /**
     * This call blocks, so on Android it must run off the main thread. It returns null on any
     * non-200 status or IOException, and the caller owns closing the returned stream.
     */
    public static InputStream openStream(String apkUrl) {
        try {
            URL url = new URL(apkUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return conn.getInputStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Observable<List<VoiceGame>> getVoiceGames() {
        return RxHttp.postForm(ApiUrls.yuebaHost + "/Index/getVoiceGameList")
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponseList(VoiceGame.class);
    }
}
