/*
 * A plain record of a face entry: its type (0 image, 1 animation), name, hot key and file path.
 */
package com.daldero.chatlib.entity;

public class Face {
	public int    nType;  //0----图片  1---动画
	public String sName;
	public String sHotKey;
	public String sFilePath;
}
