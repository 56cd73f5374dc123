/*
 * Backs the phone-based password screens by sending form requests through RxHttp to the mobile
 * domain and reporting results as toasts and two LiveData fields. verifyPhone RSA-encrypts a query
 * string and reports only failures. setSecondPwd and findBackPwd MD5-hash the new password and
 * send a chk hash built from an id, a millisecond timestamp and the code; their outcome goes to
 * resultLiveData. checkForgetUser posts the account found for an idx to userInfoLiveData. The last
 * three deliver their callbacks on the Android main thread.
 */
package com.tg.live.ui.module.voice.account;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import rxhttp.wrapper.param.RxHttp;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseViewModel;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.crypto.RsaUtil;
import com.tg.live.entity.ForgetUserInfo;
import com.tg.live.entity.ResponseT;
import com.tg.live.manager.AccountStateManager;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.ToastUtils;

public class PhonePwdViewModel extends BaseViewModel {

    /**
     * Receives the server's success flag from setSecondPwd, which may be false, and true from
     * findBackPwd; postValue lets it be set from any thread.
     */
    private MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    private MutableLiveData<ForgetUserInfo> userInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<ForgetUserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public PhonePwdViewModel(Application application) {
        super(application);
    }

    /**
     * 验证手机号
     */
    public void verifyPhone(String phone) {
        // Only the current user idx and the phone number vary; userId=-1, level=0, code=0 and
        // pType=2 are fixed. The whole string is RSA-encrypted and sent as the single "param"
        // field.
        String data = "userIdx=" + AppHolder.getInstance().getUserIdx() + "&userId=-1&level=0&number=" + phone + "&code=0&pType=2";
        String param = RsaUtil.encrypt(data, RsaUtil.getPublicKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>"));
        // The success value is discarded, so only a failure is visible to the user, as a toast of
        // the exception message.
        RxHttp.postForm("Api/PhoneBind/VerifyPhone.aspx")
                .setDomainToMobileIfAbsent().add("param", param)
                .asClass(Object.class)
                .subscribe(o -> { }, (ErrorConsumer) throwable -> ToastUtils.showText(throwable.getMessage()));
    }

    /**
     * 设置二级密码
     */
    public void setSecondPwd(String userId, String code, String phone, String pwd) {
        // One clock reading feeds both the chk hash and the timestamp field, so the two always
        // match; reading the clock twice could make them differ.
        long timeMillis = System.currentTimeMillis();
        // The parts are joined with no separators: userId "42", time 1000 and code "7" hash the
        // prefix followed by "4210007".
        String chk = Md5Utils.md5("CHK_SALT_PLACEHOLDER" + userId + timeMillis + code);
        // Lower-cased so the hex digest is sent in one case, whatever case Md5Utils returns.
        String passWord = Md5Utils.md5(pwd).toLowerCase();
        RxHttp.postForm("v3_7_3/SetSecondPwd.aspx")
                .setDomainToMobileIfAbsent().add("userid", userId).add("phoneNum", phone).add("codeNum", code)
                .add("secondpwd", passWord)
                .add("chk", chk)
                .add("timestamp", timeMillis)
                .asClass(ResponseT.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSetSecondPwdSuccess, (ErrorConsumer) PhonePwdViewModel::onSetSecondPwdError);
    }

    /**
     * Shows the server message, stores the success flag in AccountStateManager, calls notifyChange
     * with 130011, and then posts the flag; the flag is posted even when isSuccess is false.
     */
    private void onSetSecondPwdSuccess(ResponseT responseT) throws Exception {
        ToastUtils.showText(responseT.getMsg());
        AccountStateManager.getInstance().setSecondPwdState(responseT.isSuccess());
        AccountStateManager.getInstance().notifyChange(130011, "", 0L);
        resultLiveData.postValue(responseT.isSuccess());
    }

    /**
     * Only shows a toast; resultLiveData is not updated, so observers get no value when the
     * request fails.
     */
    private static boolean onSetSecondPwdError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
        return false;
    }

    /**
     * 修改密码
     */
    public void findBackPwd(String userIdx, String userId, String code, String phone, String pwd) {
        long timeMillis = System.currentTimeMillis();
        // Same chk scheme as setSecondPwd, but keyed on userIdx instead of userId.
        String chk = Md5Utils.md5("CHK_SALT_PLACEHOLDER" + userIdx + timeMillis + code);
        String passWord = Md5Utils.md5(pwd).toLowerCase();
        RxHttp.postForm("v3_7_3/FindBackPwd_Second.aspx")
                .setDomainToMobileIfAbsent().add("useridx", userIdx).add("userid", userId).add("phoneNum", phone).add("codeNum", code)
                .add("pwd", passWord)
                .add("chk", chk)
                .add("timestamp", timeMillis)
                .asResponse(String.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFindBackPwdSuccess, (ErrorConsumer) PhonePwdViewModel::onFindBackPwdError);
    }

    /**
     * The response string is never read; the toast and the posted true depend only on this
     * callback being reached.
     */
    private void onFindBackPwdSuccess(String response) throws Exception {
        ToastUtils.showText("\u5bc6\u7801\u4fee\u6539\u6210\u529f");
        resultLiveData.postValue(true);
    }

    private static boolean onFindBackPwdError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
        return false;
    }

    /**
     * 查询找回密码的用户信息
     */
    public void checkForgetUser(String id) {
        long timeMillis = System.currentTimeMillis();
        // With no verification code in this request, chk covers only the id and the timestamp.
        String chk = Md5Utils.md5("CHK_SALT_PLACEHOLDER" + id + timeMillis);
        RxHttp.postForm("v3_7_3/FindBackPwd_first.aspx")
                .setDomainToMobileIfAbsent().add("useridx", id)
                .add("chk", chk)
                .add("timestamp", timeMillis)
                .asResponse(ForgetUserInfo.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCheckForgetUserSuccess, (ErrorConsumer) PhonePwdViewModel::onCheckForgetUserError);
    }

    private void onCheckForgetUserSuccess(ForgetUserInfo forgetUserInfo) throws Exception {
        // Errors never reach this line, so userInfoLiveData keeps its previous value when the
        // lookup fails.
        userInfoLiveData.postValue(forgetUserInfo);
    }

    private static boolean onCheckForgetUserError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
        return false;
    }
}
