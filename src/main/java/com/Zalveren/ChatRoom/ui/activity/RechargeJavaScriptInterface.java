/*
 * JavaScript bridge that the safe-box page calls with a withdrawal result. For status 1 it shows a
 * long toast with the cash amount and sends a signed GET carrying the user index and room id 0.
 * Any other status does nothing, and request exceptions are printed and swallowed.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.tg.live.crypto.Md5Utils;
import com.Zalveren.ChatRoom.net.HttpUtil;

public class RechargeJavaScriptInterface {
    final SafeBoxActivity safeBoxActivity;

    public RechargeJavaScriptInterface(SafeBoxActivity safeBoxActivity) {
        this.safeBoxActivity = safeBoxActivity;
    }

    @JavascriptInterface
    public void drawCashResult(int m, int status, int cash) {
        if (status == 1) {
            Toast.makeText(safeBoxActivity, safeBoxActivity.getString(R.string.zoomingInfo, cash), Toast.LENGTH_LONG).show();

            // Request is signed with the hash of the user index and the salt
            String metaData = m + 0 + "YOUR_SIGN_SALT";
            String param = "?sign=" + Md5Utils.md5(metaData) + "&uidx=" + m + "&roomid=0";
            try {
                HttpUtil.get("http://mobile.chatapp.example/http://testroom.chatapp.example/apps/openapi.ashx" + param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
