/*
 * Decodes a fixed-layout byte record into room details: three UTF-8 text fields at set offsets, an
 * int state at 384, and notice content running from 388 to the array's end. Every field except
 * roomPwd comes from the bytes. roomPwd stays null until setRoomPwd is called. Each field can be
 * replaced afterwards through its setter.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class VoiceRoomInfo {
    private String roomName;
    private String roomNotifyTitle;
    private String roomNotifyContent;
    private String roomPhoto;
    private String roomPwd;
    private int state;

    /**
     * Layout: name at 0–63, title at 64–127, photo at 128–383, state at 384, and content from 388.
     * A 500-byte array gives 112 bytes of content, and an array shorter than 388 bytes passes a
     * negative length.
     */
    public VoiceRoomInfo(byte[] data) {
        roomName = ByteUtils.decodeUtf8(data, 0, 64);
        roomNotifyTitle = ByteUtils.decodeUtf8(data, 64, 64);
        roomPhoto = ByteUtils.decodeUtf8(data, 128, 256);
        state = ByteUtils.readInt(data, 384);
        roomNotifyContent = ByteUtils.decodeUtf8(data, 388, data.length - 388);
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNotifyContent() {
        return roomNotifyContent;
    }

    public String getRoomNotifyTitle() {
        return roomNotifyTitle;
    }

    public String getRoomPhoto() {
        return roomPhoto;
    }

    public void setRoomNotifyTitle(String roomNotifyTitle) {
        this.roomNotifyTitle = roomNotifyTitle;
    }

    public void setRoomNotifyContent(String roomNotifyContent) {
        this.roomNotifyContent = roomNotifyContent;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPhoto(String roomPhoto) {
        this.roomPhoto = roomPhoto;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
