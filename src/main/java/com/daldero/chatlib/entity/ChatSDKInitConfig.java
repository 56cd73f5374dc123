/*
 * A plain holder for the app token and ids, plus the user's token, account number, nickname, head
 * icon, levels and location.
 */
package com.daldero.chatlib.entity;

public class ChatSDKInitConfig {
	
	// -------app 初始化参数------
	public String appToken;
	public int appid;
	public int appsvrid;
	
	//-----user的初始化参数
	public String userToken;
	public long acccount ;
	public String nickname;
	public String headicon;
	public int  level;
	public int  userLevel;
	public String userLocation;

}
