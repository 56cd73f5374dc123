/*
 * Holds a splash ad's billing address and title; both are only read back, through getters.
 */
package com.tg.live.entity;

public class SplashAd {
    private String billingAddress;
    private String title;

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getTitle() {
        return title;
    }
}
