/*
 * Builds a node tree from SAX callbacks. startDocument creates the root and makes it current. Each
 * startElement adds a new element under the current node, saves the current node on a stack and
 * descends into the new element. endElement records the closing name and pops back to the parent.
 * Each characters call adds a text node under the current node, so one run of text may end up as
 * several nodes. An amrita:type or amrita:script attribute becomes a handler object on the node
 * and is not kept as an attribute, so it is never written back out as one.
 */
package org.prilevan.html;

import java.util.Stack;

import org.prilevan.html.impl.HtmlNodeImpl;
import org.prilevan.html.impl.RootNodeImpl;
import org.prilevan.html.impl.TextNodeImpl;
import org.prilevan.script.impl.AmritaScriptImpl;
import org.prilevan.type.impl.CheckBoxImpl;
import org.prilevan.type.impl.InputImpl;
import org.prilevan.type.impl.LinkImpl;
import org.prilevan.type.impl.UseArgsImpl;
import org.prilevan.type.impl.UseOriginalElementImpl;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PrilevanHtmlHandler extends DefaultHandler {
	private Node rootNode = null;
	private Node currentNode = null;
	/**
	 * Holds the chain of open ancestors; a push happens on each startElement and a pop on each
	 * endElement, so the two must stay balanced.
	 */
	private Stack<Node> nodeStack = new Stack<Node>();
	/*
	 * org.xml.sax.helpers.DefaultHandler
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		rootNode = new RootNodeImpl();
		currentNode = rootNode;
	}
	private void addAttributes(HtmlNode htmlNode, Attributes atts) {
		final int len = atts.getLength();
		for (int i=0; i < len; i++) {
			String qName = atts.getQName(i);
			// Attribute names are matched without regard to case, so AMRITA:TYPE is treated the
			// same as amrita:type.
			if (qName.equalsIgnoreCase("amrita:type")) {
				String typeName = atts.getValue(i);
				handleAmritaType(htmlNode, typeName);
			}
			else if (qName.equalsIgnoreCase("amrita:script")) {
				String engine = atts.getValue(i);
				handleAmritaScript(htmlNode, engine);
			}
			else {
				String value = atts.getValue(i);
				handleNormalAttribute(htmlNode, qName, value);
			}
		}
	}
	/**
	 * Names are compared without regard to case; a name matching none of the five is dropped and
	 * no handler is added.
	 */
	private void handleAmritaType(HtmlNode htmlNode, String typeName) {
		if ("link".equalsIgnoreCase(typeName)) {
			htmlNode.addAmritaType(new LinkImpl());
		}
		else if ("use_args".equalsIgnoreCase(typeName)) {
			htmlNode.addAmritaType(new UseArgsImpl());
		}
		else if ("use_original_element".equalsIgnoreCase(typeName)) {
			htmlNode.addAmritaType(new UseOriginalElementImpl());
		}
		else if ("input".equalsIgnoreCase(typeName)) {
			htmlNode.addAmritaType(new InputImpl());
		}
		else if ("checkbox".equalsIgnoreCase(typeName)) {
			htmlNode.addAmritaType(new CheckBoxImpl());
		}
	}
	private void handleAmritaScript(HtmlNode htmlNode, String engine) {
		htmlNode.addAmritaScript(new AmritaScriptImpl(engine));
	}
	private void handleNormalAttribute(HtmlNode htmlNode, String qName,
			String value) {
		htmlNode.addAttribute(qName, value);
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);
		// The parent is the current node as it stands before the descent below.
		HtmlNode htmlNode = new HtmlNodeImpl(rootNode, currentNode);
		htmlNode.setStartQName(qName);
		addAttributes(htmlNode, atts);
		// The element is attached before the descent so that it becomes a child of its enclosing
		// element.
		currentNode.addChild(htmlNode);
		nodeStack.push(currentNode);
		currentNode = htmlNode;
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// The text is copied out of the parser's buffer, which is reused between calls.
		Node textNode = new TextNodeImpl(rootNode, currentNode, new String(ch, start, length));
		currentNode.addChild(textNode);
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (currentNode instanceof HtmlNode)
			((HtmlNode)currentNode).setEndQName(qName);
		// Restores the enclosing element, so later text and elements go to it.
		currentNode = nodeStack.pop();
	}
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	/**
	 * Returns null if parsing has not begun, since the root is made in startDocument.
	 */
	public Node getRootNode() {
		return rootNode;
	}
	
}
