package com.tg.live.entity;

/** A WeChat pay order made for the web: the page that takes the payment. */
public class WxOrderH {
    private String mweb_url;

    public String getMweb_url() {
        return mweb_url;
    }
}
