/*
 * A stateful DOM helper. A loadXml overload parses bytes or a stream into document and
 * rootElement. findNodes or getNodeList selects elements by a slash-separated path, nextNode steps
 * through that selection and sets currentNode, and getAttribute and getNodeText read from
 * currentNode. Calls therefore go in order: load, select, step, read. addNodes edits the same tree
 * and toXmlString serializes it, while toLogXml builds a flat <Log> string without DOM.
 */
package com.tg.live.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlUtil {
    private static final String TAG = "XmlUtil";
    Element rootElement;
    Document document;
    /**
     * Shared selection: getNode and addNodes also overwrite it, so calling them between findNodes
     * and nextNode replaces the list being walked.
     */
    NodeList nodeList;
    Node currentNode;
    int nodeIndex = 0;

    public boolean loadXml(byte[] xml) {

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            // The raw bytes go to the parser, so the encoding comes from the XML declaration or
            // byte-order mark.
            ByteArrayInputStream in = new ByteArrayInputStream(xml);
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            document = builder.parse(in, "");
            rootElement = document.getDocumentElement();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public boolean loadXml(byte[] xml, String code) {

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            // An unknown charset name throws here and the method returns false. As with every
            // overload, a failed load leaves any earlier document and root in place.
            String strXml = new String(xml, code);
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            document = builder.parse(new InputSource(new StringReader(strXml)));
            rootElement = document.getDocumentElement();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean loadXml(InputStream in, String code) {

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            InputSource source = new InputSource(in);
            // A set encoding replaces the parser's own detection; the stream is not closed here,
            // so the caller keeps ownership of it.
            source.setEncoding(code);
            document = builder.parse(source);
            rootElement = document.getDocumentElement();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean findNodes(String Paths) {
        if (rootElement == null) return false;

        nodeList = getNodeList(Paths);
        nodeIndex = 0;
        // True even when the selection is empty; the walk index restarts at 0.
        if (nodeList != null) return true;
        return false;

    }

    public NodeList getNodeList(String Paths) {

        if (rootElement == null) return null;

        nodeList = null;
        try {
            Element node = rootElement;
            // Empty segments are dropped, so "/items/item/" is the same as "items/item".
            String[] NodePaths = Paths.split("/");
            List<String> sNodeTree = new ArrayList<String>();
            for (String NodePath : NodePaths) {
                if (NodePath.length() != 0) {
                    sNodeTree.add(NodePath);
                }
            }
            for (int i = 0; i < sNodeTree.size() - 1; i++) {
                if (!sNodeTree.get(i).equals("")) {
                    // getElementsByTagName searches all descendants, so each step moves to the
                    // first matching element at any depth. A missing step leaves null, and the
                    // next lookup throws and is caught, giving null.
                    node = (Element) node.getElementsByTagName(sNodeTree.get(i)).item(0);
                }
            }
            try {
                // For "items/item" this returns every <item> under the first <items>. An empty
                // path makes the index -1 here, which is caught and logged.
                nodeList = node.getElementsByTagName(sNodeTree.get(sNodeTree.size() - 1));
                // Covers a single segment naming the root itself (root "Root", path "Root"), since
                // a root's own descendant search never includes the root.
                if (nodeList.getLength() == 0
                        && node.getNodeName().equals(
                        sNodeTree.get(sNodeTree.size() - 1))
                        && node == rootElement) {
                    nodeList = document.getChildNodes();
                }
            } catch (Exception e1) {
                Logger.error(TAG,
                        "getNodeList nodeList = currentNode.getElementsByTagName(sNodeTree.get(sNodeTree.size()-1)) error.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nodeList != null) {
            return nodeList;

        } else {
            return null;
        }
    }

    public Node getNode(String Paths) {

        if (rootElement == null) return null;

        // "." returns the root itself; other paths resolve the same way as getNodeList.
        if (Paths.equals(".")) return rootElement;
        nodeList = null;
        try {
            Element node = rootElement;
            String[] NodePaths = Paths.split("/");

            List<String> sNodeTree = new ArrayList<String>();
            for (String NodePath : NodePaths) {
                if (NodePath.length() != 0) {
                    sNodeTree.add(NodePath);
                }
            }
            for (int i = 0; i < sNodeTree.size() - 1; i++) {
                if (!sNodeTree.get(i).equals("")) {
                    node = (Element) node.getElementsByTagName(sNodeTree.get(i)).item(0);
                }
            }
            nodeList = node.getElementsByTagName(sNodeTree.get(sNodeTree.size() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // item(0) is null for an empty selection, so a path with no match gives null.
        if (nodeList != null) return nodeList.item(0);
        else return null;
    }

    /**
     * nextNode(true) returns item 0 but leaves nodeIndex at 0 and currentNode unchanged, so the
     * next nextNode(false) returns item 0 again and makes it current. Past the end, item gives
     * null, which ends a caller's loop.
     */
    public Node nextNode(boolean bFirstNode) {
        if (bFirstNode) {
            nodeIndex = 0;
            return nodeList.item(nodeIndex);
        }
        try {
            currentNode = null;
            currentNode = nodeList.item(nodeIndex);
            nodeIndex++;
        } catch (Exception e) {
            Logger.error(TAG, "queryNode node = nodeList.item(nodeIndex) error.");
        }
        return currentNode;
    }

    /** An attribute of the current node; "." is the node's own text. */
    public String getAttribute(String name) {
        if (currentNode == null) return null;
        if (name.equals(".")) return currentNode.getTextContent();
        // null for an attribute the node lacks, as the callers test (DOM's getAttribute gives "")
        if (!(currentNode instanceof Element) || !((Element) currentNode).hasAttribute(name)) return null;
        return ((Element) currentNode).getAttribute(name);
    }

    public String getNodeText(String Child) {
        String str = null;
        Element e = (Element) currentNode;
        if (Child.equals(".")) {
            try {
                // Unlike getAttribute("."), this returns only the first child node's value, so
                // <a>x<b/>y</a> gives "x".
                str = currentNode.getFirstChild().getNodeValue();
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        } else {
            try {
                NodeList list2 = null;
                // Takes the text of the first descendant with that tag; null when it is absent or
                // empty.
                list2 = e.getElementsByTagName(Child);
                if (list2 == null) return str;
                if (list2.item(0) == null) return str;
                if (list2.item(0).getFirstChild() == null) return str;
                str = list2.item(0).getFirstChild().getNodeValue();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return str;
    }

    public void addNodes(String Paths, String newNodeName, String[] strNames, String[] strValues, int nCount) {
        // Uses getNode, so this also replaces the current selection.
        Node node = getNode(Paths);
        try {
            Node nodeParent;
            // With an empty newNodeName the children go straight under the found node; otherwise
            // they go into a new wrapper element that is appended after the loop.
            if (newNodeName.equals("")) nodeParent = node;
            else nodeParent = document.createElement(newNodeName);

            for (int nindex = 0; nindex < nCount; nindex++) {
                // Names and values are parallel arrays, and nCount must not exceed either length.
                // If it does, the exception stops the loop; direct children already added stay,
                // but a wrapper is never attached.
                Node nnode = document.createElement(strNames[nindex]);
                nnode.setTextContent(strValues[nindex]);
                nodeParent.appendChild(nnode);
            }
            if (!newNodeName.equals("")) node.appendChild(nodeParent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String toXmlString() {
        try {
            StringWriter writer = new StringWriter();
            // Serializes from rootElement with a default transformer, so the output begins with an
            // XML declaration.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(rootElement), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toLogXml(String[] strNames, String[] strValues, int nCount) {
        StringBuilder buf = new StringBuilder("<Log>");

        // Names and values are inserted verbatim without escaping; names {"a"}, values {"1"} and
        // nCount 1 give "<Log><a>1</a></Log>".
        for (int nindex = 0; nindex < nCount; nindex++) {
            buf.append("<");
            buf.append(strNames[nindex]);
            buf.append(">");
            buf.append(strValues[nindex]);
            buf.append("</");
            buf.append(strNames[nindex]);
            buf.append(">");
        }
        buf.append("</Log>");

        return buf.toString();

    }

}
