package com.opensource.svgaplayer

/**
 * Top-level private state, so it is visible only within this file.
 */
private var fileLock: Int = 0
private var isUnzipping = false
