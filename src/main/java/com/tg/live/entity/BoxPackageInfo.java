/*
 * Holds one prize in a blind-box record, with its slot index and image.
 */
package com.tg.live.entity;

/**
 * 盲盒礼包
 */
public class BoxPackageInfo {

    public int index;
    public int propid;
    public int propnum;
    public String propimg;
    public String name;
}
