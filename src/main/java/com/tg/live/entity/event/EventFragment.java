/*
 * Event carrying a fragment string, fixed at construction and read through getFragment.
 */
package com.tg.live.entity.event;

public class EventFragment {
    private String fragment;

    public EventFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getFragment() {
        return fragment;
    }
}
