package com.tg.live.entity;

import java.util.List;

public class SearchUserList {
    private List results;

    public List getResults() {
        return results;
    }
}
