/*
 * Shows a permission settings page supplied by SecuritySettingFragment and answers its three
 * listener callbacks. They open the system app details screen, an explanatory web page for one
 * permission, or a permission settings screen that is vendor-specific on Meitu devices. The
 * fragment is created and added only on a fresh start, while the listener is set every time.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.PrivacySettingBinding;
import com.tg.live.permission.PermissionRequester;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.VendorIntents;
import com.zalveren.page.SecuritySelectListener;
import com.zalveren.page.SecuritySettingFragment;

public class PrivacySettingActivity extends ToolBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacySettingBinding binding =
                (PrivacySettingBinding) bindingInflate(R.layout.activity_privacy_setting);
        setTitle(R.string.permission_setting);
        SecuritySettingFragment fragment = (SecuritySettingFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment);
        // After recreation the FragmentManager already holds the fragment, so it is reused rather
        // than created again.
        boolean restored = fragment != null;
        if (!restored) {
            fragment = SecuritySettingFragment.newInstance(getString(R.string.app_name));
        }
        // Set on both paths, so a restored fragment also gets the listener.
        fragment.setListener(new SecuritySelectListener() {
            @Override
            public void gotoAppDetail() {
                Intent intent = new Intent();
                // The intent is given the new-task flag, and the package name comes from AppHolder
                // at run time.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", AppHolder.getInstance().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void select(int position) {
                openPermissionPage(position);
            }

            @Override
            public void gotoSetting() {
                openAppSettings();
            }
        });
        if (!restored) {
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }

    private void openPermissionPage(int position) {
        String url = "";
        String title = "";
        // Positions 0 to 3 map to camera, album, microphone and location pages; any other position
        // still calls WebActivity.start with url and title as initialized.
        switch (position) {
            case 0:
                url = ApiUrls.jurisdictionType1Url;
                title = "相机权限";
                break;
            case 1:
                url = ApiUrls.jurisdictionType2Url;
                title = "相册权限";
                break;
            case 2:
                url = ApiUrls.jurisdictionType3Url;
                title = "麦克风权限";
                break;
            case 3:
                url = ApiUrls.jurisdictionType4Url;
                title = "地理位置权限";
                break;
            default:
                break;
        }
        WebActivity.start(this, url, title);
    }

    private void openAppSettings() {
        Intent intent;
        // Uses the vendor permission page on a Meitu device, and otherwise falls
        // back to the standard app details screen.
        if (VendorIntents.isMeituDevice()) {
            intent = VendorIntents.getPermissionSettingsIntent("com.Zalveren.ChatRoom");
        } else {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", "com.Zalveren.ChatRoom", null);
            intent.setData(uri);
        }
        // Started through PermissionRequester with request code 16061 instead of a plain
        // startActivity.
        PermissionRequester.startForResult(this, intent, 16061);
    }
}
