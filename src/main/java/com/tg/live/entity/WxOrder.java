/*
 * A pay order reply: app id, a boolean code, original id and prepay id. Outside code can read them
 * only through getters.
 */
package com.tg.live.entity;

public class WxOrder {
    private String appId;
    private boolean code;
    private String originalId;
    private String prepayId;

    public String getAppId() {
        return appId;
    }

    public boolean getCode() {
        return code;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getPrepayId() {
        return prepayId;
    }
}
