/*
 * Holds share details for an anchor as Strings. Only getContent and getName transform what they
 * return: null becomes an empty string and other values pass through TextFormatUtils.removeChars2.
 * Every other getter returns its field unchanged, null included.
 */
package com.tg.live.entity;

import com.tg.live.util.TextFormatUtils;

public class Anchor1V1ShareInfo {

    private String content;
    private String Expand1;
    private String Expand2;
    private String myphoto;
    private String name;
    private String roomid;
    private String useridx;

    public String getContent() {
        // Never returns null: null content reads as "", anything else goes through
        // TextFormatUtils.removeChars2 on every call.
        return content != null ? TextFormatUtils.removeChars2(content) : "";
    }

    /**
     * Stores the text as given; the processing happens only when it is read, so the field keeps
     * the unprocessed characters.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getExpand1() {
        return Expand1;
    }

    public void setExpand1(String expand1) {
        Expand1 = expand1;
    }

    public String getExpand2() {
        return Expand2;
    }

    public void setExpand2(String expand2) {
        Expand2 = expand2;
    }

    public String getMyphoto() {
        return myphoto;
    }

    public void setMyphoto(String myphoto) {
        this.myphoto = myphoto;
    }

    public String getName() {
        // Same rule as content: null gives "", otherwise the result of removeChars2.
        return name != null ? TextFormatUtils.removeChars2(name) : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }
}
