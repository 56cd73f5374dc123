/*
 * Carries the outcome of using a packaged gift: a result code, fields named for the sender (index,
 * name, photo, head id), the gift index with its used and remaining counts, a show id, a function
 * type and a list of recipients. It is a plain mutable holder: every accessor only reads or writes
 * one field. The nested NToUserBean gives one entry per recipient.
 */
package com.tg.live.entity;

import java.util.List;

public class PackageVoiceGiftUse {

    private int nResult;
    private int nFromidx;
    private String fromName;
    private String fromPhoto;
    private int nIndex;
    private int nGiftNum;
    private int nRemainNum;
    private int giftshowid;
    private int fromheadid;
    /**
     * Stays null until set. getNToUser hands back this same list reference, so changes to the
     * returned list change this object.
     */
    private List<NToUserBean> nToUser;

    public int getNResult() {
        return nResult;
    }

    public void setNResult(int nResult) {
        this.nResult = nResult;
    }

    public int getNFromidx() {
        return nFromidx;
    }

    public void setNFromidx(int nFromidx) {
        this.nFromidx = nFromidx;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromPhoto() {
        return fromPhoto;
    }

    public void setFromPhoto(String fromPhoto) {
        this.fromPhoto = fromPhoto;
    }

    public int getNIndex() {
        return nIndex;
    }

    public void setNIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public int getNGiftNum() {
        return nGiftNum;
    }

    public void setNGiftNum(int nGiftNum) {
        this.nGiftNum = nGiftNum;
    }

    public int getNRemainNum() {
        return nRemainNum;
    }

    public void setNRemainNum(int nRemainNum) {
        this.nRemainNum = nRemainNum;
    }

    public List<NToUserBean> getNToUser() {
        return nToUser;
    }

    public void setNToUser(List<NToUserBean> nToUser) {
        this.nToUser = nToUser;
    }

    public int getNfunType() {
        return nFunType;
    }

    public void setNfunType(int nfunType) {
        nFunType = nfunType;
    }

    /**
     * Declared below its accessors, which Java allows. getNfunType and setNfunType spell it with a
     * lower-case f although the field is nFunType.
     */
    private int nFunType;

    public int getFromheadid() {
        return fromheadid;
    }

    public void setFromheadid(int fromheadid) {
        this.fromheadid = fromheadid;
    }

    public int getGiftshowid() {
        return giftshowid;
    }

    public void setGiftshowid(int giftshowid) {
        this.giftshowid = giftshowid;
    }

    /**
     * One recipient entry: the recipient's index and nickname plus the num and cash values for
     * that recipient. Like the outer class, it holds no logic.
     */
    public static class NToUserBean {

        private int useridx;
        private String nickName;
        private int num;
        private int cash;

        public int getUseridx() {
            return useridx;
        }

        public void setUseridx(int useridx) {
            this.useridx = useridx;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }
    }
}
