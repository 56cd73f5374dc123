/*
 * Share content for a voice room: a content text, a photo, a name and a link. Outside code can
 * read them only through getters.
 */
package com.tg.live.entity;

public class VoiceShareInfo {
    private String content;
    private String myphoto;
    private String name;
    private String newurl;

    public String getContent() {
        return content;
    }

    public String getMyphoto() {
        return myphoto;
    }

    public String getName() {
        return name;
    }

    public String getNewurl() {
        return newurl;
    }
}
