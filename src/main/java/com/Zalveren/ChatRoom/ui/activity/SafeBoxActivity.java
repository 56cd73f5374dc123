/*
 * Shows the safe-box web page for one user and routes navigation back to the screen that opened
 * it. onCreate loads the page for the user index from the launching intent and registers the
 * withdrawal bridge. The up and back handlers read the static AppState.fromPage to choose whether
 * to reopen the chat room or hall before finishing.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.AppState;
import com.Zalveren.ChatRoom.entity.UserStatus;

public class SafeBoxActivity extends BaseActivity {
    private WebView webView;
    public UserStatus userStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safebox);
        // The application object must be a UserStatus, or this cast throws.
        userStatus = (UserStatus) getApplicationContext();

        webView = (WebView) findViewById(R.id.wbSafeBox);
        webView.setWebViewClient(new SafeBoxWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        Intent intent = getIntent();
        // getInt returns 0 when user_idx is absent, so the page would load for index 0.
        int idx = intent.getExtras().getInt("user_idx");
        webView.loadUrl("http://mobile.chatapp.example/v2_5_6/safeBox/userAccessCash.aspx?useridx=" + idx);

        webView.addJavascriptInterface(new RechargeJavaScriptInterface(SafeBoxActivity.this), "RechargeJavaScriptInterface");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (AppState.fromPage == 1) {
                    startActivity(new Intent(SafeBoxActivity.this, ChatRoomActivity.class));
                } else if (AppState.fromPage == 3) {
                    Intent intent = new Intent(SafeBoxActivity.this, HallActivity.class);
                    // Up from the hall case sets fromPage to 4 before reopening the hall. Value 1
                    // reopens the chat room; any other value only finishes.
                    AppState.fromPage = 4;
                    startActivity(intent);
                }
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Unlike the up button, back reopens only the chat room. With fromPage 3 it just finishes.
        if (AppState.fromPage == 1) {
            startActivity(new Intent(this, ChatRoomActivity.class));
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
