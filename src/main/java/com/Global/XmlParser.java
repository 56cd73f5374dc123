package com.Global;

import com.Zalveren.ChatRoom.util.XmlConfigReader;

import org.w3c.dom.Element;

import java.io.InputStream;

/** The oldest app's name for the config reader: select "//Name", query it, read its values. */
public class XmlParser extends XmlConfigReader {

	public boolean load(InputStream in) {
		return load(in, "UTF-8");
	}

	public void selectNodes(String path) {
		setPath(path);
	}

	public Element queryNode(boolean fromCurrent) {
		return query(fromCurrent);
	}
}
