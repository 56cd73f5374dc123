package com.tg.live.manager;

/**
 * The 1v1 call session: the anchor whose profile starts it, active from start until the call
 * ends.
 */
public class CallSessionManager {
    private static CallSessionManager instance;
    private int anchorIdx;
    private boolean active;

    private CallSessionManager() {
    }

    public static CallSessionManager getInstance() {
        if (instance == null) {
            synchronized (CallSessionManager.class) {
                if (instance == null) {
                    instance = new CallSessionManager();
                }
            }
        }
        return instance;
    }

    /** Forgets the anchor of the last session; a session still active stays active. */
    public void reset() {
        anchorIdx = 0;
    }

    public boolean isActive() {
        return active;
    }

    public void start(int anchorIdx) {
        this.anchorIdx = anchorIdx;
        active = true;
    }

    public void endCall() {
        active = false;
    }
}
