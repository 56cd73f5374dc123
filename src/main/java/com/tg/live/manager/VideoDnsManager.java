package com.tg.live.manager;

/** The DNS of the video streams, as the home lists last reported it with their rooms. */
public class VideoDnsManager {

    private static final VideoDnsManager instance = new VideoDnsManager();

    private String videoDns;

    private VideoDnsManager() {
    }

    public static VideoDnsManager getInstance() {
        return instance;
    }

    public void setVideoDns(String videoDns) {
        this.videoDns = videoDns;
    }
}
