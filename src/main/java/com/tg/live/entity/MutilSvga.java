package com.tg.live.entity;

public class MutilSvga {
    public String placeHolderNum;
    public String svgaUrl;
}
