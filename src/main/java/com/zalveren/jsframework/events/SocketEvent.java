package com.zalveren.jsframework.events;

/** An event of the game chat socket: connected, or closed by the server or by an error. */
public class SocketEvent extends Event {
	public static final String SOCKET_ONCONNECT = "SOCKET_ONCONNECT";
	public static final String SOCKET_ONCLOSEBYSERVER = "SOCKET_ONCLOSEBYSERVER";
	public static final String SOCKET_ONCLOSEBYERROR = "SOCKET_ONCLOSEBYERROR";

	public SocketEvent(Object source, String type) {
		super(source, type);
	}
}
