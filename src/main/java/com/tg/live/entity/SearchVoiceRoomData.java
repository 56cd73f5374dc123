package com.tg.live.entity;

import java.util.List;

public class SearchVoiceRoomData {
    private List<SearchVoiceRoomData.DataBean> data;

    public List<SearchVoiceRoomData.DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
