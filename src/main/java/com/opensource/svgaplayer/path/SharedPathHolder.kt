/*
 * Declares one module-internal Path instance, created once when this file's class loads.
 */
package com.opensource.svgaplayer.path

import android.graphics.Path

internal val sharedPath = Path()
