package com.tg.live.im.b;

import android.view.View;

/**
 * 子条目显示处理者
 */
public interface ViewItemListener<T> {
    /**
     * 将子条目数据绑定到视图上
     *
     * @param itemView 子条目的视图
     * @param data     子条目数据
     */
    void bindView(View itemView, T data);
}
