/*
 * Hosts a VideoEchoDisplay in a GLSurfaceView inside a FrameLayout, which is added to the given
 * parent or set as the activity content, and relays the H.264 frames the display reports to one or
 * two AVModule instances. The display is created only in a runnable posted to the layout, so it is
 * null until that runnable runs; setters cache their value and forward it only while a display
 * exists. The posted setup reapplies the cached sticker, mirror and source choices, so those may
 * be set before it runs. Teardown is onPause or onDestroy to pause, DeleteInput to release the
 * display, and DetachView to remove the layout.
 */
package com.NordaTra;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.tiange.display.VideoEchoDisplay;

public class MagicModule
{
	int STATUS_STOP = 0;
	int STATUS_RUN = 1;
	int STATUS_PAUSE = 2;

	GLSurfaceView mGlSurfaceView = null;

	Activity mContext = null;
	private int m_nOutWidth = 0;
	private int m_nOutHeight = 0;
	int m_nRunStatus = STATUS_STOP;
	private AVModule mModule;
	/**
	 * Each setter caches its value here and forwards it only if a display exists; getters return
	 * the cache, not the display's current value.
	 */
	private float smoothDegree;
	private float noise;
	private float brightness;
	private float rosy;
	private float saturation;
	private float temperature;
	private int isUseHigtLevel;
	private int beautyLevel;
	private int isBeauty;

	public void SetAVModule(AVModule module)
	{
		mModule = module;
	}

	private AVModule mModuleSmall;

	public void SetAVModuleSmall(AVModule module)
	{
		mModuleSmall = module;
	}

	private VideoEchoDisplay.IVideoCallbak mVideoCallback = new VideoEchoDisplay.IVideoCallbak()
	{
		private int curIFrameNumber = 0;
		private int curPFrameNumber = 0;

		private int mFrameIndex = 0;

		long lastTimestamp = 0;
		int fps = 0;

		@Override
		public void OnH264Data(byte[] frame, int nLenght, int type)
		{
			// Frames are dropped while no main AVModule is set; the small module is fed only
			// alongside the main one.
			if (mModule != null)
			{
				// fps counts frames in a one-second window: once 1000 ms have passed since
				// lastTimestamp, it restarts at 0 and the window moves to now, so the frame that
				// crosses the boundary counts as 1.
				if (lastTimestamp == 0)
				{
					lastTimestamp = System.currentTimeMillis();
				}
				long currentTimestamp = System.currentTimeMillis();
				if (lastTimestamp != 0 && (currentTimestamp - lastTimestamp) >= 1000)
				{
					fps = 0;
					lastTimestamp = currentTimestamp;
				}
				fps++;

				// Copies exactly nLenght bytes so both modules share an array sized to the frame,
				// even if the source buffer is longer.
				byte[] h264Frame = new byte[nLenght];
				System.arraycopy(frame, 0, h264Frame, 0, nLenght);
				mModule
						.AddVideoData(h264Frame, h264Frame.length,
								0, type);
				if (mModuleSmall != null)
					mModuleSmall.AddVideoData(h264Frame, h264Frame.length, 0, type);
			}

		}

		// Any status report tears down capture before notifying the owner and showing a toast with
		// the status appended. CloseCamera must come before DeleteInput, which nulls mVideoEcho
		// and would make the pause a no-op.
		@Override
		public void OnEncodeStatus(final int nStatus)
		{
			CloseCamera();
			DeleteInput();
			if(mModule != null)
				mModule.DeleteInput();
			if (mEncCallback != null)
				mEncCallback.OnEncoderStatus(nStatus);

			Toast.makeText(mContext,
					"\u6444\u50cf\u5934\u53ef\u80fd\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\uff0c\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u6253\u5f00\u8bbe\u7f6e-\u5e94\u7528\u7a0b\u5e8f\uff0c\u6e05\u7a7a\u540e\u53f0\u8fd0\u884c\u7684\u5176\u4ed6\u7a0b\u5e8f\uff0c\u5e76\u91cd\u542fApp."  + nStatus, 0)
					.show();
		}
	};

	/**
	 * Cached so the posted setup can apply them to a display created after these calls.
	 */
	private boolean istStarckerOn = false;
	private boolean isMirror = false;
	private String mStrFile = null;
	private boolean mIsLocalFile = false;
	private IEncoderCallback mEncCallback;
	VideoEchoDisplay mVideoEcho;

	public MagicModule(Activity context, ViewGroup parent, int nWidth, int nHeight, int nOutWidth,
			int nOutHeight, int nBitrate, int nFps, IEncoderCallback callback)
	{
		this.m_nOutWidth = nOutWidth;
		// Rounds to the nearest multiple of 16: 540 gives (548 / 16) * 16 = 544, and 530 gives
		// 528.
		this.m_nOutWidth = ((nOutWidth + 8) / 16) * 16;
		this.m_nOutHeight = nOutHeight;

		this.mContext = context;
		this.mEncCallback = callback;

		mGlSurfaceView = new GLSurfaceView(mContext);

		framelayout = new FrameLayout(mContext);
		if (parent != null)
			parent.addView(framelayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		else
			mContext.setContentView(framelayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		framelayout.post(new Runnable()
		{
			@Override
			public void run()
			{
				Log.e("wtf", "post to new");
				float width = framelayout.getWidth();
				float height = framelayout.getHeight();
				// Height for a 9:16 view at full layout width: width 1080 gives 1920.
				float top = width / 9 * 16;

				ViewGroup.LayoutParams lpl = new ViewGroup.LayoutParams((int) width, (int) top);

				framelayout.addView(mGlSurfaceView, lpl);

				// Centers the view vertically when it is shorter than the layout: height 2200 and
				// top 1920 give y 140.
				if (top < height)
					mGlSurfaceView.setY((height - top) / 2);
				mVideoEcho =
						new VideoEchoDisplay(mContext, mGlSurfaceView, mVideoCallback,
								m_nOutWidth, m_nOutHeight, 1280,
								720, nBitrate, nFps);
				mVideoEcho.setStarcker(istStarckerOn);
				mVideoEcho.SetMirrorDisplay(isMirror);
				// Uses whichever play method was called last before setup; if neither was called,
				// a null mStrFile goes to doPlay.
				if (mIsLocalFile)
					mVideoEcho.doPlayFromLocalURL(mStrFile);
				else
					mVideoEcho.doPlay(mStrFile);
				mVideoEcho.SetRecordingState(true);
				mVideoEcho.OnResume();

				m_nRunStatus = STATUS_RUN;
			}
		});

	}

	public void SetFilter(int filter)
	{
		if(mVideoEcho != null)
		{
		}
	}

	public void setFilterOn(boolean filterOn)
	{
		if (mVideoEcho != null)
			mVideoEcho.setFilterOn(filterOn);

	}
	
	/**
	 * Feeds the six values the new type produced back through the setters so the cache matches;
	 * each setter also resends its value to the display.
	 */
	public void setBeautyType(int type)
	{
		if (mVideoEcho != null){
			mVideoEcho.setBeautyType(type);
			
			setSmoothDegree(mVideoEcho.getSmoothDegree());
			setNoise(mVideoEcho.getNoise());
			setBrightness(mVideoEcho.getBrightness());
			setRosy(mVideoEcho.getRosy());
			setSaturation(mVideoEcho.getSaturation());
			setTemperature(mVideoEcho.getTemperature());
		}
	}

	public void setFlashOn(boolean flashOn)
	{
		if (mVideoEcho != null)
			mVideoEcho.setFlashOn(flashOn);
	}

	/**
	 * Clears the field first so a repeat call does nothing; removal works whether the layout went
	 * into the given parent or the activity content.
	 */
	public void DetachView()
	{
		if (framelayout != null)
		{
			FrameLayout layout = framelayout;

			framelayout = null;
			layout.removeAllViews();
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null)
				parent.removeView(layout);
			Log.e("wtf", "Detach View");
		}
	}

	/**
	 * Releases the display and drops both references, so later setters become no-ops and a second
	 * call does nothing; the inner block is a plain scope, not a posted task.
	 */
	public void DeleteInput()
	{
		Log.e("wtf", "before post to delete");
		{
			if (mVideoEcho != null)
			{
				Log.e("wtf", "in post to delete");
				mVideoEcho.OnDestroy();
				mVideoEcho.OnDelete();
				mVideoEcho = null;
				mGlSurfaceView = null;
			}
		}
	}

	FrameLayout framelayout;

	public void setStarcker(boolean on)
	{
		istStarckerOn = on;
		if (mVideoEcho != null)
			mVideoEcho.setStarcker(on);
	}

	public void setMirror(boolean mirror)
	{
		System.out.println("============= is mirror =======" + mirror);
		isMirror = mirror;
		if (mVideoEcho != null)
			mVideoEcho.SetMirrorDisplay(mirror);
	}

	public void doPlayFromLocalURL(String strFile)
	{
		mStrFile = strFile;
		mIsLocalFile = true;
		if (mVideoEcho != null)
			mVideoEcho.doPlayFromLocalURL(strFile);
	}

	public void doPlay(String strFile)
	{
		mStrFile = strFile;
		mIsLocalFile = false;
		if (mVideoEcho != null)
			mVideoEcho.doPlay(strFile);

	}

	public void swapCamera(boolean toBack)
	{
		if(mVideoEcho != null)
			mVideoEcho.SwapCamera(toBack);
	}

	public void CloseCamera()
	{
		 onDestroy();
	}

	public void onPause()
	{
		if (mVideoEcho != null)
			mVideoEcho.OnPause();
		m_nRunStatus = STATUS_PAUSE;
	}

	public void onResume()
	{
		m_nRunStatus = STATUS_RUN;
		if (mVideoEcho != null)
		{
			mVideoEcho.OnResume();
		}
	}

	/**
	 * Sets the stopped state and only pauses the display, which stays allocated until DeleteInput;
	 * CloseCamera relies on this.
	 */
	public void onDestroy()
	{
		m_nRunStatus = STATUS_STOP;
		if (mVideoEcho != null)
		{

			mVideoEcho.OnPause();
		}
	}

	public interface IEncoderCallback
	{
		void OnEncoderStatus(int nStatus);
	}

	public float getSmoothDegree() {
		return smoothDegree;
	}

	public float getNoise() {
		return noise;
	}

	public float getBrightness() {
		return brightness;
	}

	public float getRosy() {
		return rosy;
	}

	public float getSaturation() {
		return saturation;
	}

	public float getTemperature() {
		return temperature;
	}

	public void setSmoothDegree(float smoothDegree) {
		this.smoothDegree = smoothDegree;
		if (mVideoEcho != null)
			mVideoEcho.setSmoothDegree(smoothDegree);
	}

	public void setNoise(float noise) {
		this.noise = noise;
		if (mVideoEcho != null)
			mVideoEcho.setNoise(noise);
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
		if (mVideoEcho != null)
			mVideoEcho.setBrightness(brightness);
	}

	public void setRosy(float rosy) {
		this.rosy = rosy;
		if (mVideoEcho != null)
			mVideoEcho.setRosy(rosy);
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
		if (mVideoEcho != null)
			mVideoEcho.setSaturation(saturation);
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
		if (mVideoEcho != null)
			mVideoEcho.setTemperature(temperature);
	}

	public int getIsUseHigtLevel() {
		return isUseHigtLevel;
	}

	public void setIsUseHigtLevel(int isUseHigtLevel) {
		this.isUseHigtLevel = isUseHigtLevel;
		if (mVideoEcho != null)
			mVideoEcho.setIsUseHigtLevel(isUseHigtLevel);
	}

	public int getBeautyLevel() {
		return beautyLevel;
	}

	public void setBeautyLevel(int beautyLevel) {
		this.beautyLevel = beautyLevel;
		if (mVideoEcho != null)
			mVideoEcho.setBeautyLevel(beautyLevel);
	}

	public int getIsBeauty() {
		return isBeauty;
	}

	public void setIsBeauty(int isBeauty) {
		this.isBeauty = isBeauty;
		if (mVideoEcho != null) {
			mVideoEcho.setIsBeauty(this.isBeauty);
		}

	}
	
}
