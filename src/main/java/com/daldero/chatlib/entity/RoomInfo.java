/*
 * Holds a room's id, port, token and host. Id and port start at 0, the token at 0 and the host at
 * null.
 */
package com.daldero.chatlib.entity;

/**
 * 大厅和广场接口用到房间信息
 * 
 *
 */
public class RoomInfo {

	public int m_roomid = 0 ;
	public int m_port   = 0 ;
	public int m_roomtoken ;
	public String m_host ;
	
}
