/*
 * A welcome message in an anchor's room: the from and to names, a user idx, an anchor idx and two
 * message texts.
 */
package com.tg.live.entity;

public class WelcomeMsg {
    private int anchoridx;
    private String fromName;
    private String toName;
    private int useridx;
    /**
     * wMsg is read through getwMsg, while msg can only be set. The two texts are separate fields,
     * and setMsg never changes what getwMsg returns.
     */
    private String wMsg;
    private String msg;

    public int getAnchoridx() {
        return anchoridx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public int getUseridx() {
        return useridx;
    }

    public String getwMsg() {
        return wMsg;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
