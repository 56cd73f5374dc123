package com.tg.live.util;

import android.content.Context;

/** The ring of a 1v1 call: a raw sound played over and over until stopped. */
public class RingtonePlayer extends SoundPlayer {

    public void play(Context context, int res) {
        play(context, res, true);
    }

    public void stop() {
        release();
    }
}
