package com.daldero.chatlib.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;

/** A small XML document: select the nodes of one tag, then walk them and read their attributes. */
public class MyXml {
	private Document document;
	private NodeList nodes;
	private int index;
	private Element current;

	public MyXml() {
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Selects every element named tag; QueryNode then walks them from the first. */
	public void SelectNodeToList(String tag) {
		nodes = document == null ? null : document.getElementsByTagName(tag);
		index = 0;
		current = null;
	}

	/** The next selected element, or null after the last; with reset, starts again from the first. */
	public Element QueryNode(boolean reset) {
		if (reset) {
			index = 0;
		}
		current = nodes != null && index < nodes.getLength() ? (Element) nodes.item(index++) : null;
		return current;
	}

	/** The attribute name of the current element ("" when it has none). */
	public String GetValueByName(String name) {
		return current == null ? "" : current.getAttribute(name);
	}
}
