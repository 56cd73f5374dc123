/*
 * Sends user-account requests and reports each outcome as an EventBus EventElectronic carrying a
 * numeric code. requestElectronic sends an icon reference, and on reply code "100" it chains the
 * contract update. A failure at that first step posts 103. The contract step posts 100 on "A00006"
 * and 101 otherwise. fetchUserInfo reloads the user, copies the phone number and anchor level into
 * the cached user info, and posts 102 with the decoded real name.
 */
package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.Response;
import com.tg.live.entity.User;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.net.UrlSalter;
import com.tg.live.third.codec.Base64Codec;
import com.tg.live.util.ApiUrls;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.Observable;

import rxhttp.wrapper.param.RxHttp;

public class UserManager {

    private static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void requestElectronic(String iconUrl) {
        // Replies are observed on the main thread. ensureSuccess turns any code other than "100"
        // into an IOException, so such a reply reaches postElectronicError instead of
        // onElectronicResponse.
        RxHttp.get(ApiUrls.fileHost + "/YBQnew/file")
                .add("username", iconUrl)
                .add("idx", AppHolder.getInstance().getUserIdx())
                .add("froms", 9158)
                .asClass(Response.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(UserManager::ensureSuccess)
                .subscribe(this::onElectronicResponse, UserManager::postElectronicError);
    }

    private static void ensureSuccess(Response response) throws Exception {
        if (!"100".equals(response.getCode())) {
            throw new IOException(response.getMsg());
        }
    }

    private void onElectronicResponse(Response response) throws Exception {
        updateContract();
    }

    private static void postElectronicError(Throwable e) throws Exception {
        EventElectronic event = new EventElectronic();
        event.setCode(103);
        EventBus.getDefault().post(event);
    }

    private void updateContract() {
        // A single event object is created per call, and whichever handler runs sets its code.
        EventElectronic event = new EventElectronic();
        RxHttp.get("v2_5_7/user/updateUserContract.aspx")
                .setDomainToMobileIfAbsent()
                .add("uid", AppHolder.getInstance().getUserIdx())
                .add("sKey", AppHolder.getInstance().userInfo.getToken())
                .asClass(Response.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(UserManager::ensureContractUpdated)
                .subscribe(response -> postContractSuccess(event, response), e -> postContractFailure(event, e));
    }

    /**
     * Only code "A00006" counts as success; any other reply, like a transport error, ends in code
     * 101.
     */
    private static void ensureContractUpdated(Response response) throws Exception {
        if (!"A00006".equals(response.getCode())) {
            throw new IOException(response.getMsg());
        }
    }

    private static void postContractSuccess(EventElectronic event, Response response) throws Exception {
        event.setCode(100);
        EventBus.getDefault().post(event);
    }

    private static void postContractFailure(EventElectronic event, Throwable e) throws Exception {
        event.setCode(101);
        EventBus.getDefault().post(event);
    }

    public void fetchUserInfo() {
        // Errors are only printed, and no event is posted on failure, unlike in the electronic
        // flow.
        requestUserInfo().subscribe(UserManager::postUserInfo, Throwable::printStackTrace);
    }

    /** The whole signed-in user, as the server holds it. */
    public Observable<User> requestUserInfo() {
        // Reads AppHolder's userInfo several times, so a signed-in user must be set before this is
        // called.
        String password = AppHolder.getInstance().userInfo.getPassword();
        int userIdx = AppHolder.getInstance().getUserIdx();
        // The fields are joined into one query string, which is sent through UrlSalter as the
        // single "param" form field. The password goes in as its MD5 hash, also passed through
        // UrlSalter.
        String param = "userId=" + AppHolder.getInstance().userInfo.getUserName()
                + "&userIdx=" + userIdx
                + "&cache=false"
                + "&pType=1"
                + "&password=" + UrlSalter.obfuscate(Md5Utils.md5(password));
        return RxHttp.postForm("v2_5_7/user/getUserInfo.aspx")
                .setDomainToMobileIfAbsent()
                .add("param", UrlSalter.encodeAndObfuscate(param))
                .asResponse(User.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Runs on the main thread. The real name arrives Base64-encoded and becomes a String in the
     * platform's default charset.
     */
    private static void postUserInfo(User user) throws Exception {
        AppHolder.getInstance().getUserInfo().setAllPhoneNum(user.getPhoneNum());
        AppHolder.getInstance().getUserInfo().setStarLevel(user.getAnchorLevel());
        EventElectronic event = new EventElectronic();
        event.setCode(102);
        event.setStarLevel(user.getAnchorLevel());
        event.setRealName(new String(Base64Codec.decode(user.getRealName())));
        EventBus.getDefault().post(event);
    }

}
