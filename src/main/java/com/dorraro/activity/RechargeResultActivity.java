/*
 * Shows the outcome of a recharge from the launching intent's extras. It chooses the next screen
 * from the shared AppConfig.rechargeResult flag. Any key press leads to navigateAfterResult, which
 * may open another screen and always finishes this one.
 */
package com.dorraro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import chatroom.show.ChatRoom;

import com.Zalveren.ChatRoom.BaseActivity;
import com.Zalveren.ChatRoom.R;
import com.dorraro.common.config.AppConfig;
import com.dorraro.util.Logger;

public class RechargeResultActivity extends BaseActivity {
    private Button homeButton;
    private TextView messageText;
    private TextView resultText;   
    private TextView detailText;
    private TextView confirmText;
    private ImageView resultIcon;
    private int fromWhere;
    private int vip;
    private String chargeResult;

    final void navigateAfterResult() {
    	Logger.log(tag, "rechargeResult-->" + AppConfig.rechargeResult);
        // A value of 1 means success, and the chat room opens only when returnToChatRoom is 1. A
        // value of 0 reopens the recharge screen with the same vip under "rechargevip", the key
        // AccountRechargeActivity reads. Any other value just finishes this screen.
        if (AppConfig.rechargeResult == 1) {
            if (AppConfig.returnToChatRoom == 1) {
                startActivity(new Intent(this, ChatRoom.class));
            }
        } else if (AppConfig.rechargeResult == 0) {
            Intent intent = new Intent(this, AccountRechargeActivity.class);
            Bundle args = new Bundle();
            args.putInt("rechargevip", vip);
            intent.putExtras(args);
            startActivity(intent);
        }
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_result);
        homeButton = (Button) findViewById(R.id.account_recharge_rechargebtn);
        messageText = (TextView) findViewById(R.id.titlebar_back_text);
        resultText = (TextView) findViewById(R.id.result_text);
        detailText = (TextView) findViewById(R.id.detail_text);
        confirmText = (TextView) findViewById(R.id.recharge_confirm);
        resultIcon = (ImageView) findViewById(R.id.result_icon);                
        messageText.setText("");
        Bundle args = getIntent().getExtras();
        // Without extras the text views keep their layout content. fromWhere is read here but only
        // logged.
        if (args != null) {
            fromWhere = args.getInt("fromWhere");
            chargeResult = args.getString("chargeResult");
            vip = args.getInt("vip");
            Logger.log("SampleChatRoom", "showMsg->" + args.getString("showMsg"));
            // The detail message and icon show only on success, and that choice follows the global
            // flag rather than chargeResult.
            if (AppConfig.rechargeResult == 1) {
                detailText.setText(args.getString("showMsg"));
            } else {
                detailText.setVisibility(View.GONE);
                resultIcon.setVisibility(View.GONE);
            }
            resultText.setText(chargeResult);
            Logger.log(tag, "fromWhere->" + fromWhere);
        }
        homeButton.setOnClickListener(new ResultHomeListener(this));
        confirmText.setOnClickListener(new ResultConfirmListener(this));
    }
    
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    	// Navigation and finish run before the default key handling, for any key code.
    	navigateAfterResult();
        return super.onKeyDown(keyCode, event);
    }
    
    
}
