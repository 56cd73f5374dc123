/*
 * Holds a name, a user's userIdx and photo, and a useState value, each with a getter and setter,
 * so a caller can build or update one in place.
 */
package com.tg.live.entity;

public class CrownInfo {
    private String name;
    private int useState;
    private int userIdx;
    private String userPhoto;

    public String getName() {
        return name;
    }

    public int getUseState() {
        return useState;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }
}
