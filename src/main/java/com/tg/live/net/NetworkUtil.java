package com.tg.live.net;

import com.tg.live.util.NetworkUtils;

/** The network helper under the name some screens use: see {@link NetworkUtils}. */
public class NetworkUtil extends NetworkUtils {
}
