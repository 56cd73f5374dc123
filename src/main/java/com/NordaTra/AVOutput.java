/*
 * Plays one remote user's stream: video frames go to a VideoPlay view that InitVideo places in a
 * layout or the activity, and audio goes to an AudioPlay created on the first audio data from
 * parameters, model, callback and session ID set beforehand. After Stop sets m_bStop, incoming
 * video and audio are dropped until InitVideo clears it. Close releases both players and resets
 * the audio flag.
 */
package com.NordaTra;

import android.app.Activity;
import android.view.ViewGroup;

public class AVOutput 
{
	public VideoPlay m_videoPlay = null;
	public AudioPlay m_audioPlay = null;
	public AVModule m_AVModuel = null;
	public int		m_nUserID = 0;
	protected Activity m_content = null;
	
	
	boolean m_bInitAudio = false;
	public boolean m_bStop = false;
	int m_nCodec = 0;
	int m_nSampleRate = 0;
	int m_nChannels = 0;
	int m_nBitRate = 0;
	int m_nBitSample = 0;
	public IAVCallback  m_IAVCallback = null;
	int                 m_nSessionID = 0;
	int                 m_nModel;


	
	public AVOutput(int nUserID)
	{
		m_bStop = false;
		m_nUserID = nUserID;
	}
	
	public void SetModel(int nModel)
	{
		m_nModel = nModel;
	}
	
	/*
	* 播放图像
	* @param byte[] videoData 图像数据
	* @param int nType 图像数据长度
	* */
	public void AddVideoBuffer(byte[] videoData, int nType)
	{
		if(m_bStop)
			return;
		
		if(m_videoPlay != null)
			m_videoPlay.AddVideoBuffer(videoData,nType);
	}
	
	/*
	* 播放音频数据
	* @param byte[] audioData 音频数据
	* @param int nType 音频数据长度
	* @param byte[] ECData 回声消除数据
	* @param int nSize 回声消除数据长度
	* */
	public void AddAudioBuffer(byte [] audioData, int nType, byte[] ECData, int nSize)
	{
		if(m_bStop)
			return;
		//没有被初始化 需要初始化, AudioPlay 对象 创建一次
		InitAudio();
		
		// Relies on InitAudio having just created m_audioPlay.
		m_audioPlay.AddBuffer(audioData, nType, ECData, nSize);
	}
	
	/*
	* @return 音频播放缓冲数, 没有音频播放对象时为 0
	* */
	//只是给 AVModule.java 调用
	public int GetWaveBufferCount()
	{
		if(m_audioPlay != null)
			return m_audioPlay.GetWaveBufferCount();
		return 0;
	}
	
	// 为线性布局画窗口, 添加一路 视频
	public void InitVideo(Activity content, ViewGroup viewGroup, ViewGroup.LayoutParams lp, int nVideoWidth, int nVideoHeight, int nLineModuleType)
	{
		m_bStop = false;
		m_content = content;
		
		m_videoPlay = new VideoPlay(m_content);
		
		m_videoPlay.Init(nVideoWidth, nVideoHeight);
		
		if(viewGroup!=null)
			viewGroup.addView(m_videoPlay, lp);
		else
			m_content.addContentView(m_videoPlay,lp);
	}

	// 为Frame布局画窗口, 添加一路 视频
	public void InitVideo(Activity content, ViewGroup viewGroup, ViewGroup.LayoutParams lp, int nVideoWidth, int nVideoHeight)
	{
		m_bStop = false;
		m_content = content;
		
		m_videoPlay = new VideoPlay(m_content);
		
		m_videoPlay.Init(nVideoWidth, nVideoHeight);
		
		if(viewGroup!=null)
			viewGroup.addView(m_videoPlay, lp);
		else
			m_content.setContentView(m_videoPlay,lp);
	}
	
	
	public void SetAudioParam(int nCodec, int nSampleRate, int nChannels, int nBitRate, int nBitSample)
	{
		m_nCodec = nCodec;
		m_nSampleRate = nSampleRate;
		m_nChannels = nChannels;
		m_nBitRate = nBitRate;
		m_nBitSample = nBitSample;
	}
	
	public void SetSessionID(int nSessionID)
	{
		m_nSessionID = nSessionID;
	}
	
	void InitAudio()
	{
		// 初始化 AudioPlay 对象, m_bInitAudio == false 没有被初始化
		if( m_bInitAudio == false)
		{
			m_audioPlay = new AudioPlay();
			m_audioPlay.SetModel(m_nModel);
			m_audioPlay.m_IAVCallback = m_IAVCallback;
			// Parameters and session ID are read only here, so later SetAudioParam or SetSessionID
			// calls do not change a player that already exists.
			m_audioPlay.Init(m_nCodec, m_nSampleRate, m_nChannels, m_nBitRate, m_nBitSample, m_nSessionID);
			m_bInitAudio = true;
		}

	}
	
	/*
	*  停止音视频播放, 并把视频窗口从父布局中移除
	* */
	public void Stop()
	{
		m_bStop = true;
		if(m_videoPlay != null)
			m_videoPlay.Stop();
		
		//给停止留出时间
		try {
			// Blocks the calling thread for 500 ms between stopping video and detaching the view,
			// so a call on the UI thread stalls it for that time.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();  
		} 
		
		if(m_videoPlay != null)
		{
			ViewGroup parent = (ViewGroup)m_videoPlay.getParent();
			if(parent != null)
				parent.removeView(m_videoPlay);
		}
		if(m_audioPlay != null)
			m_audioPlay.Stop();
	}
	
	/*
	*  关闭并释放音视频播放对象
	* */
	public void Close()
	{
		if( m_videoPlay != null )
		{
			m_videoPlay.Close();
			m_videoPlay = null;
		}
		if( m_audioPlay != null )
		{
			m_audioPlay.Close();
			m_audioPlay = null;
			// Clearing the flag lets InitAudio build a new player on the next audio buffer.
			m_bInitAudio = false;
		}
	}
	
	
}
