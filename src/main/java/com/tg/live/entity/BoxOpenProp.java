/*
 * One prize line: a prop id and count, named by BoxOpenData.
 */
package com.tg.live.entity;

public  class BoxOpenProp {
    public int propid;
    public int propnum;
}
