package com.tg.live.media.controller;

import com.NordaTra.AVModule;

/**
 * Moves a room's played streams to the transit server the room names (EventMonitor); while
 * paused, they stay where they are.
 */
public class VideoStreamController {

    private final AVModule module;
    private boolean paused;

    public VideoStreamController(AVModule module) {
        this.module = module;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Plays on from ip:port, unless paused or that is the address already played (currentVideo). */
    public void switchServer(String ip, int port, int roomId, int userId, String currentVideo) {
        if (paused || (ip + ":" + port).equals(currentVideo)) return;
        module.SetBaseInfo(ip, port, roomId, userId, 0);
    }
}
