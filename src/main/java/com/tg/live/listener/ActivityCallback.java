package com.tg.live.listener;

/**
 * What the room's fragments and dialogs ask of RoomActivity: the guest login wall and the red
 * packet rain (grab a packet, report the opened one).
 */
public interface ActivityCallback {
    void showRedPacketIfNeeded();

    void onRedPacketReceived(String name, int toUserIdx, int index, String photo, int roomId);

    void openRedPacket(int packetIndex);
}
