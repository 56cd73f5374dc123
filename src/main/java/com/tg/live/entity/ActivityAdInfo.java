/*
 * Serializable record of one activity advertisement: sort order, title, picture address and link
 * address.
 */
package com.tg.live.entity;

import java.io.Serializable;

/**
 * 活动广告信息
 */
public class ActivityAdInfo implements Serializable {
    public Integer sort;
    public String title;
    public String picAddr;
    public String linkAddr;
}
