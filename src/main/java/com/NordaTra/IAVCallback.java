package com.NordaTra;

// receives the side data attached to audio frames as they are played
public interface IAVCallback {
	void OnAudioOtherData(byte[] otherBuffer);
}
