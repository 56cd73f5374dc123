package com.Zalveren.ChatRoom.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the app's XML config files: select an element by "//Name" (query) and read its child
 * values, or walk every element of one tag (seekTag, nextElement) and read their attributes.
 */
public class XmlConfigReader {
	private Document document;
	private String path;
	private Element current;
	private NodeList sought;
	private int next;

	public void setInput(InputStream in, String encoding) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new InputStreamReader(in, encoding)));
		current = document.getDocumentElement();
	}

	/** Like setInput, answering false instead of throwing when the file can't be read. */
	public boolean load(InputStream in, String encoding) {
		try {
			setInput(in, encoding);
			return true;
		} catch (Exception e) {
			Logger.logException(e);
			return false;
		}
	}

	/** "//Name": the element to query. */
	public void setPath(String path) {
		this.path = path;
	}

	/** The first element the path names, in the whole document or (fromCurrent) below the current element; it becomes current. */
	public Element query(boolean fromCurrent) {
		String name = path.startsWith("//") ? path.substring(2) : path;
		NodeList list = fromCurrent ? current.getElementsByTagName(name) : document.getElementsByTagName(name);
		if (list.getLength() == 0) {
			return null;
		}
		current = (Element) list.item(0);
		return current;
	}

	/** The text of the current element's child of that name, or null. */
	public String getValue(String name) {
		NodeList list = current.getElementsByTagName(name);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	/** Starts a walk over every element of this tag, in document order. */
	public void seekTag(String tag) {
		sought = document.getElementsByTagName(tag);
		next = 0;
	}

	/** The next element of the walk (or, deep, the current element's first child element); null at the end. */
	public Element nextElement(boolean deep) {
		if (deep) {
			for (Node n = current.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					current = (Element) n;
					return current;
				}
			}
			return null;
		}
		if (sought == null || next >= sought.getLength()) {
			return null;
		}
		current = (Element) sought.item(next++);
		return current;
	}

	public String getAttribute(String name) {
		return current.getAttribute(name);
	}
}
