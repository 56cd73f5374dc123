package com.tg.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class XmlUtilTest {

    @Test
    public void nodesOfAPathAreWalkedWithTheirAttributes() {
        XmlUtil xml = new XmlUtil();
        assertTrue(xml.loadXml("<R><PL><ID>7</ID><ID>9</ID></PL><U ID=\"5\" PS=\"2\"/></R>"
                .getBytes(StandardCharsets.UTF_8)));
        xml.findNodes("//PL/ID");
        xml.nextNode(false);
        assertEquals("7", xml.getAttribute("."));
        xml.nextNode(false);
        assertEquals("9", xml.getAttribute("."));
        assertNull(xml.nextNode(false));

        xml.findNodes("//U");
        xml.nextNode(false);
        assertEquals("2", xml.getAttribute("PS"));
    }

    @Test
    public void aPathWhoseStepIsMissingFindsNothingAfterAnEarlierFind() {
        XmlUtil xml = new XmlUtil();
        assertTrue(xml.loadXml("<Room><RI RN=\"a\"/></Room>".getBytes(StandardCharsets.UTF_8)));
        assertTrue(xml.findNodes("//RI"));
        assertNull(xml.getNode("//PL/ID"));
        assertTrue(xml.findNodes("//RI"));
        assertFalse(xml.findNodes("//PL/ID"));
    }
}
