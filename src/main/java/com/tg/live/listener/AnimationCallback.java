package com.tg.live.listener;

/**
 * The end of an SVGA animation, given as a lambda.
 */
public interface AnimationCallback {
    void onFinished();
}
