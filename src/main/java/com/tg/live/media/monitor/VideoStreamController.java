package com.tg.live.media.monitor;

import com.NordaTra.AVModule;

/**
 * Keeps an anchor's pushed stream on the transit server the room names (EventMonitor): a new
 * server moves the stream there, a stop pauses its sending, a close drops its input.
 */
public class VideoStreamController {

    private final AVModule module;

    public VideoStreamController(AVModule module) {
        this.module = module;
    }

    /** Sends on to ip:port under the given room and user ids. */
    public void startMonitor(String ip, int port, int roomId, int userId1, int userId2) {
        module.SetBaseInfo(ip, port, roomId, userId1, userId2);
    }

    public void stopMonitor() {
        module.SetInputAudioStatus(0);
    }

    public void closeMonitor() {
        module.DeleteInput();
    }
}
