// Stand-in for the Tencent X5/TBS SDK, which no registry serves: settings handed on to the system android.webkit.WebSettings.
package com.tencent.smtt.sdk;

/**
 * Every call forwards to the system settings object given to the package-private constructor, so
 * setUserAgent and setUserAgentString set the same value and LOAD_NO_CACHE equals the system
 * constant.
 */
public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public boolean getJavaScriptEnabled() { return s.getJavaScriptEnabled(); }
    public void setJavaScriptEnabled(boolean v) { s.setJavaScriptEnabled(v); }
    public boolean getDomStorageEnabled() { return s.getDomStorageEnabled(); }
    public void setDomStorageEnabled(boolean v) { s.setDomStorageEnabled(v); }
    public boolean getUseWideViewPort() { return s.getUseWideViewPort(); }
    public void setUseWideViewPort(boolean v) { s.setUseWideViewPort(v); }
    public boolean getLoadWithOverviewMode() { return s.getLoadWithOverviewMode(); }
    public void setLoadWithOverviewMode(boolean v) { s.setLoadWithOverviewMode(v); }
    public void setSupportZoom(boolean v) { s.setSupportZoom(v); }
    public int getMixedContentMode() { return s.getMixedContentMode(); }
    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }
    public boolean getJavaScriptCanOpenWindowsAutomatically() { return s.getJavaScriptCanOpenWindowsAutomatically(); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean v) { s.setJavaScriptCanOpenWindowsAutomatically(v); }
    public void setCacheMode(int mode) { s.setCacheMode(mode); }
    public void setSafeBrowsingEnabled(boolean v) { s.setSafeBrowsingEnabled(v); }
    public String getUserAgentString() { return s.getUserAgentString(); }
    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }

    /** X5's short name for setUserAgentString. */
    public void setUserAgent(String ua) { s.setUserAgentString(ua); }

    /** The system WebView dropped its app cache (API 33); nothing to set. */
    public void setAppCacheEnabled(boolean v) { }
}
