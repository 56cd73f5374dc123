/*
 * One row of the message centre list as observeChatList builds it: the kind, a title, the newest
 * message's content, its stored time (or -1 without a message) and the unread count.
 */
package com.tg.live.im.entity;

public class ChatListInfo {
    private String content;
    private int itemType;
    private long time;
    private String title;
    private int type;
    private int unread;

    public String getContent() {
        return content;
    }

    public int getItemType() {
        return itemType;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
