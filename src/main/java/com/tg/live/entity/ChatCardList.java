/*
 * Wraps a list of chat-card records, each a ListBean of ids, counts, states and time values. The
 * records are plain holders; the only derived value is getvalidTime, which formats the validity
 * start and end through LoginTimeFormatter and joins them. getList returns the stored list
 * reference, or null when it is unset.
 */
package com.tg.live.entity;

import com.tg.live.common.time.LoginTimeFormatter;

import java.util.List;

public class ChatCardList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The time values here are kept as Strings, with no parsing in this class.
         */
        private String addtime;
        /**
         * anchoridx and usetime are typed Object, so they hold whatever value is stored in them.
         * Callers must check the type and cast before using them.
         */
        private Object anchoridx;
        private int cardid;
        private int cardtime;
        private int id;
        private int surpluscount;
        private int taskid;
        private int useridx;
        private int usestate;
        private Object usetime;
        /**
         * No method here derives this from the other fields; only its own getter and setter touch
         * it.
         */
        private long lastValidTime;
        private String validBeginTime;
        private String validEndTime;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Object getAnchoridx() {
            return anchoridx;
        }

        public void setAnchoridx(Object anchoridx) {
            this.anchoridx = anchoridx;
        }

        public int getCardid() {
            return cardid;
        }

        public void setCardid(int cardid) {
            this.cardid = cardid;
        }

        public int getCardtime() {
            return cardtime;
        }

        public void setCardtime(int cardtime) {
            this.cardtime = cardtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getLastValidTime() {
            return lastValidTime;
        }

        public void setLastValidTime(long lastValidTime) {
            this.lastValidTime = lastValidTime;
        }

        public int getSurpluscount() {
            return surpluscount;
        }

        public void setSurpluscount(int surpluscount) {
            this.surpluscount = surpluscount;
        }

        public int getTaskid() {
            return taskid;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public int getUseridx() {
            return useridx;
        }

        public void setUseridx(int useridx) {
            this.useridx = useridx;
        }

        public int getUsestate() {
            return usestate;
        }

        public void setUsestate(int usestate) {
            this.usestate = usestate;
        }

        public Object getUsetime() {
            return usetime;
        }

        public void setUsetime(Object usetime) {
            this.usetime = usetime;
        }

        /**
         * Built fresh on each call rather than stored: LoginTimeFormatter.format is applied to
         * validBeginTime and validEndTime separately, and the two results are joined with "-".
         * getValidBeginTime and getValidEndTime still return the raw strings.
         */
        public String getvalidTime() {
            return LoginTimeFormatter.format(validBeginTime) + "-" + LoginTimeFormatter.format(validEndTime);
        }

        public String getValidBeginTime() {
            return validBeginTime;
        }

        public void setValidBeginTime(String validBeginTime) {
            this.validBeginTime = validBeginTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }
    }

}
