// Stand-in for SVGAPlayer, which no registry serves: the playback callback (finished; the others are optional).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    default void onPause() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
