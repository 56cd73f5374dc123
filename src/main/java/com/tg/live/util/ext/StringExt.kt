package com.tg.live.util.ext

/** The first [max] characters followed by [suffix] when the text is longer than that. */
fun String.toEllipsis(suffix: String, max: Int): String =
    if (length > max) take(max) + suffix else this
