/*
 * Shows the recharge and upgrade screen for a VIP level passed in the launching intent. It wires
 * the four VIP rows and the recharge button to listeners, and startRechargeWay forwards to the
 * payment method screen. The title is reset in onCreate and again on each onResume. Any key press
 * either returns to the chat room, when AppConfig.returnToChatRoom is 1, or just closes the
 * screen.
 */
package com.dorraro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.show.ChatRoom;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.BaseActivity;
import com.Zalveren.ChatRoom.R;
import com.dorraro.common.config.AppConfig;
import com.dorraro.model.UserInfo;
import com.dorraro.task.InfoCallback;

public class AccountRechargeActivity extends BaseActivity {
    private Button rechargeButton;
    private TextView titleText;
    private Button upgradeButton;
    private RelativeLayout vipLayout1;
    private RelativeLayout vipLayout2;
    private RelativeLayout vipLayout3;
    private RelativeLayout vipLayout4;
    int vipLevel;
    long userId = -1L;
    String message = "";
    UserInfo rechargeRecord = null;
    private int state = 1;
	UserStatus userStatus;
    private InfoCallback callback = new RechargeCallback(this);

    private void refreshTitle() {
        upgradeButton.setVisibility(View.GONE);
		titleText.setText("充值&升级");
    }

    // Opens the payment method screen for the selected VIP level and closes this one
    static void startRechargeWay(AccountRechargeActivity activity) {
        Intent intent = new Intent(activity, RechargeWayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", AppConfig.rechargeType);
        bundle.putInt("vip", activity.vipLevel);
        intent.putExtras(bundle);
        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_recharge);
        // The launching intent must carry extras, since getExtras returns null otherwise and this
        // call throws. RechargeResultActivity supplies this key when it sends the user back here.
        vipLevel = getIntent().getExtras().getInt("rechargevip");
        rechargeButton = (Button) findViewById(R.id.account_recharge_rechargebtn);
        titleText = (TextView) findViewById(R.id.titlebar_back_text);
        upgradeButton = (Button) findViewById(R.id.account_recharge_upgradebtn);
        vipLayout1 = (RelativeLayout) findViewById(R.id.rechargeserv_vip1);
        vipLayout2 = (RelativeLayout) findViewById(R.id.rechargeserv_vip2);
        vipLayout3 = (RelativeLayout) findViewById(R.id.rechargeserv_vip3);
        vipLayout4 = (RelativeLayout) findViewById(R.id.rechargeserv_vip4);
        state = 1;
        refreshTitle();
        rechargeButton.setOnClickListener(new RechargeButtonListener(this));
        vipLayout1.setOnClickListener(new VipLayoutListener1(this));
        vipLayout2.setOnClickListener(new VipLayoutListener2(this));
        vipLayout3.setOnClickListener(new VipLayoutListener3(this));
        vipLayout4.setOnClickListener(new VipLayoutListener4(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        // Ends any method trace started through android.os.Debug in this process.
        Debug.stopMethodTracing();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key code, not just back, so any key press leaves this screen.
        if (AppConfig.returnToChatRoom == 1) {
            startActivity(new Intent(this, ChatRoom.class));
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        state = 0;
        refreshTitle();
    }
}
