/*
 * Holds one read-only int id and nothing else.
 */
package com.tg.live.entity;

public class VoiceGame {    private int id;


    public int getId() {
        return id;
    }
}
