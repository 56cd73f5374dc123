package com.tg.live.entity;

/**
 * Mutable phone request where every field can be read and set: the action name, phone number,
 * captcha, password and an int step. Each setter stores its argument as given with no checks, so
 * null or empty strings are kept as they are.
 */
public class PhoneAction {
    private String action;
    private String captcha;
    private String password;
    private String phone;
    private int step;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
