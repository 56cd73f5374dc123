package com.NordaTra;

public class AudioPlayBuffer {
	public byte[] m_buffer = null;		// audio frame data
	public byte[] m_otherBuffer = null;// side data delivered with the frame
	public void SetBuffer(byte[] aBuffer)
	{
		m_buffer = aBuffer.clone();
	}
	public void SetOtherBuffer(byte[] aBuffer, int length)
	{
		if (length > 0)
		{
			m_otherBuffer = new byte[length];
			System.arraycopy(aBuffer, 0, m_otherBuffer, 0, length);
		}
	}
}
