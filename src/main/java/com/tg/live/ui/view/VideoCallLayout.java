/*
 * Keeps the call controls in this layout visible while the user interacts and hides them after
 * five seconds without a new touch. onFinishInflate finds the Group views and schedules the first
 * hide. Each touch-down seen by onInterceptTouchEvent shows the controls and restarts the
 * countdown through postDelayed, and onDetachedFromWindow cancels the pending hide. setButtonState
 * chooses the groups to show from whether the current user is a star and whether the config is in
 * microphone mode.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.manager.ConfigManager;

public class VideoCallLayout extends ConstraintLayout {

    /**
     * Idle time in milliseconds (5 * 1000 = 5000) before the control groups are hidden.
     */
    public static final int TIME = 5 * 1000;
    private Group bottomGroup;
    private Group anchorGroup;
    private Group userGroup;
    private Group addTimeGroup;
    private Group microphoneGroup;
    /**
     * Hides every group. It is posted on inflation and again after each touch-down, so the
     * controls vanish five seconds after the last one.
     */
    Runnable mRunnable = () -> {
        setButtonState(false);
    };

    public VideoCallLayout(Context context) {
        super(context);
    }

    public VideoCallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending hide so it does not run after the view leaves the window.
        removeCallbacks(mRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All five Group ids must be present in the inflated layout, because setButtonState
        // dereferences each of them, including in the first hide posted below.
        bottomGroup = (Group) findViewById(R.id.group_bottom);
        anchorGroup = (Group) findViewById(R.id.group_anchor);
        userGroup = (Group) findViewById(R.id.group_user);
        addTimeGroup = (Group) findViewById(R.id.group_add_time);
        microphoneGroup = (Group) findViewById(R.id.group_microphone);
        postDelayed(mRunnable, TIME);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN restarts the timer and shows the controls; moves and ups pass straight
        // through. The result of super is returned, so the touch still reaches the children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            postDelayed();
            setButtonState(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void postDelayed() {
        // Removing first keeps at most one pending hide, so each touch restarts the five-second
        // countdown instead of adding another one.
        removeCallbacks(mRunnable);
        postDelayed(mRunnable, TIME);
    }

    public void setButtonState(boolean show) {
        // Every group is first set INVISIBLE, which keeps its layout space, and then one role's
        // set is shown. For example, a non-star user in microphone mode ends with the bottom, user
        // and microphone groups visible and add-time hidden. A star sees bottom and anchor only.
        bottomGroup.setVisibility(show ? VISIBLE : INVISIBLE);
        anchorGroup.setVisibility(INVISIBLE);
        userGroup.setVisibility(INVISIBLE);
        addTimeGroup.setVisibility(INVISIBLE);
        microphoneGroup.setVisibility(INVISIBLE);
        if (!show) return;
        if (AppHolder.getInstance().userInfo.isStar()) {
            anchorGroup.setVisibility(VISIBLE);
        } else {
            userGroup.setVisibility(VISIBLE);
            if (ConfigManager.getInstance().isMicrophoneMode()) {
                microphoneGroup.setVisibility(VISIBLE);
            } else {
                addTimeGroup.setVisibility(VISIBLE);
            }
        }
    }
}
