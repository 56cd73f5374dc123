/*
 * Implements the XML parse interface, but both overloads return null whatever stream, class or
 * parse type they get, so callers never receive a parsed object.
 */
package com.brinetec;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class XmlParseService	implements IXmlParseService {

	@SuppressWarnings("rawtypes")
	public Object getByParseXml(InputStream inputStream, Class cls) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	public Object getByParseXml(InputStream inputStream, Class cls, int parseType)
			throws IOException, ParserConfigurationException, SAXException {
		return null;
	}
}
