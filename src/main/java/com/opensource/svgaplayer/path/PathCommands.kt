package com.opensource.svgaplayer.path

/**
 * The path command letters SVGAPathEntity splits on and applies.
 */
internal object PathCommands {
    val commands: Set<String> = setOf("M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z",
        "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")
}
