/*
 * Read-only system message: an int id, content text, a url, and grade, viplevel and packagelimit
 * values, where packagelimit is a String and the other two are ints.
 */
package com.tg.live.entity;

public class NewSystemMsg {
    private String content;
    private int grade;
    private int id;
    private String packagelimit;
    private String url;
    private int viplevel;

    public String getContent() {
        return content;
    }

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public String getPackagelimit() {
        return packagelimit;
    }

    public String getUrl() {
        return url;
    }

    public int getViplevel() {
        return viplevel;
    }
}
