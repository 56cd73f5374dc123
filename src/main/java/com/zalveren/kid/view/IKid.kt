/*
 * Declares how a host changes or hides a title and supplies a fragment layout and manager.
 */
package com.zalveren.kid.view

import androidx.fragment.app.FragmentManager

interface IKid {
    fun titleChange(title: String?)
    fun showTitle(show: Boolean)
    fun getKidFragmentLayout(): Int
    fun getKidFragmentManager(): FragmentManager
}
