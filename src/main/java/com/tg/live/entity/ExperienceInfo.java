/*
 * Holds a user's gradeLevel with curExp and nextExp; the two exp values are Strings, so any
 * arithmetic needs parsing first.
 */
package com.tg.live.entity;

public class ExperienceInfo {
    private String curExp;
    private int gradeLevel;
    private String nextExp;
    private int userIdx;

    public String getCurExp() {
        return curExp;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public String getNextExp() {
        return nextExp;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
