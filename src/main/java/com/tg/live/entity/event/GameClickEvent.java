/*
 * Holds one game type integer, set in the constructor and only readable afterwards.
 */
package com.tg.live.entity.event;

/**
 * 游戏点击
 */
public class GameClickEvent {
    private int gameType;

    public GameClickEvent(int type) {
        this.gameType = type;
    }

    public int getGameType() {
        return gameType;
    }
}
