/*
 * Tests XmlUtil as a cursor over a parsed document. loadXml parses bytes or a stream, optionally
 * in a named charset, and findNodes selects nodes by a path. Each nextNode call then moves to the
 * next match, and getAttribute reads a named attribute or, given ".", the node's own text. The
 * tests also cover adding child nodes and writing the document back as a string.
 */
package com.tg.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class XmlUtilTest {

    @Test
    public void nodesOfAPathAreWalkedWithTheirAttributes() {
        XmlUtil xml = new XmlUtil();
        assertTrue(xml.loadXml("<R><PL><ID>7</ID><ID>9</ID></PL><U ID=\"5\" PS=\"2\"/></R>"
                .getBytes(StandardCharsets.UTF_8)));
        // findNodes only selects; nextNode must run before the first read, and it returns null
        // once both ID matches are used up.
        xml.findNodes("//PL/ID");
        xml.nextNode(false);
        assertEquals("7", xml.getAttribute("."));
        xml.nextNode(false);
        assertEquals("9", xml.getAttribute("."));
        assertNull(xml.nextNode(false));

        // A new findNodes restarts the cursor on another path.
        xml.findNodes("//U");
        xml.nextNode(false);
        assertEquals("2", xml.getAttribute("PS"));
    }

    @Test
    public void aPathWhoseStepIsMissingFindsNothingAfterAnEarlierFind() {
        XmlUtil xml = new XmlUtil();
        assertTrue(xml.loadXml("<Room><RI RN=\"a\"/></Room>".getBytes(StandardCharsets.UTF_8)));
        assertTrue(xml.findNodes("//RI"));
        // A path with no match gives null from getNode, and a later findNodes on it returns false
        // instead of keeping the earlier //RI matches.
        assertNull(xml.getNode("//PL/ID"));
        assertTrue(xml.findNodes("//RI"));
        assertFalse(xml.findNodes("//PL/ID"));
    }

    @Test
    public void aLogThatDeclaresItsCharsetIsReadInIt() {
        XmlUtil xml = new XmlUtil();
        // The bytes are GB2312-encoded, so reading them as UTF-8 would not give back the same
        // text.
        assertTrue(xml.loadXml("<?xml version=\"1.0\" encoding=\"GB2312\"?><Log Tx=\"大家好\"/>"
                .getBytes(Charset.forName("GB2312")), "GB2312"));
        xml.findNodes("//Log");
        xml.nextNode(false);
        assertEquals("大家好", xml.getAttribute("Tx"));
    }

    @Test
    public void aStreamIsReadInTheCharsetGiven() {
        XmlUtil xml = new XmlUtil();
        assertTrue(xml.loadXml(new ByteArrayInputStream("<Log Tx=\"大家好\"/>".getBytes(Charset.forName("GB2312"))), "GB2312"));
        xml.findNodes("//Log");
        xml.nextNode(false);
        assertEquals("大家好", xml.getAttribute("Tx"));
    }

    @Test
    public void addedNodesKeepTheirValues() {
        XmlUtil xml = new XmlUtil();
        assertTrue(xml.loadXml("<Log/>".getBytes(StandardCharsets.UTF_8)));
        // Adds Fr and Ml with the values abc and 3 under the node at "."; the last argument equals
        // the number of names and values.
        xml.addNodes(".", "", new String[]{"Fr", "Ml"}, new String[]{"abc", "3"}, 2);
        xml.findNodes("//Ml");
        xml.nextNode(false);
        assertEquals("3", xml.getAttribute("."));
    }

    @Test
    public void aLoadedDocumentIsWrittenBackAsXml() {
        XmlUtil xml = new XmlUtil();
        assertTrue(xml.loadXml("<Log><Fr>abc</Fr><Ml>3</Ml></Log>".getBytes(StandardCharsets.UTF_8)));
        // Only the end is compared, so any declaration written before the root element does not
        // matter.
        assertTrue(xml.toXmlString(), xml.toXmlString().endsWith("<Log><Fr>abc</Fr><Ml>3</Ml></Log>"));
    }
}
