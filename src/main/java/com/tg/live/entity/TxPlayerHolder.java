/*
 * Pairs a player with the view it draws into. The constructor binds the two once; playRtmp records
 * the address and starts playback, and getUrl returns that recorded address.
 */
package com.tg.live.entity;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One live player with the view it draws into, and the address it was last asked to play.
 */
public class TxPlayerHolder {
    private final TXLivePlayer txLivePlayer;
    private final TXCloudVideoView txCloudVideoView;
    private String url;

    public TxPlayerHolder(TXLivePlayer txLivePlayer, TXCloudVideoView txCloudVideoView) {
        this.txLivePlayer = txLivePlayer;
        this.txCloudVideoView = txCloudVideoView;
        // Binding here means the player already draws into its view before the first playRtmp
        // call.
        txLivePlayer.setPlayerView(txCloudVideoView);
    }

    public TXLivePlayer getTxLivePlayer() {
        return txLivePlayer;
    }

    public TXCloudVideoView getTxCloudVideoView() {
        return txCloudVideoView;
    }

    public String getUrl() {
        return url;
    }

    public void playRtmp(String url) {
        // Stored before the prefix test, so a null address is kept as the current one and then
        // throws NullPointerException at startsWith.
        this.url = url;
        // An address starting with "rtmp" plays as RTMP live; anything else, such as one starting
        // with "http", plays as FLV live.
        int type = url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        txLivePlayer.startPlay(url, type);
    }
}
