package com.tg.live.entity;

/** A sub-menu of a home menu; sub-menus sort by part. */
public class SubHomeMenu implements Comparable<SubHomeMenu> {
    private String iconurl;
    private String name;
    private int part;

    public String getIconurl() {
        return iconurl;
    }

    public String getName() {
        return name;
    }

    public int getPart() {
        return part;
    }

    @Override
    public int compareTo(SubHomeMenu other) {
        return Integer.compare(part, other.part);
    }
}
