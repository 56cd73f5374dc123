package com.Socket;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;

import com.Global.UserInfo;
import com.Global.UserStatus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import chatroom.core.RoomListener;

/**
 * The oldest app's room connection: one socket to a room's server. A frame is a 4-byte length and
 * a UTF-8 JSON object {"m": command, "a": [arguments]} (byte[] as {"b": base64}), the room server's
 * framing. Users come as 412-byte records (nick in GBK at 0, id at 20, level at 28, little-endian).
 */
public class SocketClient {
	/** Sent to handler: arg1 = the number of users, after the room's user list came. */
	public static final int MSG_USERS = 1180;
	/** Sent to handler: obj = the id (String) of a user who came in. */
	public static final int MSG_USER_IN = 1181;
	private static final int USER_RECORD = 412;
	private static final int USER_IN = 268538662;

	/** Told of what happens in the room, as lines to show. */
	public interface MessageListener {
		void onMessage(String text);
	}

	public Handler handler;
	public MessageListener messageListener;
	public final RoomData room = new RoomData();
	public final Object userLock = new Object();
	private Activity activity;
	private Socket socket;
	private DataOutputStream out;
	private RoomListener listener;
	private long roomId;
	private String roomPassword;

	public void attach(Activity activity) {
		this.activity = activity;
	}

	public boolean isConnected() {
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	/** Connects, logs in (the user of UserStatus, or the guest) and enters the room; the answers go to listener. */
	public void login(String address, int port, long roomId, String password, RoomListener listener) throws IOException {
		close();
		this.listener = listener;
		this.roomId = roomId;
		this.roomPassword = password;
		socket = new Socket();
		socket.connect(new InetSocketAddress(address, port), 10000);
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		final Socket mine = socket;
		new Thread("room-socket") {
			@Override
			public void run() {
				try {
					while (true) {
						byte[] bytes = new byte[in.readInt()];
						in.readFully(bytes);
						JSONObject frame = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
						dispatch(frame.getString("m"), frame.getJSONArray("a"));
					}
				} catch (Exception e) {
					if (mine == socket && SocketClient.this.listener != null) {
						SocketClient.this.listener.onDisconnected();
					}
				}
			}
		}.start();
		requestUserInfo();
	}

	/** Logs in again; the server answers with the user's data. */
	public void requestUserInfo() {
		UserStatus status = (UserStatus) activity.getApplicationContext();
		if (status.isInitialized()) {
			send("login", status.settings.getAccountName(), status.settings.getPassword(), 0);
		} else {
			send("verifyLogin", UserStatus.guestName, status.guestNumber, 0);
		}
	}

	/** Sends the room password, after the room asked for it. */
	public void sendPassword(String password) {
		roomPassword = password;
		send("enterRoom", roomId, password);
	}

	public void close() {
		Socket s = socket;
		socket = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException ignored) {
				// already closed
			}
		}
		synchronized (userLock) {
			room.users.clear();
			room.vipUsers.clear();
			room.levelUsers.clear();
		}
	}

	private void send(String command, Object... args) {
		try {
			JSONArray a = new JSONArray();
			for (Object o : args) {
				a.put(o);
			}
			byte[] bytes = new JSONObject().put("m", command).put("a", a).toString().getBytes(StandardCharsets.UTF_8);
			synchronized (this) {
				out.writeInt(bytes.length);
				out.write(bytes);
				out.flush();
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onDisconnected();
			}
		}
	}

	private void dispatch(String method, JSONArray a) throws Exception {
		switch (method) {
			case "onLoginSuccess":
				send("enterRoom", roomId, roomPassword == null ? "" : roomPassword);
				break;
			case "onLoginFailed":
				listener.onLoginFailed(a.optString(1));
				break;
			case "onEnterRoomFailed":
				if (a.getInt(0) == 2) {
					listener.onPasswordRequired();
				} else {
					listener.onLoginFailed("房间不存在");
				}
				break;
			case "onEnterRoomSuccess":
				listener.onLoginSuccess();
				tell("进入房间成功");
				break;
			case "onInitStructUser": {
				byte[] records = bytes(a.getJSONObject(0));
				synchronized (userLock) {
					room.users.clear();
					room.vipUsers.clear();
					room.levelUsers.clear();
					for (int i = 0; i + USER_RECORD <= records.length; i += USER_RECORD) {
						room.addUser(user(records, i));
					}
				}
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(MSG_USERS, room.users.size(), 0));
				}
				break;
			}
			case "onDefaultMessage":
				if (a.getInt(0) == USER_IN) {
					UserInfo user = user(bytes(a.getJSONObject(1)), 0);
					synchronized (userLock) {
						room.addUser(user);
					}
					tell(user.getUserName() + " 进入房间");
					if (handler != null) {
						handler.sendMessage(handler.obtainMessage(MSG_USER_IN, user.userId));
					}
				}
				break;
			default:
				break;
		}
	}

	private static byte[] bytes(JSONObject b) {
		return Base64.decode(b.optString("b"), Base64.DEFAULT);
	}

	private static UserInfo user(byte[] record, int offset) {
		ByteBuffer b = ByteBuffer.wrap(record, offset, USER_RECORD).slice().order(ByteOrder.LITTLE_ENDIAN);
		int nickEnd = 0;
		while (nickEnd < 20 && record[offset + nickEnd] != 0) {
			nickEnd++;
		}
		String nick = new String(record, offset, nickEnd, Charset.forName("GBK"));
		return new UserInfo(String.valueOf(b.getInt(20)), nick, b.getShort(28), 0);
	}

	private void tell(String text) {
		MessageListener l = messageListener;
		if (l != null) {
			l.onMessage(text);
		}
	}
}
