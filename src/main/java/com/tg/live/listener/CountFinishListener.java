/*
 * A single callback run when a count ends; with one method, it can be a lambda.
 */
package com.tg.live.listener;

public interface CountFinishListener {
    void onFinish();
}
