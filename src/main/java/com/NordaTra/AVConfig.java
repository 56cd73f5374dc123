package com.NordaTra;

public class AVConfig 
{
	//网络信息
	public String m_sIP = "203.0.113.10";
	public int    m_nPort = 42001;			//端口
	public int    m_nRoomID = 900000;		//房间号
	/**
	 * AVModule.Init sizes the encode frame for codec 7 as channels times 4096 bytes, so 4096 with
	 * the mono setting here.
	 */
	public int    m_nAudioType = 7;          //音频类型  0: g.711a 1: g.711u 2: g723.1 5: adpcm dvi4 

	public int    m_nUserID1 = 155;			//第一个用户ID
	public int    m_nUserID4 = 156;			//第四个用户ID
	
	
	
	
	//声音相关
	public int    m_nSampleRate = 16000;	//采样率
	public int    m_nBitRate = 48000;		//码流
	public int    m_nChannels = 1;			//通道数
	public int    m_nUserID2 = 1;			//第二个用户ID
	public int    m_nUserID3 = 2;			//第三个用户ID
	//视频相关
	public int    m_nWidth = 240;			//视频宽
	public int    m_nHeight = 320;			//视频高
	public int    m_nBuffertime = 300;		//缓冲区时间
	public int    m_nFramerate = 10;		//帧率
	public int    m_nQuality = 20;			//质量      0(最低),100(最高)
	
}
