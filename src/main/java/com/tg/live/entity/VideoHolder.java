package com.tg.live.entity;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** A list row's preview player and the view it plays in. */
public class VideoHolder {
    private final TXLivePlayer player;
    private final TXCloudVideoView videoView;

    public VideoHolder(TXLivePlayer player, TXCloudVideoView videoView) {
        this.player = player;
        this.videoView = videoView;
    }

    /** Stops the player and frees the view of it. */
    public void destory() {
        player.stopPlay(true);
        if (videoView.getTag() == player) {
            videoView.setTag(null);
        }
    }
}
