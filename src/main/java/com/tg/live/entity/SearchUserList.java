/*
 * Read-only wrapper around a list of SearchUser results.
 */
package com.tg.live.entity;

import java.util.List;

public class SearchUserList {
    private List<SearchUser> results;

    public List<SearchUser> getResults() {
        return results;
    }
}
