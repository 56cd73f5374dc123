/*
 * Plain holder for a packet's length, result and command values plus a raw map.
 */
package com.zalveren.jsframework.data;

import java.util.HashMap;

public class NetInfo {
	public int content_length=0;
	public int result=0;
	public int command=0;
	public HashMap typeMap;
	public NetInfo() {
		typeMap=new HashMap();
	}
}
