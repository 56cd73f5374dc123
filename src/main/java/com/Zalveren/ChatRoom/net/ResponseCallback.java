package com.Zalveren.ChatRoom.net;

/** The answer to one of the older app's server requests: the parsed data, or a failure message (ignored unless overridden). */
public abstract class ResponseCallback<T> {

	public abstract void onSuccess(T data);

	public void onFailure(String message) {
	}
}
