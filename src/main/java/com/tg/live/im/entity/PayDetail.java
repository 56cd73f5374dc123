/*
 * Read-only holder of a target user idx, a name, a photo and an addtime string; it has getters
 * only, so its fields are filled from outside the class.
 */
package com.tg.live.im.entity;

public class PayDetail {
    private int touseridx;
    private String myname;
    private String myphoto;
    private String addtime;

    public int getTouseridx() {
        return touseridx;
    }

    public String getMyname() {
        return myname;
    }

    public String getMyphoto() {
        return myphoto;
    }

    public String getAddtime() {
        return addtime;
    }
}
