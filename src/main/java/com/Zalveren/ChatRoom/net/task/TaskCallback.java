package com.Zalveren.ChatRoom.net.task;

/** Receives a task's result on the main thread (null when it failed). */
public interface TaskCallback {
	void onTaskComplete(Object result);
}
