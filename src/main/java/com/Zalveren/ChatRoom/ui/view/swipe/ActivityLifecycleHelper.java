/*
 * Records each activity when it is created and drops it when it is destroyed, so the stack holds
 * the live activities oldest first. The other lifecycle events are ignored.
 */
package com.Zalveren.ChatRoom.ui.view.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/** Keeps the activities of the process in the order they were created, for SwipeBackApplication. */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private final Stack<Activity> activities = new Stack<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // add puts the activity on top, just as push would.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove(Object) drops the first matching entry wherever it sits, not only the top, so
        // activities that end out of order are still removed.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
