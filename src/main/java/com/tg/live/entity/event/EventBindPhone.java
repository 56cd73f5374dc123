/*
 * Event carrying a phone number and a bindPhone flag, each with a getter and a setter. They start
 * as null and false until set.
 */
package com.tg.live.entity.event;

public class EventBindPhone {
    private String phone;
    private boolean bindPhone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }
}
