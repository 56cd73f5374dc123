package com.tg.agora;

/** What the host of a one-to-one call hears from the call's engine fragment. */
public interface AgoraEventListener {
    /** The engine refused to join the channel. */
    void errJoinChannelRejected();

    /** The saved beauty settings: a filter name followed by the levels. */
    String[] getBeautyParams();

    /** The other party has joined the channel. */
    void onOppJoinSuccess(int uid);

    /** A user left the channel or dropped out; reason as the engine gives it. */
    void onUserOffline(int uid, int reason);
}
