/*
 * A single finish callback; with one method, it can be a lambda.
 */
package com.tg.live.listener;

public interface OnFinishListener {
    void onFinish();
}
