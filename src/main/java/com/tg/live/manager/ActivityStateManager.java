package com.tg.live.manager;

/**
 * The state of the app's activities (events) for the logged-in user: whether the anchor entry is
 * allowed. Set at login, reset at logout.
 */
public class ActivityStateManager {
    private static final ActivityStateManager instance = new ActivityStateManager();
    private boolean anchorAllowed;

    public static ActivityStateManager getInstance() {
        return instance;
    }

    public void setAnchorAllowed(boolean anchorAllowed) {
        this.anchorAllowed = anchorAllowed;
    }

    public void resetActivityState() {
        anchorAllowed = false;
    }
}
