/*
 * Creates one ActivityLifecycleHelper at startup, registers it for activity lifecycle callbacks
 * and exposes it through a getter, which returns null before onCreate has run.
 */
package com.Zalveren.ChatRoom.ui.view.swipe;

import android.app.Application;

/**
 * 新建一个类继承自Application
 * 从而保存Activity信息
 */

public class SwipeBackApplication extends Application {

    private ActivityLifecycleHelper activityLifecycleHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        activityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(activityLifecycleHelper);
    }


    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return activityLifecycleHelper;
    }

}
