/*
 * Event that carries a socket packet. Clearing drops the packet reference, then the base clear
 * nulls the source and queues removal from rendering.
 */
package com.zalveren.jsframework.events;

import core.SocketPacket;

public class PacketEvent extends Event {
	
	public PacketEvent(Object source, String type,SocketPacket packet) {
		super(source, type);
		this.packet =  packet;
	}

	public static final String GET_SOCKET_PACKET = "GET_SOCKET_PACKET";
	public static final String POST_SOCKET_PACKET = "POST_SOCKET_PACKET";
	
	public SocketPacket packet;

	
	@Override
	public void clear() {
		packet = null;
		super.clear();
	}
	
	
}
