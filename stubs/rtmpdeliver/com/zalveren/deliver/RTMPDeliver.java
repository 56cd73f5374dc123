// Stand-in for the native RTMP deliver library (com.zalveren.deliver), which no registry serves:
// there is no RTMP server here, so connecting fails and nothing is sent.
package com.zalveren.deliver;

public class RTMPDeliver {
    private int lastSession;

    /** Opens a session and returns its id. */
    public int b() {
        return ++lastSession;
    }

    /** Connects to the RTMP url; above zero means connected. */
    public int a(String url) {
        return -1;
    }

    /** Sends one audio or video packet; below zero means it was not sent. */
    public int a(byte[] data, int type, int timestamp) {
        return -1;
    }

    /** Closes the session. */
    public void a(int session) {
    }
}
