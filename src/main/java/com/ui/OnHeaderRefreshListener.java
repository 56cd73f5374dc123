package com.ui;

/**
 * Told when the list is pulled down from its top.
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh();
}
