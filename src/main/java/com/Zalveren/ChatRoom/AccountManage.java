/*
 * Manages saved login accounts: onCreate loads the stored accounts from DataHelper into an
 * AccountAdapter list with a clickable footer, attaches the button and item listeners, and
 * prepares a ShareTask for normal logins. The static helpers take an AccountManage and share the
 * static userInfo. login sends results to loginHandler or dataHandler, rememberAccount saves the
 * selected account, and loadUserSettings loads its settings. Each database step opens DataHelper,
 * makes one call and closes it again.
 */
package com.Zalveren.ChatRoom;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.Global.UserStatus;
import com.login.PhoneLoginTask;
import com.dorraro.adapter.AccountAdapter;
import com.dorraro.db.DataHelper;
import com.dorraro.model.UserInfo;
import com.dorraro.util.LoadingDialog;
import com.dorraro.util.Logger;
import com.dorraro.util.ShareConfig;
import com.ui.ScrollViewWithListView;
import share.LoginRequest;
import share.LoginType;
import share.ShareTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountManage extends BaseActivity {

    private Button btn_add;//增加账号
    Button btn_login;//立即登录
    Button btn_register;//马上注册
    private Button btn_delete;

    /**
     * Static, so the selected account is shared by all instances and the static helpers; it must
     * be set before login, rememberAccount or loadUserSettings runs.
     */
    static UserInfo userInfo;//用户信息
    AccountAdapter adapter;
    private ScrollViewWithListView myList;
    private View footView;

    List list;//账号列表

    LoadingDialog dialog;

    DataHelper db = null;

    //关闭当前房间会话，并隐藏大厅的信息栏
    static void closeRoomSession() {
        try {
            // Does nothing when no room session is open; the lobby bar is hidden only when an
            // AreaList activity is found under that name.
            if (UserStatus.roomSession != null) {
                UserStatus.roomSession.close();
                UserStatus.roomSession = null;
                Activity activity = UserStatus.findActivity("AreaList");
                if (activity != null) {
                    ((AreaList) activity).hideUserInfoBar();
                }
            }
        } catch (Exception e) {
        }
    }

    //保存当前登录的账号
    static void rememberAccount(AccountManage manage) {
        com.Global.UserInfo account = ((UserStatus) manage.getApplication()).settings;
        long uid = Long.valueOf(account.userId);
        // A blank name or password on the selection is replaced by the application's current
        // credentials, so the saved row takes the logged-in pair.
        if (TextUtils.isEmpty(userInfo.userName) || TextUtils.isEmpty(userInfo.password)) {
            userInfo.userName = account.getUserName();
            userInfo.password = account.getPassword();
        }
        manage.db = DataHelper.getInstance(manage);
        manage.db.open();
        manage.db.saveAccount(userInfo.userName, userInfo.password, uid, System.currentTimeMillis());
        manage.db.close();
    }

    //读取该账号的设置
    static void loadUserSettings(AccountManage manage) {
        manage.db = DataHelper.getInstance(manage);
        manage.db.open();
        // Replaces the global dataManager with the settings stored under the selected account's
        // id.
        UserStatus.dataManager = manage.db.getSettings(userInfo.id);
        manage.db.close();
    }

    static void login(AccountManage manage) {
        // The loading dialog is built once and reused for later logins.
        if (manage.dialog == null) {
            manage.dialog = new LoadingDialog(manage, "正在登录...");
        }
        manage.dialog.progressDialog.show();
        Logger.debug(manage.tag, userInfo.toString());
        //11位且以1开头的账号按手机号登录
        if (userInfo.userName.length() == 11 && userInfo.userName.charAt(0) == '1') {
            new PhoneLoginTask(manage.loginHandler, userInfo.userName).execute(new HashMap[0]);
        } else {
            LoginRequest request = new LoginRequest(LoginType.NORMAL, userInfo.userName, userInfo.password);
            manage.loginTask.login(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_manage);

        myList = (ScrollViewWithListView) findViewById(R.id.lv_account);
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_login = (Button) findViewById(R.id.btn_ac_login);
        btn_register = (Button) findViewById(R.id.btn_ac_register);
        btn_delete = (Button) findViewById(R.id.btn_ac_delete);

        footView = LayoutInflater.from(this).inflate(
                R.layout.avatar_footer_item, null);
        myList.addFooterView(footView);

        ArrayList accounts = new ArrayList();

        db = DataHelper.getInstance(this);
        db.open();
        accounts = db.getAccounts();
        db.close();
        adapter = new AccountAdapter(this, accounts);
        myList.setAdapter(adapter);

        btn_login.setOnClickListener(new LoginClickListener(this));

        btn_register.setOnClickListener(new RegisterClickListener(this));

        btn_add.setOnClickListener(new AddAccountClickListener(this));

        footView.setOnClickListener(new FooterClickListener(this));

        myList.setOnItemClickListener(new AccountItemClickListener(this));

        btn_delete.setOnClickListener(new DeleteClickListener(this));


        // loginTask exists only after this line, so login must not run before onCreate; its
        // results come back through dataHandler.
        loginTask = new ShareTask(this, dataHandler);
        loginTask.init(ShareConfig.get(this));
    }

    ShareTask loginTask;
    Handler loginHandler = new LoginHandler(this);
    Handler dataHandler = new DataHandler(this);
}
