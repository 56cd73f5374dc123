/*
 * Pairs a public int placeHolderNum with an svgaUrl string, both accessed directly.
 */
package com.tg.live.entity;

public class MutilSvga {
    public int placeHolderNum;
    public String svgaUrl;
}
