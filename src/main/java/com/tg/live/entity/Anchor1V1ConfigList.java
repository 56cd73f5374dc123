/*
 * Wraps a list of ListBean entries, each pairing a gift id with a duration, an image string and an
 * animation string.
 */
package com.tg.live.entity;

public class Anchor1V1ConfigList {

    /**
     * Null until filled, since it has no initializer or setter.
     */
    private java.util.List<ListBean> list;

    public java.util.List<ListBean> getList() {
        return list;
    }

    /**
     * A gift that buys a 1v1 video call of the given duration.
     */
    public static class ListBean {
        private int giftid;
        private int duration;
        private String img;
        private String animation;

        public int getGiftid() {
            return giftid;
        }

        public int getDuration() {
            return duration;
        }

        public String getImg() {
            return img;
        }

        public String getAnimation() {
            return animation;
        }
    }
}
