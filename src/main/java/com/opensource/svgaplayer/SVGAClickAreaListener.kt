package com.opensource.svgaplayer

/**
 * Called with the key of the click area that received the tap.
 */
interface SVGAClickAreaListener {
    fun onClick(clickKey: String)
}
