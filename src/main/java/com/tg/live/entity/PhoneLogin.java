/*
 * Read-only; totalNumber is its own field, so nothing here ties it to the size of results.
 */
package com.tg.live.entity;

import java.util.List;

/**
 * The accounts bound to a phone number.
 */
public class PhoneLogin {
    private int totalNumber;
    private List<ResultsBean> results;

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * Account ids are held as Strings here, not ints.
         */
        private String userIdx;

        public String getUserIdx() {
            return userIdx;
        }
    }
}
