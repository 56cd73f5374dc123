/*
 * Turns a team fight value into display text. Subclasses supply the raw fight value, the value
 * still needed for the next level, the level and the team count. From these the base class derives
 * a team type, a shortened value string, a progress ratio from 0 to 1 and a level label.
 */
package com.tg.live.entity;

import java.util.Locale;

public abstract class AbstractTeamFightBattleValue {

    /**
     * @return team type, 1 when team num is 0, otherwise 2
     */
    public int getTeamType() {
        int teamNum = getTeamNum();
        if (teamNum == 0) {
            return 1;
        }
        return 2;
    }

    public String getTeamFightValStr() {
        int teamFightVal = getTeamFightVal();
        if (teamFightVal < 10000) {
            return String.valueOf(teamFightVal);
        }
        // Values of 10000 or more are divided by 10000 and shown with one decimal plus a unit
        // character, e.g. 123456 gives 12.3.
        float valW = teamFightVal / 10000.0f;
        return String.format(Locale.CHINA, "%.1f", valW) + "万";
    }

    //战力进度 0~1
    public float getProgress() {
        if (getNextLevelVal() == -1) {
            return 1.0f;
        }
        // Progress is current divided by current plus remaining, e.g. 300 and 700 give 0.3.
        float totalVal = getTeamFightVal() + getNextLevelVal();
        if (totalVal != 0) {
            return getTeamFightVal() / totalVal > 1 ? 1 : getTeamFightVal() / totalVal;
        } else {
            return 0;
        }

    }

    public String getLevelStr() {
        return "LV." + getLevel();
    }


    abstract int getTeamFightVal();

    abstract int getNextLevelVal();

    abstract int getLevel();

    abstract int getTeamNum();
}
