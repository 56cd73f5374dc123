/*
 * Groups a total crit value, per-type crit entries and blind-box open results.
 */
package com.tg.live.entity;

import java.util.List;

public class BoxInit {

    public int crittotalvalue;
    public List<BoxHitInit> critdata;

    public List<BoxOpenData> Data;

}
