package com.tg.live.util;

/** The network helper under the name some screens use: see {@link NetworkUtils}. */
public class NetworkUtil extends NetworkUtils {
}
