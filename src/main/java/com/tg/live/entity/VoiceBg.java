/*
 * Wraps a nested bean for one background: its name, image string and a selected int, all
 * read-only; the outer class holds nothing itself.
 */
package com.tg.live.entity;

public class VoiceBg {

    public static class BgInfoBean {
        private String bgName;
        private String imgBg;
        private int selected;

        public String getBgName() {
            return bgName;
        }

        public String getImgBg() {
            return imgBg;
        }

        public int getSelected() {
            return selected;
        }
    }
}
