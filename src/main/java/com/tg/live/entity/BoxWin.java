/*
 * Pairs a name with a winCash amount, both read-only through getters.
 */
package com.tg.live.entity;

public class BoxWin {
    private String name;
    private int winCash;

    public String getName() {
        return name;
    }

    public int getWinCash() {
        return winCash;
    }
}
