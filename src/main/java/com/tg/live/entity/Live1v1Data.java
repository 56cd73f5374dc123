/*
 * Combines a paged list and a banner holder for one content item, and exposes each one's list, or
 * null while that holder is unset.
 */
package com.tg.live.entity;

import java.util.List;

/**
 * 聊天联通数据模型
 */

public class Live1v1Data extends Data {
    private PageList<ListBean> mOneByOneListBean;  //列表数据
    private OneByOneBanner mOneByOneBanner;    //banner数据

    public List<AdInfo> getBannerList() {
        return mOneByOneBanner == null ? null : mOneByOneBanner.getList();
    }

    public List<ListBean> getOneByOneList() {
        return mOneByOneListBean == null ? null : mOneByOneListBean.getList();
    }

    /**
     * Passes its argument straight to the Data constructor.
     */
    public Live1v1Data(int item_id_1v1_content) {
        super(item_id_1v1_content);
    }

    public void setOneByOneListBean(PageList<ListBean> listBean) {
        mOneByOneListBean = listBean;
    }

    public void setOneByOneBanner(OneByOneBanner dataBean) {
        mOneByOneBanner = dataBean;
    }

    /**
     * banner或列表数据任一为空时视为空
     */
    @Override
    public boolean isEmpty() {
        // Holders that are set but contain empty lists still count as non-empty.
        return mOneByOneBanner == null || mOneByOneListBean == null;
    }
}
