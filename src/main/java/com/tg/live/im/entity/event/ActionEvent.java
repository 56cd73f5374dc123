/*
 * An event carrying a single int action code, fixed when it is constructed.
 */
package com.tg.live.im.entity.event;

public class ActionEvent {
    private int action;

    public ActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
