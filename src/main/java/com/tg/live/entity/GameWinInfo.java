/*
 * Holds a lottery win result: the winner's name, the drawn number, a list of pack items and a game
 * URL. Names are decoded through StringUtils.decode when read.
 */
package com.tg.live.entity;

import com.tg.live.crypto.StringUtils;
import com.tg.live.util.CheckUtils;

import java.util.List;

/**
 * 机选中奖信息
 */

public class GameWinInfo {

   private String myname;
   private String lotterynum;//中奖的号码
   private List<PackageInfo> data;//背包信息
   private String gameurl;

    public String getMyname() {
        // Values that CheckUtils reports empty are returned as stored. Anything else is decoded on
        // each read, while the setter stores the text unchanged.
        if (CheckUtils.isEmpty(myname))
            return myname;
        return StringUtils.decode(myname);
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }

    public String getLotterynum() {
        return lotterynum;
    }

    public void setLotterynum(String lotterynum) {
        this.lotterynum = lotterynum;
    }

    public List<PackageInfo> getData() {
        return data;
    }

    public void setData(List<PackageInfo> data) {
        this.data = data;
    }

    public String getGameurl() {
        return gameurl;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    /**
     * One pack entry; its count is kept as a String.
     */
    public static class PackageInfo{
        private String packagename;
        private String packagenum;

        public String getPackagename() {
            // Same rule as getMyname; packagenum is returned without decoding.
            if (CheckUtils.isEmpty(packagename))
                return packagename;
            return StringUtils.decode(packagename);
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public String getPackagenum() {
            return packagenum;
        }

        public void setPackagenum(String packagenum) {
            this.packagenum = packagenum;
        }
    }
}
