/*
 * Public-field holder for high and common crit values and their times.
 */
package com.tg.live.entity;

public class BoxHitValue {
    public int highcritvalue;
    public int commoncritvalue;
    public int hightm;
    public int commontm;
}
