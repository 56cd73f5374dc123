package com.ui;

/**
 * Told when the list is pulled up past its end.
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh();
}
