package com.tg.live.listener

/**
 * 弹窗显示回调
 */
interface OnDialogShowChangeListener {
    /**
     * isShow=true为展开，isShow=false为隐藏
     */
    fun dialogShowChange(isShow: Boolean)
}
