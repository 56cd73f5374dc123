/*
 * A list of level entries, each pairing an int level with a long value; everything is read-only,
 * and getData returns the list as held, possibly null.
 */
package com.tg.live.entity;

import java.util.List;

public class VoiceCapLevel {
    private List<VoiceCapLevel.CapLevel> data;

    public List<VoiceCapLevel.CapLevel> getData() {
        return data;
    }

    public static class CapLevel {
        private int level;
        private long value;

        public int getLevel() {
            return level;
        }

        public long getValue() {
            return value;
        }
    }
}
