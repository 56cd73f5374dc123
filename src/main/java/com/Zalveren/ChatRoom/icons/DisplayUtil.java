package com.Zalveren.ChatRoom.icons;

import android.content.Context;

import com.Zalveren.ChatRoom.common.DensityUtil;

/** Screen width and dip sizes for the room's effect views, over the app's DensityUtil. */
public class DisplayUtil {

	public static int getScreenWidth(Context context) {
		return DensityUtil.getScreenWidth(context);
	}

	public static int dip2px(Context context, float dip) {
		return DensityUtil.dpToPx(context, dip);
	}
}
