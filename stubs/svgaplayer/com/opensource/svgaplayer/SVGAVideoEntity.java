// Stand-in for SVGAPlayer, which no registry serves: a parsed movie's size, frame rate and frame count (its sprites are not decoded here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final float width;
    private final float height;
    private final int fps;
    private final int frames;

    SVGAVideoEntity(float width, float height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    /** One loop's length in milliseconds. */
    long durationMillis() {
        return fps > 0 ? frames * 1000L / fps : 0;
    }
}
