package com.zalveren.jsframework.events;

/** An event of the game web page: its type, a value that goes with it, and the page's URL. */
public class Html5WebEvent extends Event {
	public String value;
	public String url;

	public Html5WebEvent(Object source, String type, String value, String url) {
		super(source, type);
		this.value = value;
		this.url = url;
	}
}
