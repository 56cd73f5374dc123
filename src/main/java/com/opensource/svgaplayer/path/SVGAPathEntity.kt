/*
 * Parses an SVG-style path string into an Android Path and caches the result. toPath splits the
 * string into command letters and number groups, then feeds each group to operate together with
 * the most recent command. operate draws one segment and keeps its own record of the current point
 * and subpath start, so that H, V and Z can be resolved. The cached Path and these two points are
 * instance state, so calls on one instance are not independent.
 */
package com.opensource.svgaplayer.path

import android.graphics.Path
import com.opensource.svgaplayer.utils.SVGAPoint
import java.util.StringTokenizer

internal class SVGAPathEntity(originValue: String) {

    /**
     * Commas become spaces so that number groups split on spaces alone, e.g. "M10,20" becomes "M10
     * 20".
     */
    private val replacedValue: String = if (originValue.contains(",")) {
        originValue.replace(",", " ")
    } else originValue

    /**
     * Filled by the first toPath call; later calls copy it and skip parsing.
     */
    private var cachedPath: Path? = null

    // Current point and start of the current subpath while the string is parsed.
    private var currentPoint = SVGAPoint(0.0f, 0.0f, 0.0f)
    private var subpathStart = SVGAPoint(0.0f, 0.0f, 0.0f)

    /**
     * Writes the parsed shape into toPath by copying, so the caller's Path never aliases the
     * cached one.
     */
    fun toPath(toPath: Path) {
        this.cachedPath?.let {
            toPath.set(it)
            return
        }
        val path = Path()
        // Both points are reset so a fresh parse starts from the origin.
        this.currentPoint = SVGAPoint(0.0f, 0.0f, 0.0f)
        this.subpathStart = SVGAPoint(0.0f, 0.0f, 0.0f)
        // The true flag returns the letters as tokens too, so "M10 20L30 40" yields "M", "10 20",
        // "L", "30 40".
        val tokenizer = StringTokenizer(this.replacedValue,
        "MLHVCSQRAZmlhvcsqraz", true)
        var usedMethod = ""
        while (tokenizer.hasMoreTokens()) {
            val token = tokenizer.nextToken()
            if (token.isEmpty()) {
                continue
            }
            // The letter only takes effect when the next number group arrives, except for a token
            // equal to Z or z.
            if (PathCommands.commands.contains(token)) {
                if (token == "Z" || token == "z") {
                    // Z and z take no numbers, so the subpath is closed at once with an empty
                    // argument list.
                    this.operate(path, token, StringTokenizer("", ""))
                }
                usedMethod = token
                continue
            }
            // Each number group applies to the last command letter seen; a group before any letter
            // gets an empty method and draws nothing.
            this.operate(path, usedMethod, StringTokenizer(token, " "))
        }
        this.cachedPath = path
        toPath.set(path)
    }

    /**
     * Draws one segment for method from up to six numbers in args and updates currentPoint.
     */
    private fun operate(finalPath: Path, method: String, args: StringTokenizer) {
        var index = 0
        var points1 = 0F
        var points2 = 0F
        var points3 = 0F
        var points4 = 0F
        var points5 = 0F
        var points6 = 0F
        // Only the first six numbers are read. A token that fails to parse ends reading: "10 abc"
        // leaves points1 = 10 and the rest at 0.
        try {
            while (args.hasMoreTokens()) {
                val nextToken = args.nextToken()
                if (nextToken.isEmpty()) {
                    continue
                }
                if (index == 0) {
                    points1 = nextToken.toFloat()
                }
                if (index == 1) {
                    points2 = nextToken.toFloat()
                }
                if (index == 2) {
                    points3 = nextToken.toFloat()
                }
                if (index == 3) {
                    points4 = nextToken.toFloat()
                }
                if (index == 4) {
                    points5 = nextToken.toFloat()
                }
                if (index == 5) {
                    points6 = nextToken.toFloat()
                }
                ++index
            }
        } catch (e: Exception) {
        }
        // Relative commands and H/V need the end point of the previous segment.
        var point = this.currentPoint
        if (method == "M") {
            finalPath.moveTo(points1, points2)
            point = SVGAPoint(points1, points2, 0.0f)
            this.subpathStart = point
        } else if (method == "m") {
            finalPath.rMoveTo(points1, points2)
            // Relative moves add to the tracked point: from (5, 5), "m10 20" gives (15, 25).
            point = SVGAPoint(point.x + points1, point.y + points2, 0.0f)
            this.subpathStart = point
        }
        if (method == "L") {
            finalPath.lineTo(points1, points2)
            point = SVGAPoint(points1, points2, 0.0f)
        } else if (method == "l") {
            finalPath.rLineTo(points1, points2)
            point = SVGAPoint(point.x + points1, point.y + points2, 0.0f)
        }
        // For curves the end point is the last coordinate pair; the control points do not move the
        // current point.
        if (method == "C") {
            finalPath.cubicTo(points1, points2, points3, points4, points5, points6)
            point = SVGAPoint(points5, points6, 0.0f)
        } else if (method == "c") {
            finalPath.rCubicTo(points1, points2, points3, points4, points5, points6)
            point = SVGAPoint(point.x + points5, point.y + points6, 0.0f)
        }
        if (method == "Q") {
            finalPath.quadTo(points1, points2, points3, points4)
            point = SVGAPoint(points3, points4, 0.0f)
        } else if (method == "q") {
            finalPath.rQuadTo(points1, points2, points3, points4)
            point = SVGAPoint(point.x + points3, point.y + points4, 0.0f)
        }
        // Path has no horizontal-line call, so the tracked y is reused: after "M10 20", "H30"
        // becomes lineTo(30, 20).
        if (method == "H") {
            finalPath.lineTo(points1, point.y)
            point = SVGAPoint(points1, point.y, 0.0f)
        } else if (method == "h") {
            finalPath.rLineTo(points1, 0.0f)
            point = SVGAPoint(point.x + points1, point.y, 0.0f)
        }
        if (method == "V") {
            finalPath.lineTo(point.x, points1)
            point = SVGAPoint(point.x, points1, 0.0f)
        } else if (method == "v") {
            finalPath.rLineTo(0.0f, points1)
            point = SVGAPoint(point.x, point.y + points1, 0.0f)
        }
        // Closing returns the current point to the start of the subpath, which later relative
        // commands build on.
        if (method == "Z") {
            finalPath.close()
            point = this.subpathStart
        } else if (method == "z") {
            finalPath.close()
            point = this.subpathStart
        }
        this.currentPoint = point
    }
}
