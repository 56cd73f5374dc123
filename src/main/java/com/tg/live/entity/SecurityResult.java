/*
 * Two static nested holders, State and Results, each of which can be created without an outer
 * instance, both reached through read-only getters.
 */
package com.tg.live.entity;

/** The reply of the phone-bind checks: a state (code, msg) and, for code A00001, the security questions. */
public class SecurityResult {
    private Results results;
    private State state;

    public Results getResults() {
        return results;
    }

    public State getState() {
        return state;
    }

    public static class State {
        /**
         * code is a String, so compare it with A00001 using equals; == only checks whether two
         * references are the same object.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class Results {
        /**
         * Exactly three fixed question slots, each read through its own getter.
         */
        private String question1;
        private String question2;
        private String question3;

        public String getQuestion1() {
            return question1;
        }

        public String getQuestion2() {
            return question2;
        }

        public String getQuestion3() {
            return question3;
        }
    }
}
