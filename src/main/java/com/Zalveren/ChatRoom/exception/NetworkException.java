package com.Zalveren.ChatRoom.exception;

/** A request of the older app's NetApi that failed: no answer, or one that could not be read. */
public class NetworkException extends Exception {

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
