/*
 * One eagerly created instance holds the last VoiceBg passed to setVoiceBg, which replaces it
 * outright, null included.
 */
package com.tg.live.manager;

import com.tg.live.entity.VoiceBg;

/**
 * The voice room backgrounds the server sends (message 60060).
 */
public class VoiceBgManager {

    private static final VoiceBgManager instance = new VoiceBgManager();

    private VoiceBg voiceBg;

    private VoiceBgManager() {
    }

    public static VoiceBgManager getInstance() {
        return instance;
    }

    public void setVoiceBg(VoiceBg voiceBg) {
        this.voiceBg = voiceBg;
    }
}
