/*
 * Records 16-bit PCM audio on its own thread and passes each filled buffer to
 * m_avmodule.AddInputAudioData. SetModel must come before Init, because the model picks the audio
 * source and whether an echo canceler is attached to the recorder's session. Init sizes frames by
 * codec, creates the recorder and starts the thread, which reads until m_bStop is set. Pause and
 * Record stop and restart the recorder while the thread idles, and Close ends the thread before
 * releasing the canceler and recorder.
 */
package com.NordaTra;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

public class AudioIn extends Thread {
    private static final int AudioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	private int Channel_In_Configuration = AudioFormat.CHANNEL_IN_STEREO;
	
	private AudioRecord m_AudioRecorder = null;

	boolean m_bStop = false;
	boolean m_bPlay = false;
	/**
	 * Set to 1 by run once recording has started and back to 0 when its loop exits; Close waits on
	 * the thread only while it is nonzero.
	 */
	int m_nStatus = 0; //0 未启动  1启动播放

	int m_nCodec = 0;
	int m_nSampleRate = 0;
	int m_nChannels = 0;
	int m_nBitRate = 0;
	int m_nBitSample = 0;

	int m_nFrameSize = 0;
	private int m_in_buf_size = 0;
	private byte[] m_recodeBuf = null;
	
	AVModule m_avmodule = null;
	
	
	int m_nModel = 0;  //0 不带回声消除 1 带回声消除
	int m_nSessionID = 0;

	public AudioIn() {
	}

	public void Stop() {
		m_bStop = true;
	}

	/**
	 * Acts only when a recorder exists, so after a failed Init or a previous Close it does
	 * nothing.
	 */
	public void Close() {
		if (m_AudioRecorder != null) {
			Stop();
			if (m_nStatus != 0) {
				try {
					// Give run() 200 ms to see m_bStop and clear m_nStatus before interrupting it,
					// then wait for it to end, so the recorder is not released in the middle of a read.
					Thread.sleep(200);
					if (m_nStatus != 0) {
						this.interrupt();
					}
					this.join();
					m_nStatus = 0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if(m_nModel == 1){
				releaseAEC();
			}
			m_AudioRecorder.stop();
			m_AudioRecorder.release();
			m_AudioRecorder = null;
		}
	}
	public void SetModel(int nModel){
		m_nModel = nModel;
	}
	/**
	 * Returns false for an unlisted codec or a recorder that fails to initialize; a second call
	 * after success throws at start(), since a Thread cannot be started twice.
	 */
	public boolean Init(int nCodec, int sampleRate, int channels, int nBitRate, int nBitSample) {
		Stop();
		
		m_nCodec = nCodec;
		m_nSampleRate = sampleRate;
		m_nChannels = channels;
		m_nBitRate = nBitRate;
		m_nBitSample = nBitSample;	

		m_bStop = false;
		m_bPlay = false;

		//按编码类型确定每帧字节数
		switch (m_nCodec) {
		case 0:
			m_nFrameSize = 4608;
			break;
		case 1:
		case 5:
		case 7:
			m_nFrameSize = 4096 * m_nChannels ;
			break;
		case 2:
			// Sample rate times 4 bytes per stereo 16-bit sample frame, over 50, gives 20 ms of
			// audio, e.g. 48000*4/50 = 3840 bytes.
			m_nFrameSize = m_nSampleRate*4/50;
			break;
		case 6:
			m_nFrameSize = 2048* m_nChannels;
			break;
		}
		// An unlisted codec leaves m_nFrameSize unchanged, which is 0 on a new object, so Init
		// fails here.
		if (m_nFrameSize <= 0) {
			return false;
		}

		m_in_buf_size = m_nFrameSize;
		if(m_nChannels == 2){
			Channel_In_Configuration = AudioFormat.CHANNEL_IN_STEREO;
		}else{
			Channel_In_Configuration = AudioFormat.CHANNEL_IN_MONO;
		}
		int minAudioBuf = AudioRecord.getMinBufferSize( m_nSampleRate, Channel_In_Configuration, AudioEncoding);
		// Grows the buffer in whole frames until it reaches the platform minimum, e.g. a 3840-byte
		// frame and a 7000-byte minimum give 7680.
		while(m_in_buf_size < minAudioBuf) {
			m_in_buf_size += m_nFrameSize;
		}
		if(m_nModel == 1){
			m_AudioRecorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
					m_nSampleRate, Channel_In_Configuration, AudioEncoding, m_in_buf_size);
			if(isDeviceSupportAEC()){
				System.out.println("DeviceSupportAEC");
				m_nSessionID = m_AudioRecorder.getAudioSessionId();
				initAEC(m_nSessionID);
			}else{
				System.out.println("Device can't SupportAEC");
			}
		}
		else{
			m_AudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, m_nSampleRate,
					Channel_In_Configuration, AudioEncoding, m_in_buf_size);
		}
		

		if (m_AudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
			// A recorder that failed to initialize throws on start and stop, so it is released here
			// and Record, Pause and Close find none.
			if(m_nModel == 1){
				releaseAEC();
			}
			m_AudioRecorder.release();
			m_AudioRecorder = null;
			return false;
		}
		m_recodeBuf = new byte[m_in_buf_size];
		start();
		
		return true;
	}

	@Override
	public void run() {
		System.out.println("Record startRecording");
		// Recording starts on the new thread rather than in Init, and m_nStatus becomes 1 only
		// after startRecording returns.
		m_AudioRecorder.startRecording();
		m_bPlay = true;
		m_nStatus = 1;
		while(!this.interrupted()) {
			
			if (m_bStop) {
				break;
			}
			if (!m_bPlay) {
				try {
					Thread.sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				int ReadLen = m_AudioRecorder.read(m_recodeBuf, 0, m_in_buf_size);
				// -3 is AudioRecord.ERROR_INVALID_OPERATION; that result skips the hand-off, while
				// any other result passes the full m_in_buf_size bytes on.
				if(-3 != ReadLen){
					if(m_avmodule != null){
						m_avmodule.AddInputAudioData(m_recodeBuf, m_in_buf_size);
					}
				}
			}
		}
		m_nStatus = 0;
	}


	/**
	 * Stops the recorder without ending the thread; run then sleeps in 150 ms steps until Record
	 * restarts it. Both do nothing when there is no recorder.
	 */
	public void Pause() {
		if (m_AudioRecorder != null) {
			if (m_bPlay) {
				m_bPlay = false;
				m_AudioRecorder.stop();
			}
		}
	}


	public void Record() {
		if (m_AudioRecorder != null) {
			if (!m_bPlay) {
				m_bPlay = true;
				m_AudioRecorder.startRecording();
			}
		}
	}
	
	public static boolean isDeviceSupportAEC()  {
		return AcousticEchoCanceler.isAvailable();
	}

	private AcousticEchoCanceler m_canceler;
	/**
	 * Returns false if a canceler already exists or none can be created for the session; otherwise
	 * enables it and reports whether enabling took effect.
	 */
	public boolean initAEC(int audioSession)  {
		if(m_canceler != null){
			return false;
		}
		m_canceler = AcousticEchoCanceler.create(audioSession);
		if(m_canceler == null){
			return false;
		}
		m_canceler.setEnabled(true);
		return m_canceler.getEnabled();
	}
	public boolean setAECEnabled(boolean isEnable)  {
		if(m_canceler == null){
			return false;
		}
		m_canceler.setEnabled(isEnable);
		return m_canceler.getEnabled();
	}
	public boolean releaseAEC(){
		if(m_canceler != null){
			m_canceler.setEnabled(false);
			m_canceler.release();
			return true;
		}
		return false;
	}
	
	public int getSessionID() {
		return m_nSessionID;
	}
}
