// Stand-in for the Tencent LiteAV player SDK, which no registry serves: keeps the play state; there is no decoder, so no frame or event arrives.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private TXCloudVideoView view;
    private ITXVodPlayListener listener;
    private String url;
    private boolean mute;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        url = playUrl;
        return 0;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        return 0;
    }
}
