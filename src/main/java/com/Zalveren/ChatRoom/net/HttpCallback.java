package com.Zalveren.ChatRoom.net;

/** The answer to one of HttpApi's requests, on the main thread: the parsed data, or why it failed. */
public interface HttpCallback<T> {

	void onSuccess(T data);

	void onFailure(String error);
}
