package com.tg.live.entity;

import java.util.List;

/**
 * 盲盒记录
 */
public class BoxRecordInfo {

    /**
     * addtime is the raw time, and processedaddtime is the form shown on screen.
     */
    public int rowid;
    public String addtime; // 时间
    public int blindboxtype; // 普通:0 高级:1
    public String processedaddtime; // 处理过的时间
    public int opentimes;

    public List<BoxPackageInfo> packagelist; // 选中礼物

}
