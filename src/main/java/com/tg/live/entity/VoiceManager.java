/*
 * Container for a nested admin entry: user idx, name, head url, a lead int and a canDelete int,
 * all read-only; the outer class holds nothing itself.
 */
package com.tg.live.entity;

public class VoiceManager {

    public static class AdminInfoBean {
        private int useridx;
        private String name;
        private String headUrl;
        private int lead;
        private int canDelete;

        public int getUseridx() {
            return useridx;
        }

        public String getName() {
            return name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getLead() {
            return lead;
        }

        public int getCanDelete() {
            return canDelete;
        }
    }
}
