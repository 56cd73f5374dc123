/*
 * Event holding curExp and nextExp as strings and gradeLevel as an int. Each field is filled only
 * through its setter, with no getters here.
 */
package com.tg.live.entity.event;

public class EventExInfo {    private String curExp;
    private int gradeLevel;
    private String nextExp;

    public void setCurExp(String curExp) {
        this.curExp = curExp;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }
}
