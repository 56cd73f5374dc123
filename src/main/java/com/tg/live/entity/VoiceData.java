/*
 * Data subclass built with an action code and holding a page of online voice rooms and a banner,
 * both replaceable through setters.
 */
package com.tg.live.entity;

import java.util.List;

public class VoiceData extends Data {
    private PageList<VoiceOnline> voiceOnlineList;
    private VoiceRecommendBanner voiceBanner;

    public VoiceData(int action) {
        super(action);
    }

    /**
     * True while the page list is unset.
     */
    @Override
    public boolean isEmpty() {
        // A page list that is set but whose inner list is empty still counts as non-empty here.
        return voiceOnlineList == null;
    }

    public List<VoiceOnline> getVoiceOnlineList() {
        // Unwraps the page list, giving null while it is unset rather than an empty list.
        return voiceOnlineList == null ? null : voiceOnlineList.getList();
    }

    public void setVoiceOnlineList(PageList<VoiceOnline> voiceOnlineList) {
        this.voiceOnlineList = voiceOnlineList;
    }

    public VoiceRecommendBanner getVoiceBanner() {
        return voiceBanner;
    }

    public void setVoiceBanner(VoiceRecommendBanner voiceBanner) {
        this.voiceBanner = voiceBanner;
    }
}
