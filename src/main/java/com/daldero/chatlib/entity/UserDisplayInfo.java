/*
 * A serializable display record of a user. The constructor fills every field with a default, and
 * static helpers turn PB_USER messages into instances.
 */
package com.daldero.chatlib.entity;

import com.daldero.chatlib.pb.PB_USER;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class UserDisplayInfo implements Serializable{
	
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 账号
	 */
	public String account;
	/**
	 * uid
	 */
	public long uid;
	
	/**
	 * 美女号
	 */
	public long prettynum; 
	
	/**
	 * 昵称
	 */
	public String role_nickname; 
	/**
	 * 等级
	 */
	public int job; 
	/**
	 * 头像
	 */
	public String headUrl; 
	
	/**
	 * 家族Id
	 */
	public int familyid;
	
	/**
	 * 0=男，1-女
	 */
	public int m_sex ; 
	
	/**
	 * vip信息
	 */
	public int vip;
	//选中状态，非协议字段
	public boolean isSelected ;
	
	public UserDisplayInfo(){
		account = "";
		uid = 0;
		prettynum = 0;
		role_nickname = "";
		job = 0;
		headUrl = "";
		familyid = 0 ;
		// The sex field starts at -1, outside the documented 0 and 1, so an unset value can be
		// told apart.
		m_sex = -1;
		vip = 0;
		isSelected = false ;
	}
	
	/**
	 * Treats uid 0 as the current user. Because the constructor's default uid is 0, a fresh
	 * instance reports itself as self.
	 */
	public boolean isSelf(){
		return uid==0;
	}

	public static UserDisplayInfo parseUserDisplayInfo(PB_USER pbuser) {
		UserDisplayInfo info = new UserDisplayInfo();
		
		return info;
	}
	
	/**
	 * Converts the elements in order into a new Vector, and an empty input gives an empty Vector.
	 * Any element that is not a PB_USER throws ClassCastException.
	 */
	public static List parseUserDisplayInfo( List users){
		List temp_users = new Vector();
		for( int i=0;i< users.size();i++){
			PB_USER pbuser = (PB_USER) users.get(i);
			temp_users.add( parseUserDisplayInfo(pbuser));
		}
		return temp_users;
	}
}
