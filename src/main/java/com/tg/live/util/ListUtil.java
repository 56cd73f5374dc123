package com.tg.live.util;

/** The list helper under the name some screens use: see {@link ListUtils}. */
public class ListUtil extends ListUtils {
}
