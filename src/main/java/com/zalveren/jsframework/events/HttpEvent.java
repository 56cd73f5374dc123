/*
 * Event carrying HTTP response data. Clearing drops the data before the base clear nulls the
 * source and queues removal.
 */
package com.zalveren.jsframework.events;

import core.HttpData;

public class HttpEvent extends Event {
	
	public HttpEvent(Object source, String type,HttpData httpData) {
		super(source, type);
		this.httpData =  httpData;
	}

	public static String HTTP_GET_DATA = "HTTP_GET_DATA";
	public static String HTTP_GET_FAILD = "HTTP_GET_FAILD";
	
	public HttpData httpData;

	@Override
	public void clear() {
		httpData = null;
		super.clear();
	}
	
	
}
