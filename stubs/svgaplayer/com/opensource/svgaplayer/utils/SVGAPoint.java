// Stand-in for SVGAPlayer, which no registry serves: a point of a parsed path.
package com.opensource.svgaplayer.utils;

public class SVGAPoint {
    public final float x;
    public final float y;
    public final float value;

    public SVGAPoint(float x, float y, float value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }
}
