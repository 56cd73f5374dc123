/*
 * Wraps a native audio/video engine behind an int handle that Init obtains from AVInit; most later
 * native calls are skipped while that handle is 0, so Init must succeed first. The module owns one
 * AVInput for capture and a list of AVOutput players keyed by user ID, plus LineModuleInfo rows
 * whose linear layouts hold up to two video windows each. Incoming video and audio for a user
 * reach the matching AVOutput through the static javaOn methods. Close stops input and outputs,
 * releases the native handle, then closes and drops them.
 */
package com.NordaTra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AVModule 
{
    //音視頻設置說明：
    //视频：nVideoCodec
    //      视频編碼格式。0=H263
    //      nVideoWidth
    //      视频宽
    //      nVideoHeight
    //      视频高
    //      nFrame
    //      当QP不可变时，帧率。
    //      nQuality
    //      当FP不可变时，视频质量。 nQuality 0(最低),100(最高) UINT nQuality
    //音频：nAudioCodec
    //      音频編碼格式。0=g711a, 1=g711u, 2=g723.1, 3=AMBE, 4=SVR, 5=adpcm(dvi), 6=adpcm(dviQL2), 7=speex
    //  nSampleRate
    //      采样率
    //  nChannels
    //      通道数
    //  nBitRate
    //      输入音频码流
    //  nBitSample
    //      采样精度
	
	int                     m_handle = 0;                    //模块句柄
	/**
	 * Searched linearly by m_nUserID; while the handle is non-zero, InsertOutput and AddLineOutput
	 * delete any entry with the same ID before adding, so a repeated ID replaces the old player.
	 */
	List<AVOutput>          m_outputList = null;             //输出列表
	AVInput                 m_input = null;                  //输入
	
	//Init Param
    int                     m_nVideoCodec = 0;               //视频编码
	int                     m_nVideoWidth = 0;               //视频宽
	int                     m_nVideoHeight = 0;              //视频高
	int                     m_nFrame = 0;                    //帧率
	int                     m_nQuality = 0;                  //质量
	int                     m_nAudioCodec = 0;               //音频编码
	int                     m_nSamlpeRate = 0;               //采样率
	int                     m_nChannels = 0;                 //通道数
	int                     m_nBitSample = 0;                //采样精度
	int                     m_nBitRate = 0;                  //输入音频码流
	/**
	 * Passed as the size with every AVAddAudioData call; Init derives it from the audio codec.
	 */
	int                     m_nAudioFrameSize = 0;           //音频编码一帧长度
	IAVCallback             m_IAVCallback = null;            //主回调
	byte[]                  m_defaultVideo = null;           //默认图
	boolean                 m_bHaveVideo = true;             //是否有视频
	Bitmap                  m_defaultVideoBmp = null;        //默认图Bmp
	Activity                m_content = null;
	/**
	 * Rows are added by InsertLinePut and found by layout identity in CheckViewExits and
	 * DeleteLinePut.
	 */
	List<LineModuleInfo>    m_LineModuleList = null;         //单通道列表
	
	/**
	 * Taken from the input recorder in InsertInput and handed to each output that InsertOutput
	 * creates afterwards.
	 */
	int                     m_nSessionID = 0;
	/**
	 * Init rejects model 1 unless the rate is 16000 or 8000 and audio is mono; outputs and the
	 * recorder copy this value when created, so later changes do not reach existing ones.
	 */
	int                    m_nModel = 0;              //模式0(正常模式1V1) 1(多方模式)
	
	/**
	 * Switches audio to communication mode and turns the speakerphone on as soon as the module is
	 * built, so content must be a live Activity.
	 */
	public AVModule(Activity content)
	{
		Log.v("JNI_DEBUG", "1");
		m_content = content;
		m_outputList = new ArrayList<AVOutput>();
		
		m_LineModuleList = new ArrayList<LineModuleInfo>();
		
		
		//铃声不到外放
        //音量控制,初始化定义
	    AudioManager audioManager = (AudioManager) (m_content.getSystemService(Context.AUDIO_SERVICE));
	    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	    openSpeaker();
	    
	    
		Log.v("JNI_DEBUG", "2");
	}
	
	public void SetHaveVideo(boolean bHaveVideo)
	{
		m_bHaveVideo = bHaveVideo;
	}
	
	
	public void SetAVCallback(IAVCallback IAVCallback)
	{
		m_IAVCallback = IAVCallback;
	}
	
	/**
	 * Returns the first output whose user ID matches, or null when none does.
	 */
	public AVOutput GetOutput(int nUserID)
	{
		int nSize = m_outputList.size();
		for(int i=0;i<nSize;i++)
		{
			if(m_outputList.get(i).m_nUserID == nUserID)
				return m_outputList.get(i);
		}
		return null;
	}
	
	/**
	 * Empty body: status changes reported here are accepted and ignored.
	 */
	public static void javaOnChangeOutputAVStatus(AVModule avModule, int nUserID,
            int nAudioStatus, int nVideoStatus) {
    }
	
	/**
	 * Frames for a user with no registered output are dropped; nVideoDateSize is handed on as the
	 * output's length argument.
	 */
	public static void javaOnOutputVideoData(AVModule avModule, int nUserID,
            byte[] videoData, int nVideoDateSize) 
	{
        AVOutput out = avModule.GetOutput(nUserID);
        if(out != null )
        	out.AddVideoBuffer(videoData, nVideoDateSize);
        }
	
	
    /**
     * Returns the user's buffered audio count, or 0 when the user has no output or its player is
     * not created yet.
     */
    public static int javaOnGetWaveOutPlayCount(AVModule avModule, int nUserID)
    {
        AVOutput out = avModule.GetOutput(nUserID);
        if(out != null)
            return out.GetWaveBufferCount();
        return 0;
    }
	
	
	/**
	 * nValue and nSeq are not used here; only the audio and echo-cancellation buffers reach the
	 * output, which creates its player on the first call.
	 */
	public static void javaOnOutputAuidoValue(AVModule avModule, int nUserID, int nValue, int nSeq, byte[] audioData, int nSize,
			byte[] ECData, int nECSize)
	{
		AVOutput out = avModule.GetOutput(nUserID);
        if(out != null)
        	out.AddAudioBuffer(audioData, nSize, ECData, nECSize);
	}
	
	//default bitmap
	public void SetBitmap(byte[] bmpData)
	{
		// Cloning keeps later edits to the caller's array out of the default frame; this byte form
		// wins over the Bitmap form in both output paths.
		m_defaultVideo = bmpData.clone();
	}
	
	public void SetBitmap(Bitmap bmp)
	{
		m_defaultVideoBmp = bmp;
	}
	
	
	/**
	 * Compares references, so only the exact layout object returned by InsertLinePut matches.
	 */
	private LineModuleInfo CheckViewExits(ViewGroup viewGroup)
	{
		int nSize = m_LineModuleList.size();
		for(int i = 0;i < nSize;i ++)
		{
			if(m_LineModuleList.get(i).m_LinearLayout == viewGroup)
			{
				return m_LineModuleList.get(i);
			}
		}
		return null;
		
	}
	
	
    
	/**
	 * Each call adds a new row, even for a viewGroup already registered; later lookups compare
	 * against the returned layout, so callers must pass that object back.
	 */
	public ViewGroup InsertLinePut(ViewGroup viewGroup, ViewGroup.LayoutParams lp)
	{
		LineModuleInfo info = new LineModuleInfo();
		info.init(m_content, viewGroup, lp);
		m_LineModuleList.add(info);
		return info.m_LinearLayout;
	}

	/*
	* 此函数要判断 传进来的 viewGroup 是 线性view的名字 为上图中 char8..9已经存在, 则添加窗口
	*
	*  char8
	*    userid = 0 窗口1为接收图像 的窗口, 窗口2 为 采集图像 的view
	*
	*   char9
	*    userid = 0 窗口1为接收图像 的窗口, 窗口2 为 采集图像 的view
	*
	*    当前char8 的 布局 中 没有图像窗口  所以 要new 图像窗口
	*
	*    @param  viewGroup 指向 线性view的名字
	*    @param  nMainUserid  为 其中一条线路的 UserId
	*    @param  nPosition 为 窗口的位置0 为 图像1 窗口, 1 为 图像2 窗口
	*    @return 0 传进来的 viewGroup 找不到或 nPosition 无效
	*    @return 1 代表 传进来的viewGroup 已经 存在,只要 加窗口就行
	*
	* */

	public int AddLineOutput(ViewGroup viewGroup, int nMainUserid, int nPosition) {
		int nResult = 1;
		// Positions other than 0 (first window) and 1 (second window) are rejected before any
		// state changes.
		if (nPosition < 0 || nPosition > 1) return 0;
		// Runs before the layout check, so a 0 return for an unknown layout still leaves this user
		// without an output.
		DeleteOutput(nMainUserid);

		LineModuleInfo info = CheckViewExits(viewGroup);
		if (info == null) return 0;
		AVOutput avOutput = new AVOutput(nMainUserid);

		avOutput.SetModel(m_nModel);
		avOutput.m_IAVCallback = m_IAVCallback;
		avOutput.SetAudioParam(m_nAudioCodec, m_nSamlpeRate,
				m_nChannels, m_nBitRate, m_nBitSample);
		if (m_bHaveVideo) {
			LinearLayout.LayoutParams lp;
			//窗口排列
			lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			avOutput.InitVideo(m_content, info.m_LinearLayout, lp, m_nVideoWidth,
					m_nVideoHeight, 1);

			// A byte default frame takes precedence over a Bitmap; with neither, the window starts
			// with no frame.
			if (m_defaultVideo != null)
				avOutput.AddVideoBuffer(m_defaultVideo, m_defaultVideo.length);
			else {
				if (m_defaultVideoBmp != null) {
					Bitmap bmp = Bitmap.createScaledBitmap(m_defaultVideoBmp, m_nVideoWidth / 2, m_nVideoHeight, false);
					byte[] defaultVideo = new byte[m_nVideoWidth * m_nVideoHeight];
					bmp.copyPixelsToBuffer(ByteBuffer.wrap(defaultVideo));
					avOutput.AddVideoBuffer(defaultVideo, defaultVideo.length);
				}
			}

			// Records which slot the user holds so RemoveLinePut and DeleteLinePut can clear it;
			// without video no slot is recorded.
			if (nPosition == 0)
				info.nMainUserid = nMainUserid;
			else
				info.nSubUserid = nMainUserid;
		}
		m_outputList.add(avOutput);
		// Registers the user natively with nVideoStatus 1, where InsertOutput passes 0.
		AVInsertOutput(m_handle, nMainUserid, 1, 0);
		return nResult;
	}

	/*
	* 此函数要判断 传进来的 viewGroup 是 线性view的名字 为上图中 char8..9已经存在, 则删除窗口
	*
	*  char8
	*    userid = 0 窗口1为接收图像 的窗口, 窗口2 为 采集图像 的view
	*
	*   char9
	*    userid = 0 窗口1为接收图像 的窗口, 窗口2 为 采集图像 的view
	*
	*
	*    @param  viewGroup 指向 线性view的名字
	*    @param  nUserID  为 其中一条线路的 UserId
	*    @return void
	*
	* */
	public void RemoveLinePut(ViewGroup viewGroup, int nUserID)
	{
		// When the layout is registered, the output is deleted even if nUserID holds neither slot;
		// 0 marks an empty slot.
		LineModuleInfo info = CheckViewExits(viewGroup);
		if( info != null)
		{
			DeleteOutput(nUserID);
			if(info.nMainUserid == nUserID)
			{
				info.nMainUserid = 0;
			}
			else if(info.nSubUserid == nUserID)
			{
				info.nSubUserid = 0;
			}
		}
	}
	/*
	* 此函数要判断 传进来的 viewGroup 是 线性view的名字 为上图中 char8..9已经存在, 则删除view
	* 先删除 LineModuleInfo 中两条线路的输出, 再从单通道列表中删除该线路
	*
	*  char8
	*    userid = 0 窗口1为接收图像 的窗口, 窗口2 为 采集图像 的view
	*
	*   char9
	*    userid = 0 窗口1为接收图像 的窗口, 窗口2 为 采集图像 的view
	*
	* @param  viewGroup 指向 线性view的名字
	* @return void
	*
	* */
	public void DeleteLinePut(ViewGroup viewGroup)
	{
		int nSize = m_LineModuleList.size();
		for(int i =0;i < nSize;i ++)
		{
			LineModuleInfo info = m_LineModuleList.get(i);
			if( info.m_LinearLayout == viewGroup)
			{
				//该线路的 userid
				if(info.nMainUserid != 0)
				{
					DeleteOutput(info.nMainUserid);
					info.nMainUserid = 0;
				}
				if(info.nSubUserid != 0)
				{
					DeleteOutput(info.nSubUserid);
					info.nSubUserid = 0;
				}
				// The break right after the removal keeps the loop from reading past the shortened
				// list.
				m_LineModuleList.remove(i);
				info.m_LinearLayout = null;
				break;
			}
		}
	}
	

	public void SetModel(int nModel)
	{
		m_nModel = nModel;
	}

	//room info, read by the native side on Init
	String                  m_sRoomIP = null;
	String                  m_sRoomExtra = null;
	int                     m_nDeviceType = 0;
	String                  m_sDeviceInfo = null;
	boolean                 m_bRoomFlag = false;

	/**
	 * Only stores the values; nothing here sends them anywhere.
	 */
	public void setRoomInfo(String sIP, String sExtra, int nDeviceType, String sDeviceInfo, boolean bFlag)
	{
		m_sRoomIP = sIP;
		m_sRoomExtra = sExtra;
		m_nDeviceType = nDeviceType;
		m_sDeviceInfo = sDeviceInfo;
		m_bRoomFlag = bFlag;
	}
	
    public boolean Init(String sIP,int nPort, int nRoomID, int nUserID1,int nUserID2,
    		int nVideoCodec, int nVideoWidth, int nVideoHeight, int nFrame, int nQuality,
   			int nUserID3,
   			int nAudioCodec, int nSampleRate,int nChannels,int nBitRate,int nBitSample,
   			int nUserID4, int nUserID5) 
    {

        //多方模式下只支持 16000/8000 采样率和单通道
        if(m_nModel == 1)
        {
            // Checked before any field is stored, so a rejected call leaves the earlier settings
            // in place.
            if(nSampleRate != 16000 && nSampleRate != 8000)
            {
                Log.e("AVMODULE", "Multiplayer model sampleRate should be 16000 or 8000");
                return false;
            }
            if(nChannels != 1)
            {
                Log.e("AVMODULE", "Multiplayer model channels should be 1");
                return false;
            }
        }


        m_nVideoCodec    =   nVideoCodec;
        m_nVideoWidth    =   nVideoWidth;
        m_nVideoHeight   =   nVideoHeight;
        m_nFrame         =   nFrame;
        m_nQuality       =   nQuality ;
        m_nAudioCodec    =   nAudioCodec;
        m_nSamlpeRate    =   nSampleRate;
        m_nChannels      =   nChannels;
        m_nBitRate       =   nBitRate;
        m_nBitSample     =   nBitSample;

        // Worked values: codec 0 gives 4608 bytes; codecs 1, 5 and 7 give 4096 per channel; codec
        // 2 at 16000 Hz gives 16000*4/50 = 1280; codec 6 gives 2048 per channel; any other codec,
        // such as 3 or 4, gives 0.
        switch (m_nAudioCodec)
        {
            case 0 :
                m_nAudioFrameSize = 1152 * 4;
                break;
            case 1 :
            case 5 :
            case 7 :
                m_nAudioFrameSize = m_nChannels * 4096;
                break;
            case 2 :
                m_nAudioFrameSize = m_nSamlpeRate * 4 / 50;
                break;
            case 6 :
                m_nAudioFrameSize = m_nChannels * 2048;
                break;
            default:
                m_nAudioFrameSize = 0;
        }

        m_handle         =   AVInit(this, sIP, nPort, nRoomID, nUserID1, nUserID2,
                nVideoCodec, nVideoWidth,nVideoHeight, nFrame, nQuality,
                nUserID3,
                nAudioCodec,nSampleRate,nChannels,nBitRate,nBitSample,
                nUserID4, nUserID5);

        // A non-zero handle is the only success signal, and the other methods treat it as the
        // initialized flag.
        return (m_handle != 0);
    }
	
	//一定要自己close 摄像头哟
	public void Close()
	{
		// Input and outputs are stopped before AVClose and closed only after it, so capture and
		// playback halt before the native engine is released.
		if(m_input!=null)
			m_input.Stop();
		
		
		int nSize = m_outputList.size();
		for(int i=0;i<nSize;i++)
		{
			// Each AVOutput.Stop sleeps 500 ms, so Close takes at least half a second per output.
			m_outputList.get(i).Stop();
		}
		
		if(m_handle != 0)
		{
			AVClose(m_handle);
			m_handle = 0;
		}
		
		if(m_input != null)
			m_input.Close();
		m_input = null;
		
		nSize = m_outputList.size();
		for(int i=0;i<nSize;i++)
		{
			m_outputList.get(i).Close();
		}
		m_outputList.clear();
		m_content = null;
	}
	
	
	/**
	 * Stops only the first matching output and leaves it in the list.
	 */
	protected void StopAVOutput(int nUserID)
	{
		int nSize = m_outputList.size();
		for(int i=0;i<nSize;i++)
		{
			if(m_outputList.get(i).m_nUserID == nUserID)
			{
				m_outputList.get(i).Stop();
				break;
			}
		}
	}
	
	/**
	 * Closes and removes only the first matching output; removing inside the loop works because of
	 * the break.
	 */
	protected void DeleteAVOutput(int nUserID)
	{
		int nSize = m_outputList.size();
		for(int i=0;i<nSize;i++)
		{
			if(m_outputList.get(i).m_nUserID == nUserID)
			{
				m_outputList.get(i).Close();
				m_outputList.remove(i);
				break;
			}
		}
	}

	public void InsertOutput(int nUserID, ViewGroup viewGroup, ViewGroup.LayoutParams lp, VideoPlay.WindowState windowState)
	{
		// Does nothing before a successful Init.
		if(m_handle==0)
			return;
		
		DeleteOutput(nUserID);
		
		AVOutput avOutput = new AVOutput(nUserID);
		
		avOutput.SetModel(m_nModel);
		
		avOutput.m_IAVCallback = m_IAVCallback;
		avOutput.SetAudioParam(m_nAudioCodec, m_nSamlpeRate, m_nChannels, m_nBitRate, m_nBitSample);
		
		// The session ID comes from the last InsertInput, and is 0 if none ran or the recorder was
		// deferred.
		avOutput.SetSessionID(m_nSessionID);
		
		//has video
		if(m_bHaveVideo)
		{
			avOutput.InitVideo(m_content, viewGroup, lp, m_nVideoWidth, m_nVideoHeight);
			
			if(m_defaultVideo != null)
				avOutput.AddVideoBuffer(m_defaultVideo, m_defaultVideo.length);
			else
			{
				if(m_defaultVideoBmp != null)
				{
					Bitmap bmp = Bitmap.createScaledBitmap(m_defaultVideoBmp, m_nVideoWidth, m_nVideoHeight, false);
					// Two bytes per pixel, so 240x320 gives a 153,600-byte buffer.
					byte[] defaultVideo = new byte[m_nVideoWidth * m_nVideoHeight * 2];
					bmp.copyPixelsToBuffer(ByteBuffer.wrap(defaultVideo));
					avOutput.AddVideoBuffer(defaultVideo, defaultVideo.length);
				}
			}
			// The window state is applied only when video is enabled, because only then does
			// m_videoPlay exist.
			avOutput.m_videoPlay.setWindowState(windowState);
		}
		
		m_outputList.add(avOutput);
		
		// Registers the user natively with both status arguments 0.
		AVInsertOutput(m_handle, nUserID, 0, 0);
	}
	
	public void DeleteOutput(int nUserID)
	{
		if(m_handle==0)
			return;
		// Java playback is stopped first (including its 500 ms wait), then the native side forgets
		// the user, and only then is the Java object closed and removed.
		StopAVOutput(nUserID);
		AVDeleteOutput(m_handle, nUserID);
		DeleteAVOutput(nUserID);
		
		Log.v("JNI_DEBUG", "DeleteOutput = " + nUserID );
	}
	
	//for output audio status
	public void SetAudioStatus(int nUserID, int nStatus)
	{
		if(m_handle!=0)
			AVSetAudioStatus(m_handle, nUserID, nStatus);
	}
	public void SetVideoStatus(int nUserID, int nStatus)
	{
		if(m_handle!=0)
			AVSetVideoStatus(m_handle, nUserID, nStatus);
	}
	
	public int  GetNetRate()
	{
		if(m_handle!=0)
			return AVGetNetRate(m_handle);
		return 0;
	}
	
	
	//for input
	public void InsertInput(boolean bDefer)
	{
		if(m_handle==0)
			return;
		
		// Any existing input is closed and removed natively before the new one is built.
		DeleteInput();
		
		m_input = new AVInput();
		
		m_input.m_AVModuel = this;
		
		// Noise suppression is switched on natively only when the recorder is created immediately.
		if(!bDefer)
			AVSetNS(m_handle,1);
		
		m_input.InitAudio(m_nAudioCodec, m_nSamlpeRate, m_nChannels, m_nBitRate, m_nBitSample, bDefer);
		
		// When bDefer is set, no recorder exists yet, so this stores 0.
		m_nSessionID = m_input.getSessionID();
		
		AVInsertInput(m_handle);
	}
	
	public void DeleteInput()
	{
		if(m_handle == 0)
			return;
		if(m_input != null)
		{
			m_input.Close();
			m_input = null;
		}
		AVDeleteInput(m_handle);
	}
	
	public void AddInputAudioData(byte[] audioData, int nType)
	{
		// Data is dropped unless both the handle and the input exist; the size sent is the codec
		// frame size from Init, not the array length.
		if(m_handle == 0 || m_input == null)
			return;
		AVAddAudioData(m_handle, audioData, nType, m_nAudioFrameSize);
	}

	public void AddInputAudioDataEx(byte [] audioDate, int nType, byte [] ECdata, int nSize)
	{
		if(m_handle == 0)
			return;
		// The log line runs even when the data is dropped for lack of an input.
		if(m_input != null)
			AVAddAudioDataEx(m_handle, audioDate, nType, ECdata, nSize);
		Log.v("JNI_DEBUG", "AudioDataEX");
	}

	public int GetAudioEncodeFrameSize()
	{
		return m_nAudioFrameSize;
	}
	
	public void SetBaseInfo(String sIP,int nPort, int nRoomID, int nUserID1,int nUserID2)
	{
		if(m_handle == 0)
			return;
		AVSetBaseInfo(m_handle, sIP, nPort, nRoomID, nUserID1,nUserID2);
	}

	
	//others
	public void SetInputAudioStatus(int nAudioStatus)
	{
		if(m_handle == 0)
			return;
		
		if(m_input != null)
		{
			// 1 resumes recording and any other value pauses it; the native side is told in both
			// cases, even with no input.
			if(nAudioStatus == 1)
				m_input.AudioStart();
			else
				m_input.AudioStop();
		}
		
		AVSetInputAudioStatus(m_handle, nAudioStatus);
	}
	
	public int  AddVideoData(byte[] videoData, int nType, int nWidth, int nHeight)
	{
		if(m_handle == 0)
			return 0;
		
		// Returns the native result only when an input exists, otherwise 0.
		if(m_input != null)
			return AVAddVideoData(m_handle,videoData,nType,nWidth,nHeight);
		else
			return 0;
	}
	
	public int AddVideoDataEx(byte[] videoData, int nType, int nWidth, int nHeight, int nFrame, int nQuality, int nFirstBlock)
	{
		Log.v("JNI_DEBUG", "VIDEODATA_EX" );
		if(m_handle == 0)
		{
			return 0;
		}
		if(m_input != null)
		{
			return  AVAddVideoDataEx(m_handle, videoData, nType, nWidth, nHeight, nFrame, nQuality, nFirstBlock);
		}
		return  0;
	}
	
	private void openSpeaker() {
		try {
			AudioManager audioManager = (AudioManager) m_content.getSystemService(Context.AUDIO_SERVICE);
			// Switches the speakerphone on only if it is off; any exception is printed and
			// swallowed so construction continues.
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private native void AVClose(int handle);
	private native void AVSetVideoStatus(int handle, int nUserID, int nVideoStatus);
	private native void AVInsertOutput(int handle, int nUserID, int nVideoStatus, int nAudioStatus);
	private native void AVDeleteOutput(int handle, int nUserID);
	private native int AVInit(AVModule avModule, String sIP,int nPort, int nRoomID, int nUserID1,int nUserID2,
			int nVideoCodec, int nVideoWidth, int nVideoHeight, int nFrame, int nQuality,
   			int nUserID3,
   			int nAudioCodec, int nSamlpeRate,int nChannels,int nBitRate,int nBitSample,
   			int nUserID4, int nUserID5);
	private native void AVSetAudioStatus(int handle, int nUserId, int nStatus);
	private native int AVInsertInput(int handle);
	private native int AVDeleteInput(int handle);
	private native void AVSetInputAudioStatus(int handle, int nAudioStatus);
	private native int AVAddAudioData(int handle, byte[] audioData, int nType, int nSize);
	private native int AVAddAudioDataEx(int handle, byte [] audioData, int nType, byte[] ECData, int nSize);

	private native int AVAddVideoData(int handle, byte[] videoData, int nType, int nWidth, int nHeight);
	private native int AVAddVideoDataEx(int handle, byte[] videoData, int nType, int nWidth, int nHeight, int nFrame, int nQuality, int nFirstBlock);
	private native int AVGetNetRate(int handle);
	private native void AVSetNS(int handle, int enabled);
	private native void AVSetBaseInfo(int handle, String sIP,int nPort, int nRoomID, int nUserID1,int nUserID2);

	
	/**
	 * A load failure is only logged; the class still loads, and the first native call then throws
	 * UnsatisfiedLinkError.
	 */
	static
	{
		try
		{
			System.loadLibrary("AVModule");
			Log.v("JNI_DEBUG", "AVModule load succ");
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.v("JNI_DEBUG", "AVModule load error");
			Log.v("JNI_DEBUG", e.getMessage());
		}
		
	}

}
