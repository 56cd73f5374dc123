/*
 * Keeps audio capture settings and owns at most one AudioIn recorder, built at once by InitAudio
 * or later by CreateAudioIn from the stored settings. The other methods forward to that recorder
 * and do nothing, or return 0, while none exists.
 */
package com.NordaTra;

public class AVInput 
{
	public AVModule m_AVModuel = null;
	public boolean  m_bStop = false;
	
	//init audio
	boolean  m_bInitAudio = false;
	int      m_nCodec = 0;
	int      m_nSampleRate = 0;
	int      m_nChannels = 0;
	int      m_nBitRate = 0;
	int		 m_nBitSample = 0;
	
	
	AudioIn  m_AudioIn = null;    
	
	public AVInput()
	{
		m_bStop = false;
	}
	
	public void Stop()
	{
		if(m_AudioIn != null)
			m_AudioIn.Stop();
	}
	
	public void Close()
	{
		CloseAudioIn();
	}
	
	public void CloseAudioIn()
	{
		if(m_AudioIn != null)
		{
			m_AudioIn.Stop();
			m_AudioIn.Close();
			m_AudioIn = null;
		}
	}
	
	public boolean CreateAudioIn()
	{
		// Closing first means a repeated call replaces the recorder rather than leaving the
		// earlier one recording.
		CloseAudioIn();
		m_AudioIn = new AudioIn();
		m_AudioIn.m_avmodule = m_AVModuel;
		m_AudioIn.SetModel(m_AVModuel.m_nModel);
		return m_AudioIn.Init(m_nCodec, m_nSampleRate, m_nChannels, m_nBitRate, m_nBitSample);
	}
	
	public boolean InitAudio(int nCodec, int nSampleRate, int nChannels, int nBitRate, int nBitSample, boolean bDefer)
	{
		m_nCodec = nCodec;
		m_nSampleRate = nSampleRate;
		m_nChannels = nChannels;
		m_nBitRate = nBitRate;
		m_nBitSample = nBitSample;
		
		// With bDefer set, only the settings are stored and true is returned without creating the
		// recorder.
		if(!bDefer)
			return CreateAudioIn();
		return true;
	}
	
	
	
	public void AudioStop()
	{
		if(m_AudioIn != null)
			m_AudioIn.Pause();
	}
	
	public void AudioStart()
	{
		if(m_AudioIn != null)
			m_AudioIn.Record();
	}
	
	public int getSessionID()
	{
		if(m_AudioIn != null)
			return m_AudioIn.getSessionID();
		return 0;
	}
	
	
}
