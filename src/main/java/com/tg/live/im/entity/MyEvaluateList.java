/*
 * Response body for the evaluation list request: a page number kept as a string plus that page's
 * MyEvaluate rows. MyEvaluateActivity reads only getList.
 */
package com.tg.live.im.entity;

import java.util.List;

public class MyEvaluateList {

    private String pagenum;
    private List<MyEvaluate> list;
    public String getPageNum() {
        return pagenum;
    }
    public List<MyEvaluate> getList() {
        return  list;
    }

    public void setList(List<MyEvaluate> list) {
        this.list = list;
    }

    public void setPageNum(String pagenum) {
        this.pagenum = pagenum;
    }
}
