/*
 * Plays 16-bit PCM frames through an AudioTrack from a dedicated thread. AddBuffer queues frames
 * of exactly m_nFrameSize bytes in a synchronized list; run waits for three, calls Play, then
 * writes each queued frame and hands any attached extra data to m_IAVCallback. m_nWaveBuffer rises
 * per queued frame and falls on the track's periodic notification, so GetWaveBufferCount roughly
 * tracks frames not yet played. SetModel and the session ID must be set before Init, which picks
 * the stream type and starts the thread.
 */
package com.NordaTra;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.AudioTrack.OnPlaybackPositionUpdateListener;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioPlay extends Thread 
{
	AudioTrack m_out_trk = null;

	int m_nFrameSize = 0;
	int m_out_buf_size = 0;
	List<AudioPlayBuffer> m_outputList = Collections.synchronizedList(new ArrayList<AudioPlayBuffer>());
	int m_nWaveBuffer = 0;

	int m_nBufferPos = 0;
	static int m_nBufferMaxPos = 1; //表示需要多少个m_nFrameSize的buffer才能写入m_out_trk中
	boolean m_bStop = false;
	boolean m_bPlay = false;

	int m_nCodec = 0;
	int m_nSampleRate = 0;
	int m_nChannels = 0;
	int m_nBitRate = 0;
	int m_nBitSample = 0;
	
	boolean m_bOutputStereoEffect = false;
	int m_nOutputStereoDelay = 5;
	float m_fOutputStereoBalance = 0.7f;
	
	public IAVCallback m_IAVCallback = null;

	public AudioPlay() {
	}
	int m_nSessionID = 0;
	/**
	 * Stores the session ID used for the track, such as the one AudioIn.getSessionID returns; the
	 * five-argument Init keeps whatever m_nSessionID already holds, 0 on a new object.
	 */
	public boolean Init(int nCodec, int sampleRate, int channels, int nBitRate, int nBitSample, int nSessionID)
	{
		m_nSessionID = nSessionID;
		return Init(nCodec,sampleRate,channels,nBitRate,nBitSample);
	}
	public boolean Init(int nCodec, int sampleRate, int channels, int nBitRate, int nBitSample) {
		Stop();

		m_nCodec = nCodec;
		m_nSampleRate = sampleRate;
		m_nChannels = channels;
		// Mono input and codecs 1 and 5 are treated as stereo, so with these inputs the frame
		// sizes below and the track use two channels.
		if( m_nChannels == 1 || m_nCodec == 1 || m_nCodec == 5)
		{
			m_nChannels = 2;
		}
		m_nBitRate = nBitRate;
		m_nBitSample = nBitSample;

		m_bStop = false;
		m_bPlay = false;
		//按编码类型确定每帧字节数和最小播放缓冲
		int minAudioBuf = 0;
		switch (m_nCodec) {
		case 0:
			m_nFrameSize = 4608;
			// For codec 0, 4608-byte frames give a 13824-byte minimum track buffer, raised below
			// to the platform minimum if that is larger.
			minAudioBuf = m_nFrameSize*3;
			break;
		case 1:
		case 5:
		case 7:
			m_nFrameSize = 4096 * m_nChannels;
			minAudioBuf = m_nFrameSize*2;
			break;
		case 2:
			// 20 ms of stereo 16-bit audio, e.g. 44100*4/50 = 3528 bytes, with a track buffer of
			// four frames.
			m_nFrameSize = m_nSampleRate*4/50;
			minAudioBuf = m_nFrameSize*4;
			break;
		case 6:
			m_nFrameSize = 2048* m_nChannels;
			minAudioBuf = m_nFrameSize*4;
			break;
		}
		if (m_nFrameSize <= 0) {
			return false;
		}

		m_out_buf_size = m_nFrameSize*m_nBufferMaxPos;
		
		int minAudioBufTrack = AudioTrack.getMinBufferSize( m_nSampleRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO,  AudioFormat.ENCODING_PCM_16BIT);
		if(minAudioBuf < minAudioBufTrack){
			minAudioBuf = minAudioBufTrack;
			
		}
		if(m_nModel == 1){
			m_out_trk = new AudioTrack(AudioManager.STREAM_VOICE_CALL, m_nSampleRate,
					(m_nChannels == 1)?AudioFormat.CHANNEL_CONFIGURATION_MONO:AudioFormat.CHANNEL_CONFIGURATION_STEREO,
							AudioFormat.ENCODING_PCM_16BIT,
							minAudioBuf, AudioTrack.MODE_STREAM, m_nSessionID); 
		}else{
			m_out_trk = new AudioTrack(AudioManager.STREAM_MUSIC, m_nSampleRate,
					(m_nChannels == 1)?AudioFormat.CHANNEL_CONFIGURATION_MONO:AudioFormat.CHANNEL_CONFIGURATION_STEREO,
							AudioFormat.ENCODING_PCM_16BIT,
							minAudioBuf, AudioTrack.MODE_STREAM, m_nSessionID);
		}

		System.out.println("m_nSessionID = " + m_nSessionID);
		if (m_out_trk.getState() != AudioTrack.STATE_INITIALIZED) {
			m_out_trk.release();
			m_out_trk = null;
			return false;
		}
		
		start();
		return true;
	}
	int m_nModel = 0;  //0 不带回声消除 1 带回声消除
	public void SetModel(int nModel){
		m_nModel = nModel;
	}

	public void Play() {
		if (m_out_trk != null) {
			
			// Four bytes per stereo 16-bit sample frame, so the periodic notification fires once
			// per written buffer, e.g. 4608/4 = 1152 frames.
			int nPeriodInFrames = m_out_buf_size/4;
			int nViid = m_out_trk.setPositionNotificationPeriod(nPeriodInFrames);
			if(nViid == m_out_trk.ERROR_BAD_VALUE) {
				Log.v("JNI_DEBUG","setPositionNotificationPeriod error ");
			}
			OnPlaybackPositionUpdateListener opu = new OnPlaybackPositionUpdateListener() {
				
				@Override
				public void onPeriodicNotification(AudioTrack arg0) {
					if(m_nWaveBuffer > 0 ) {
						m_nWaveBuffer--;
					}
				}
				
				@Override
				public void onMarkerReached(AudioTrack arg0) {
					m_nWaveBuffer--;
					arg0.setNotificationMarkerPosition(m_out_buf_size);
					Log.v("JNI_DEBUG","onMarkerReached = "+ m_nWaveBuffer + " time= "+ System.currentTimeMillis());

				}
			};
			m_out_trk.setPlaybackPositionUpdateListener(opu);
			
			m_out_trk.play();
		}
	}
	/**
	 * Also halts the track and resets the pending count; run sees m_bStop at its next loop check
	 * and exits, and Close then releases the track.
	 */
	public void Stop() {
		m_bStop = true;
		if (m_out_trk != null) {
			m_out_trk.stop();
			m_bPlay = false;
			m_nWaveBuffer = 0;
		}
	}

	public void Close() {
		// Without a track (Init failed, or a second call) there is nothing to release.
		if (m_out_trk != null) {
			m_out_trk.release();
			m_out_trk = null;
		}
	}
	
	public void AddBuffer(byte[] Buffer, int nLen, byte[] otherBuffer, int nLen1) {
		// Buffers of any other length, or arriving while there is no track, are dropped without
		// notice.
		if (nLen == m_nFrameSize&&m_out_trk != null) {
			try {
				AudioPlayBuffer tempOutput = new AudioPlayBuffer();
				tempOutput.SetBuffer(Buffer);
				if(nLen1 > 0){
					tempOutput.SetOtherBuffer(otherBuffer,nLen1);
				}
				
				m_nWaveBuffer += m_nBufferMaxPos;
				m_outputList.add(tempOutput);
				
			} catch (Exception e) {
				Log.v("JNI_DEBUG","m_outputList add error!");
			}
			
		}
	}
	public int GetWaveBufferCount() {
		return m_nWaveBuffer;
	}
	@Override
	public void run() {
		boolean bStart = false;
		Log.v("JNI_DEBUG","audio thread run()!");
		while(!m_bStop) {

			//缓存至少3帧后再开始播放
			if (bStart == false) {
				// Nothing is written and the track is not started until three frames are queued,
				// so playback begins with three frames in hand.
				if (m_outputList.size() < 3) {
					try {
						java.lang.Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				bStart = true;
				Play();
			}
			if(m_outputList.isEmpty())
			{
				try {
					java.lang.Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}

			while (!m_outputList.isEmpty()) {
				try {
					AudioPlayBuffer tempOutput = m_outputList.remove(0);
					// Writes m_out_buf_size bytes, equal to the frame length AddBuffer checked; in
					// streaming mode the write blocks while the track buffer is full, which paces
					// this loop.
					m_out_trk.write(tempOutput.m_buffer, 0, m_out_buf_size);
					if(m_IAVCallback != null&& tempOutput.m_otherBuffer != null ){
						m_IAVCallback.OnAudioOtherData(tempOutput.m_otherBuffer);
					}
				} catch (Exception e) {
					// A write or callback failure ends the current drain pass; the outer loop then
					// carries on with whatever remains queued.
					Log.v("JNI_DEBUG","audioplay write error!");
					break;
				}
			}
		}
		Log.v("JNI_DEBUG","audio thread end!");
	}
}
