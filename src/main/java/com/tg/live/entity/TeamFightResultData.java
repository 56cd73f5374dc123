/*
 * Serializable team-fight result: the team, an assist user's name and photo, and a list of
 * winning-team entries, all read through getters.
 */
package com.tg.live.entity;

import java.io.Serializable;
import java.util.List;

public class TeamFightResultData implements Serializable {
    private List<WinteaminfoBean> winteaminfo;
    private int team;
    private String assistusername;
    private String assistuserphoto;

    /**
     * One winning-team member's name, photo and MVP flag; it is Serializable too, so serializing
     * the result does not fail on these list elements.
     */
    public static class WinteaminfoBean implements Serializable {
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

    public int getTeam() {
        return team;
    }

    public String getAssistusername() {
        return assistusername;
    }

    public String getAssistuserphoto() {
        return assistuserphoto;
    }
}
