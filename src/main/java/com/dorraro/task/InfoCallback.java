package com.dorraro.task;

/** Told of the user's account info when a task has loaded it. */
public interface InfoCallback {
}
