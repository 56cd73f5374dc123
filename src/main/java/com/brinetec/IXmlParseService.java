/*
 * Declares how an XML input stream is parsed into an object of a given class, with an overload
 * that takes an int parse-type selector and may throw.
 */
package com.brinetec;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public interface IXmlParseService {
	public Object getByParseXml(InputStream inputStream, Class cls);

	public Object getByParseXml(InputStream inputStream, Class cls, int pullOrSax) throws IOException, ParserConfigurationException, SAXException;
}
