/*
 * Shows raw RGB_565 video frames in a custom view. Init sizes a pixel array, a ByteBuffer wrapping
 * it and a bitmap. AddVideoBuffer copies each frame into the array and requests a redraw. onDraw
 * copies the array into the bitmap and scales it to the view, optionally clipped to a circle. Init
 * must run before frames arrive or the view draws, and Stop makes both skip their work until Init
 * runs again.
 */
package com.NordaTra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.nio.ByteBuffer;

public class VideoPlay extends View {
	int m_nWidth = 320;
	int m_nHeight = 240;
	int m_nLength = 0;
	byte[] m_Pixel = null;
	ByteBuffer m_buffer = null;
	Bitmap m_VideoBmp = null;
	Rect m_rect = new Rect(0,0,320,240);
	boolean m_bStop = false;
	WindowState m_windowState = WindowState.NORMAL;

	/** How the frame is shown: the whole rectangle, or clipped to the circle inside it. */
	public enum WindowState { NORMAL, CIRCLE }

	public void setWindowState(WindowState windowState) {
		m_windowState = windowState;
		postInvalidate();
	}

	public VideoPlay(Context context) {
		super(context);
	}

	public void SetPlayRect() {
		Log.v("cress is OK", "SetPlayRect" + getWidth() + " " + getHeight());
		m_rect.set(0, 0, getWidth(), getHeight());
	}

	public void Stop()
	{
		m_bStop = true;
	}
	public void Close()
	{
		m_rect = null;
		m_VideoBmp = null;
		m_buffer = null;
		m_Pixel = null;
	}
	public void Init(int nWidth, int nHeight) {
		m_bStop = false;
		m_nWidth = nWidth;
		m_nHeight = nHeight;
		// RGB_565 uses 2 bytes per pixel
		m_nLength = m_nHeight * m_nWidth * 2;
		m_Pixel = new byte[m_nLength];
		for (int j = 0; j < m_Pixel.length; j++)
		{
			// Setting 0xFF in every byte makes each pixel 0xFFFF, which is white in RGB_565, until
			// the first frame arrives.
			m_Pixel[j] = (byte)255;
		}
		// The buffer shares m_Pixel, so frames copied into the array by AddVideoBuffer are what
		// onDraw reads.
		m_buffer = ByteBuffer.wrap(m_Pixel);
		m_VideoBmp = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
	}

	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!m_bStop)
		{
			// copyPixelsFromBuffer advances the position, so it is reset before each draw.
			m_buffer.position(0);
			m_VideoBmp.copyPixelsFromBuffer(m_buffer);		
			m_rect.set(0, 0, this.getWidth(),this.getHeight());
			if (m_windowState == WindowState.CIRCLE) {
				Path circle = new Path();
				// The radius is half the shorter side, so a 400 by 300 view gets a circle of
				// radius 150 centered at (200, 150).
				circle.addCircle(m_rect.exactCenterX(), m_rect.exactCenterY(), Math.min(m_rect.width(), m_rect.height()) / 2f, Path.Direction.CW);
				canvas.clipPath(circle);
			}
			canvas.drawBitmap(m_VideoBmp, null,m_rect,null);
		}
	}

	public void AddVideoBuffer(byte[] aBuffer, int size)
	{
		// Frames shorter than m_nLength are dropped, and longer ones contribute only their first
		// m_nLength bytes.
		if ((!m_bStop)&&(m_nLength <= size))
		{
			System.arraycopy(aBuffer, 0, m_Pixel, 0, m_nLength);
			postInvalidate();
		}			
	}
}
