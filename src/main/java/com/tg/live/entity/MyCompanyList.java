/*
 * Wraps a list of MyCompany rows together with an int myrankid, both read-only.
 */
package com.tg.live.entity;

import java.util.List;

public class MyCompanyList {
    private List<MyCompany> data;
    private int myrankid;

    public List<MyCompany> getData() {
        return data;
    }

    public int getMyrankid() {
        return myrankid;
    }
}
