package com.tg.live.listener;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA playback callback written as a lambda: only onFinished is needed.
 */
public interface AnimationCallback extends SVGACallback {
}
