package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;

public class AddPackageBean {
    private int jumpType;
    // the notice's kind, under the key ChatDetailInfo reads from the same JSON
    @SerializedName("Type")
    private int type;

    public int getJumpType() {
        return jumpType;
    }

    public int getType() {
        return type;
    }
}
