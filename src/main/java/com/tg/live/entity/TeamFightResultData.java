package com.tg.live.entity;

public class TeamFightResultData {

    public static class WinteaminfoBean {
        private String guestname;
        private String guestphoto;
        private boolean ismvp;

        public String getGuestname() {
            return guestname;
        }

        public String getGuestphoto() {
            return guestphoto;
        }

        public boolean isMvp() {
            return ismvp;
        }
    }
}
