package com.daldero.chatlib.socket;

import android.content.Context;
import android.os.Handler;

import com.daldero.chatlib.application.ChatSDKApplication;
import com.daldero.chatlib.util.DebugLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The chat SDK's connection to its server: one TCP socket, a reader thread that hands each whole
 * packet to work(), a heartbeat every few seconds once heartbeat checking is on, and packets built
 * from a body and a main/sub command. Subclasses answer the packets and the two notices.
 */
public class SocketBase {
	private static final String TAG = "SocketBase";

	protected Context m_Context;
	private Handler m_Handler;
	/** True while the socket is connected. */
	protected volatile boolean m_isRuning;
	/** Heartbeats are sent only once the login parameters are known. */
	protected volatile boolean m_bOpenHeartCheck;
	/** Set when this side closed the socket, so the close notice is not a server drop. */
	protected volatile boolean iscloseByClient;
	/** Heartbeats sent since the last reply. */
	protected volatile int m_heartFrequency;
	private int m_heartSeconds = 30;
	private Socket m_socket;
	private OutputStream m_out;

	public void init(Context context, Handler handler) {
		m_Context = context;
		m_Handler = handler;
	}

	/** heartSeconds: the heartbeat period. */
	public void init(Context context, int heartSeconds) {
		m_Context = context;
		m_heartSeconds = heartSeconds;
	}

	public ChatSDKApplication getApplicationInstance() {
		return (ChatSDKApplication) m_Context.getApplicationContext();
	}

	/** Connects and starts the reader and heartbeat threads; false when the server can't be reached. */
	public boolean connect(String host, int port) {
		try {
			m_socket = new Socket(host, port);
			m_out = m_socket.getOutputStream();
		} catch (IOException e) {
			DebugLog.e(TAG, "connect " + host + ":" + port + " failed: " + e);
			return false;
		}
		iscloseByClient = false;
		m_heartFrequency = 0;
		m_isRuning = true;
		new Thread(this::readLoop, "chat-sdk-read").start();
		new Thread(this::heartLoop, "chat-sdk-heart").start();
		return true;
	}

	private void readLoop() {
		try {
			DataInputStream in = new DataInputStream(m_socket.getInputStream());
			byte[] header = new byte[NetdataStruct.NetHeader.nBufferLen];
			while (m_isRuning) {
				in.readFully(header);
				int len = NetdataStruct.GetIntFromByte(header, 0);
				byte[] packet = new byte[Math.max(len, header.length)];
				System.arraycopy(header, 0, packet, 0, header.length);
				in.readFully(packet, header.length, packet.length - header.length);
				work(new CBuffer(packet, packet.length));
			}
		} catch (IOException e) {
			DebugLog.i(TAG, "socket closed: " + e);
		}
		m_isRuning = false;
		Notice_ServerCloseSocket();
	}

	private void heartLoop() {
		while (m_isRuning) {
			try {
				Thread.sleep(m_heartSeconds * 1000L);
			} catch (InterruptedException e) {
				return;
			}
			if (m_isRuning && m_bOpenHeartCheck) {
				sendHeartBeatMSg();
			}
		}
	}

	public int Notice_ServerNoReply() {
		return 0;
	}

	public int Notice_ServerCloseSocket() {
		m_isRuning = false;
		return 0;
	}

	/** 0 when the buffer holds at least a whole header, -1 otherwise. */
	public int work(CBuffer recvBuf) {
		return recvBuf != null && recvBuf.GetBufferLen() >= NetdataStruct.NetHeader.nBufferLen ? 0 : -1;
	}

	/** Counts the heartbeat about to be sent; more than one unanswered one is a server that no longer replies. */
	public int sendHeartBeatMSg() {
		if (!m_isRuning) {
			return -1;
		}
		if (m_heartFrequency > 1) {
			Notice_ServerNoReply();
		}
		m_heartFrequency++;
		return 0;
	}

	protected boolean buildSockPack(byte[] body, int mainCmd, int subCmd) {
		if (!m_isRuning) {
			return false;
		}
		int bodyLen = body == null ? 0 : body.length;
		NetdataStruct.NetHeader hdr = new NetdataStruct.NetHeader();
		hdr.nLen = NetdataStruct.NetHeader.nBufferLen + bodyLen;
		hdr.nMainCmd = mainCmd;
		hdr.nSubCmd = subCmd;
		byte[] packet = new byte[hdr.nLen];
		hdr.GetBuffer(packet);
		if (bodyLen > 0) {
			System.arraycopy(body, 0, packet, NetdataStruct.NetHeader.nBufferLen, bodyLen);
		}
		try {
			synchronized (this) {
				m_out.write(packet);
				m_out.flush();
			}
			return true;
		} catch (IOException e) {
			DebugLog.e(TAG, "send failed: " + e);
			return false;
		}
	}

	protected boolean buildSockPack(int mainCmd, int subCmd) {
		return buildSockPack(null, mainCmd, subCmd);
	}

	public void closeSocket() {
		iscloseByClient = true;
		m_isRuning = false;
		try {
			if (m_socket != null) {
				m_socket.close();
			}
		} catch (IOException e) {
			DebugLog.e(TAG, "close failed: " + e);
		}
	}

	/** Posts what/arg1/arg2/obj to the UI handler given to init, if any. */
	protected void sendHandelMessage(int what, int arg1, int arg2, Object obj) {
		if (m_Handler != null) {
			m_Handler.sendMessage(m_Handler.obtainMessage(what, arg1, arg2, obj));
		}
	}
}
