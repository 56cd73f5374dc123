package com.daldero.chatlib;

import android.os.Handler;

import com.daldero.chatlib.pb.eRS_USER_AT;
import com.daldero.chatlib.socket.ChatSDKRoomSocket;

/** The chat SDK's one entry point for its views: hands their handlers, chats and view states to the room socket. */
public class ChatSDKManager {
	private static ChatSDKManager instance;

	private final ChatSDKRoomSocket socket = new ChatSDKRoomSocket();

	public static synchronized ChatSDKManager getInstance() {
		if (instance == null) {
			instance = new ChatSDKManager();
		}
		return instance;
	}

	public void sendListHandler(Handler handler) {
		socket.getChatListHandler(handler);
	}

	public void sendRoomHandler(Handler handler) {
		socket.getChatRoomHandler(handler);
	}

	public int sendChat(String toid, String content) {
		return socket.sendChat(toid, content);
	}

	public int sendUserStatus(long uid, long anchorId, eRS_USER_AT at) {
		return socket.sendUserStatus(uid, anchorId, at);
	}

	public void closeHandler() {
		socket.closeHandler();
	}
}
