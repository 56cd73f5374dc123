package com.tg.live.util;

/** The screen helper under the name some screens use: see {@link DensityUtil}. */
public class ScreenUtil extends DensityUtil {
}
