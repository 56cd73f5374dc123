/*
 * Push payload made of an int type and an Other record. Other carries a cmd, a room and its server
 * id, an anchor, a video type, a head url, and an RTMP url and state. Both classes implement
 * Serializable, so the whole payload can go through Java serialization.
 */
package com.tg.live.entity;

import java.io.Serializable;

public class PushData implements Serializable {
    /**
     * Other must stay Serializable, because serializing PushData also writes this field and a
     * non-serializable value would throw NotSerializableException.
     */
    private Other other;
    private int type;

    public Other getOther() {
        return other;
    }

    public int getType() {
        return type;
    }

    /** What a push of type 4 opens: "voiceRoom", "room", "activity" or "privatemsg", and the room. */
    public static class Other implements Serializable {
        private String cmd;
        private int roomid;
        private int serverId;
        private int anchoridx;
        private int videotype;
        private String headurl;
        private String rtmpurl;
        private int rtmpstate;

        public String getCmd() {
            return cmd;
        }

        public int getRoomid() {
            return roomid;
        }

        public int getServerId() {
            return serverId;
        }

        public int getAnchoridx() {
            return anchoridx;
        }

        public int getVideotype() {
            return videotype;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getRtmpurl() {
            return rtmpurl;
        }

        public int getRtmpstate() {
            return rtmpstate;
        }
    }
}
