package com.daldero.chatlib.socket;

/**
 * The chat server's packet layout: an 8-byte header (total length as a 4-byte int, then the main
 * and sub command as 2-byte ints, all little-endian) followed by the body.
 */
public class NetdataStruct {

	public static class NetHeader {
		public static final int nBufferLen = 8;

		public int nLen;
		public int nMainCmd;
		public int nSubCmd;

		public void SetBuffer(byte[] buffer) {
			nLen = GetIntFromByte(buffer, 0);
			nMainCmd = (buffer[4] & 0xff) | (buffer[5] & 0xff) << 8;
			nSubCmd = (buffer[6] & 0xff) | (buffer[7] & 0xff) << 8;
		}

		public void GetBuffer(byte[] buffer) {
			CopyByteFromInt(nLen, buffer, 0);
			buffer[4] = (byte) nMainCmd;
			buffer[5] = (byte) (nMainCmd >> 8);
			buffer[6] = (byte) nSubCmd;
			buffer[7] = (byte) (nSubCmd >> 8);
		}
	}

	public static void CopyByteFromInt(int value, byte[] buffer, int offset) {
		for (int i = 0; i < 4; i++) {
			buffer[offset + i] = (byte) (value >> (8 * i));
		}
	}

	public static int GetIntFromByte(byte[] buffer, int offset) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			value |= (buffer[offset + i] & 0xff) << (8 * i);
		}
		return value;
	}
}
