/*
 * Starts a QQ login through the Tencent SDK with this object as its listener; the QQ app's answer
 * reaches the SDK only when the host activity forwards its onActivityResult here. An SDK error
 * posts a failure with the login-failed text, and cancelling posts a failure with no message.
 */
package com.tg.live.third.login;

import android.app.Activity;
import android.content.Intent;

import com.Zalveren.ChatRoom.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tg.live.util.ThirdPartyConstants;

/** The login of code 1, through the QQ app. */
public class QqLogin extends ThirdPartyLogin implements IUiListener {
    private final Tencent tencent;

    public QqLogin(Activity activity) {
        super(activity);
        tencent = Tencent.createInstance(ThirdPartyConstants.QQ_APP_ID, activity);
    }

    @Override
    public void start() {
        tencent.login(activity, "all", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the SDK, which reports back through this listener's onComplete,
        // onError or onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
        fail(activity.getString(R.string.login_fail));
    }

    @Override
    public void onCancel() {
        // A null error marks a cancel rather than a fault.
        fail(null);
    }
}
