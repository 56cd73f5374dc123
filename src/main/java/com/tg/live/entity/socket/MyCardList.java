/*
 * Page holder that pairs a page number, kept as a string, with a list of MyCard entries. Both stay
 * null until their setters run.
 */
package com.tg.live.entity.socket;

import com.tg.live.entity.MyCard;

import java.util.List;

public class MyCardList {
    private String pagenum;
    private List<MyCard> list;
    public String getPageNum() {
        return pagenum;
    }
    public List<MyCard> getList() {
        return  list;
    }

    public void setList(List<MyCard> list) {
        this.list = list;
    }

    public void setPageNum(String pagenum) {
        this.pagenum = pagenum;
    }
}
