/*
 * Public-field holder for one blind-box type's crit value and countdown.
 */
package com.tg.live.entity;

public class BoxHitInit {

    public int blindboxtype;
    public int critval;
    public int countdowntm;
}
