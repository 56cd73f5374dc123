package com.tg.live.entity.event;

/**
 * Asks the home screen to show a tab; toHot asks for the hot list.
 */
public class EventTab {
    private int tab;
    private boolean toHot;

    public EventTab(int tab) {
        this.tab = tab;
    }

    public EventTab(boolean toHot) {
        this.toHot = toHot;
    }

    public EventTab(int tab, boolean toHot) {
        this.tab = tab;
        this.toHot = toHot;
    }

    public int getTab() {
        return tab;
    }

    public boolean isToHot() {
        return toHot;
    }
}
