/*
 * Holds the chat library's process-wide state. Static flags cover relogin, login, debug, top-up
 * and the unread or support-center refresh, alongside the user's current view and a broadcast
 * action string. Each instance adds init and logged-in parameters and a lock object. Writes to the
 * login flag and the current view go through methods that synchronize on the application instance.
 */
package com.daldero.chatlib.application;

import android.app.Application;

import com.daldero.chatlib.entity.ChatSDKInitConfig;
import com.daldero.chatlib.pb.eRS_USER_AT;

public class ChatSDKApplication extends Application {

	public static boolean CHAT_SDK_needReLogin = false ;
	private static boolean CHAT_SDK_Logined = false;
	public static boolean CHAT_SDK_isDebug = false ;
	
	public static boolean CHAT_SDK_ISCHONGZHI = false;//充值中
	public static boolean CHAT_SDK_NEW_ISORNO = true; //未读邮件是否有

	//客服中心判断
	public static boolean CHAT_SDK_NEW_SEND = false; //提交后的回复
	public static boolean CHAT_SDK_NEW_FLUSH = false;//刷新当前的
	
	public static eRS_USER_AT CHAT_SDK_CURRENT_VIEW = eRS_USER_AT.USER_AT_APP;
	public static String   CHAT_SDK_CALL_BACK_ACTION = "CHAT_SDK_CALL_BACK_ACTION"; 
	
	//---------保存传入的参数,初始化当前设备时用---------
	public ChatSDKInitConfig CHAT_SDK_initParam = null;
	
	 public ChatSDKInitConfig CHAT_SDK_loginedParm = null;
	
	//chatsdk内，所有数据库公用一个锁，保证不会有多条线程同时写操作
	public Object CHAT_SDK_SQL_LOCK     = new Object();
	
	/**
	 * The parameter is a boxed Boolean that is unboxed on assignment, so passing null throws
	 * NullPointerException.
	 */
	public static void setNeedReLogin( Boolean need ) {
		CHAT_SDK_needReLogin = need ;
	}
	
	/**
	 * Reads under the same instance monitor that setChatSDKLogined holds while writing, so a
	 * reader sees the latest completed write.
	 */
	public boolean isChatSDKLogined() {
		synchronized( this ) {
			return CHAT_SDK_Logined ;
		}
	}
	
	public void setChatSDKLogined( boolean can) {
		synchronized( this ) {
			synchronized( this ) {
				CHAT_SDK_Logined = can ;
			}
		}
	}
	
	public void setChatSDKAtView( eRS_USER_AT at ) {
		synchronized( this ) {
			synchronized( this ) {
				CHAT_SDK_CURRENT_VIEW = at ;
			}
		}
	}
	
}
