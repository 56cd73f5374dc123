package com.tg.live.entity;

import java.util.List;

public class TeamFightResultData {
    private List<WinteaminfoBean> winteaminfo;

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

        public boolean isIsmvp() {
            return ismvp;
        }
    }

    public List<WinteaminfoBean> getWinteaminfo() {
        return winteaminfo;
    }
}
