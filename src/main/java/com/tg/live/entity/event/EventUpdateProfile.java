/*
 * Event with profile fields: birthday, city, province, nick and gender. All five can be set, but
 * only gender and nick can be read back through getters.
 */
package com.tg.live.entity.event;

public class EventUpdateProfile {
    private String birthday;
    private String city;
    private int gender;
    private String nick;
    private String province;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
