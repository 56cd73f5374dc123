/*
 * Shows the profile of the account passed in by a QR scan and, on confirm, asks the server to log
 * in the session named by the scanned key. onCreate binds the views and calls loadUserInfo, which
 * stores the "user" and "qr_key" extras in fields and fills the views from them. sendScanLogin
 * later sends those same stored values. Every click closes the screen. Only the confirm button
 * sends the request first, and the request's outcome is reported by a toast that may appear after
 * the screen has closed.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import network.http.request.HttpClient;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.ResponseT;
import com.tg.live.entity.User;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScanLoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameView;
    private CircleImageView avatarView;
    private TextView idView;
    private GradeLevelView levelView;
    private ImageView sexView;
    private User user;
    private String qrKey;

    @Override
    public String initTitle() {
        return getString(R.string.scan_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_scan_login);
        avatarView = findViewById(R.id.user_icon);
        nameView = findViewById(R.id.tv_name);
        sexView = findViewById(R.id.iv_sex);
        levelView = findViewById(R.id.gv_level);
        idView = findViewById(R.id.tv_id);
        TextView mSure = findViewById(R.id.tv_sure);
        TextView mCancel = findViewById(R.id.tv_cancel);
        mSure.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras are read with getSerializable and cast, so "qr_key" must hold a String
            // or the cast throws.
            user = (User) bundle.getSerializable("user");
            qrKey = (String) bundle.getSerializable("qr_key");
            avatarView.setImage(user.getPhoto());
            idView.setText(getString(R.string.scan_id, user.getIdx()));
            nameView.setText(user.getScreenName());
            // Only gender 1 shows the boy icon; 0 and any other value show the girl icon.
            if (user.getGender() == 1) {
                sexView.setImageResource(R.drawable.icon_boy);
            } else {
                sexView.setImageResource(R.drawable.icon_girl);
            }
            levelView.setLevelInfo(user.getLevel(), user.getFrogLevel(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm sends the request and then finishes, while cancel and any other view only
        // finish, so no click leaves the screen open.
        switch (view.getId()) {
            case R.id.tv_sure:
                sendScanLogin();
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                finish();
        }
    }

    private void sendScanLogin() {
        // The key is encoded in two Base64 layers. The stored password is encoded and placed into
        // "userid=<idx>&pwd=<encoded>", and that whole string is encoded again. Base64.DEFAULT
        // wraps long output and ends with a newline, so both layers carry those line breaks.
        String requestPwd = "userid=" + user.getIdx() + "&pwd=" + Base64.encodeToString(AppHolder
                .getInstance().getUserPassword().getBytes(), Base64.DEFAULT);
        String request = Base64.encodeToString(requestPwd.getBytes(), Base64.DEFAULT);
        HttpClient.create("/V7.1/scLoginOperate.aspx")
                .params()
                .add("type", String.valueOf(0))
                .add("uuid", qrKey)
                .add("key", request)
                .add("rec", String.valueOf(0))
                .add("logintype", "android_9158")
                .asClass(ResponseT.class)
                // Not bound to this screen, which closes at once: the result's toast comes after it.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScanLoginActivity::handleLoginResult, error -> ToastUtils.showResToast(R.string.scan_error));
    }

    /**
     * Only the response code "A00006" shows the success toast. Any other code, like any error from
     * the request, shows scan_error. As a static method it holds no reference to the closed
     * activity.
     */
    private static void handleLoginResult(ResponseT response) throws Exception {
        if ("A00006".equals(response.getCode())) {
            ToastUtils.showResToast(R.string.scan_success);
        } else {
            ToastUtils.showResToast(R.string.scan_error);
        }
    }
}
