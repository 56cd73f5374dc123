/*
 * A nested read-only reply in which data holds a state, and the state holds a success flag and a
 * message. Data and state stay null unless filled from outside, so a reader must check each before
 * calling isSuccess.
 */
package com.tg.live.entity;

/**
 * The reply to an account-logout step.
 */
public class LogoutInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StateBean state;

        public StateBean getState() {
            return state;
        }

        public static class StateBean {
            private boolean success;
            private String msg;

            public boolean isSuccess() {
                return success;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
