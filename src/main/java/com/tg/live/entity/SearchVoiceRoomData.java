/*
 * Read-only list of DataBean entries, each giving a voice room's ids, name and photo.
 */
package com.tg.live.entity;

import java.util.List;

public class SearchVoiceRoomData {
    private List<SearchVoiceRoomData.DataBean> data;

    public List<SearchVoiceRoomData.DataBean> getData() {
        return data;
    }

    /** A voice room found by a search, named as VoiceOnline names it. */
    public static class DataBean {
        /**
         * roomid and serverid are ints and roomname and roomphoto are strings, and none of them
         * can be changed through this class.
         */
        private int roomid;
        private int serverid;
        private String roomname;
        private String roomphoto;

        public int getRoomid() {
            return roomid;
        }

        public int getServerid() {
            return serverid;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getRoomphoto() {
            return roomphoto;
        }
    }
}
