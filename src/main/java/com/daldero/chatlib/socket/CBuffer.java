package com.daldero.chatlib.socket;

/** One received packet, header and body, as read from the chat server. */
public class CBuffer {
	public byte[] m_buffer;
	public int m_nBufferLen;

	public CBuffer(byte[] buffer, int len) {
		m_buffer = buffer;
		m_nBufferLen = len;
	}

	public int GetBufferLen() {
		return m_nBufferLen;
	}
}
