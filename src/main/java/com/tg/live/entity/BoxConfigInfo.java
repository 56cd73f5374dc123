/*
 * Box gift configuration: a description text plus the list of gifts the box contains.
 */
package com.tg.live.entity;

import java.util.List;

/**
 * 宝箱配置礼物
 */
public class BoxConfigInfo {
    public String description;
    public List<BoxGiftInfo> list;
}
