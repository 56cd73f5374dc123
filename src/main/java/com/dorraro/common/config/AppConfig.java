package com.dorraro.common.config;

/** The oldest app's state shared between its pages. */
public class AppConfig {
	/** 1: the recharge was opened from a room, which it goes back to. */
	public static int mode;
	public static int returnToChatRoom;
	/** The recharge's outcome: 1 paid, 0 failed, -1 none yet. */
	public static int rechargeResult = -1;
	/** The payment kind the recharge pages offer first. */
	public static int rechargeType;
	/** 1 once the phone is bound. */
	public static int bindStatus;
	public static int refreshFlag;
	/** Which of the user page's grids shows: "Favorite" or "History". */
	public static String gridViewString = "Favorite";
}
