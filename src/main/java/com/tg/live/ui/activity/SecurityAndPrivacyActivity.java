/*
 * Menu screen with three entries: the logout entry opens AccountLogoutActivity, the privacy entry
 * opens the privacy policy page in WebActivity, and the permission entry opens
 * PrivacySettingActivity.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.ApiUrls;

// 安全与隐私
public class SecurityAndPrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_and_privacy);
        bindClicks();
    }

    private void bindClicks() {
        findViewById(R.id.logout).setOnClickListener(this::onLogoutClick);
        findViewById(R.id.save_and_privacy).setOnClickListener(this::onPrivacyClick);
        findViewById(R.id.permission_setting).setOnClickListener(this::onPermissionClick);
    }

    // 注销
    private void onLogoutClick(View view){
        startActivity(new Intent(this, AccountLogoutActivity.class));
    }

    // 隐私
    private void onPrivacyClick(View view){
        String title = getString(R.string.privacy_protocol);
        // ApiUrls.buildMobileUrl turns the policy path into the full page address before it is
        // handed to WebActivity.
        openWeb(ApiUrls.buildMobileUrl("/9158PrivacyPolicy/index.html"), title);
    }

    // 权限设置
    private void onPermissionClick(View view){
        startActivity(new Intent(this, PrivacySettingActivity.class));
    }

    @Override
    public String initTitle() {
        return getString(R.string.privacy_logout);
    }

    /**
     * Passes the address, the title and the fixed type "web_ad" under the extra keys web_url,
     * web_title and web_type.
     */
    private void openWeb(String web_url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("web_title", title);
        intent.putExtra("web_type", "web_ad");
        startActivity(intent);
    }
}
