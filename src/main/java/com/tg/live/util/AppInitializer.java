/*
 * Initializes the app's third-party SDKs on the AppHolder instance: the QbSdk X5 environment,
 * whose two callbacks do nothing, then the speech utility with an app id string, and finally
 * registers a NetworkMonitor for connectivity changes.
 */
package com.tg.live.util;

import com.iflytek.cloud.SpeechUtility;
import com.tencent.smtt.sdk.QbSdk;
import com.tg.live.AppHolder;
import com.tg.live.net.NetworkMonitor;

public class AppInitializer {

    public static void initSdks() {
        AppHolder app = AppHolder.getInstance();
        QbSdk.initX5Environment(app.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {
            }
        });

        //初始讯飞语音
        SpeechUtility.createUtility(app, "appid=YOUR_APP_ID");
        //初始化NetworkMonitor
        new NetworkMonitor(app).register();
    }
}
