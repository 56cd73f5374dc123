/*
 * Single-method callback interface with no arguments and no result.
 */
package com.tg.live.listener

interface CallBack {
    fun call()
}
