/*
 * Callbacks a host implements to react to the security settings page.
 */
package com.zalveren.page

interface SecuritySelectListener {
    fun select(type: Int)

    fun gotoSetting()

    fun gotoAppDetail()
}
