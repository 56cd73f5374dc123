/*
 * Holds blockSysInfo, an int, for a successful room entry; it is 0 until set.
 */
package com.tg.live.entity.socket;

public class RoomEnterSuccess {
    private int blockSysInfo;

    public int getBlockSysInfo() {
        return blockSysInfo;
    }

    public void setBlockSysInfo(int blockSysInfo) {
        this.blockSysInfo = blockSysInfo;
    }
}
