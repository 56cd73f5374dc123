package com.tg.live.entity;

public class TxPlayerHolder {
    private String txCloudVideoView;
    private String txLivePlayer;
    private String url;

    public String getTxCloudVideoView() {
        return txCloudVideoView;
    }

    public String getTxLivePlayer() {
        return txLivePlayer;
    }

    public String getUrl() {
        return url;
    }

    // TODO method playRtmp(String)   <- holderList[1].playRtmp(major); || holderList[2].playRtmp(second);
}
