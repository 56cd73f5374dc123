/*
 * Bundles a ListBean, a RoomHome and an int fromAnchor into one object. The constructor sets all
 * three together, and setters can replace them one at a time.
 */
package com.tg.live.entity;

public class CommentsOverEntity {
    private ListBean listBean;
    private RoomHome roomHome;
    /**
     * Stored as given; nothing in this class checks or interprets its value.
     */
    private int fromAnchor;

    public CommentsOverEntity(ListBean listBean, RoomHome roomHome, int fromAnchor) {
        this.listBean = listBean;
        this.roomHome = roomHome;
        this.fromAnchor = fromAnchor;
    }

    public int getFromAnchor() {
        return fromAnchor;
    }

    public ListBean getListBean() {
        return listBean;
    }

    public RoomHome getRoomHome() {
        return roomHome;
    }

    public void setFromAnchor(int fromAnchor) {
        this.fromAnchor = fromAnchor;
    }

    public void setListBean(ListBean listBean) {
        this.listBean = listBean;
    }

    public void setRoomHome(RoomHome roomHome) {
        this.roomHome = roomHome;
    }
}
