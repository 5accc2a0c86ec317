/*
 * A text leaf. expand returns the stored text unchanged and ignores the data. detectExpander takes
 * a String value through PrileVanHelper.sanitiging and otherwise uses the stored text. Children
 * cannot be added, because getChild builds a fresh empty list on each call. expandData is never
 * assigned, so getExpandData returns null.
 */
package org.prilevan.html.impl;

import java.util.ArrayList;

import org.prilevan.PrileVanHelper;
import org.prilevan.expander.Expander;
import org.prilevan.expander.impl.TextExpander;
import org.prilevan.html.Node;
import org.prilevan.html.TextNode;

public class TextNodeImpl implements TextNode {
	private String text = null;
	private Node rootNode = null;
	private Node parentNode = null;
	private Object expandData = null;
	public TextNodeImpl (Node rootNode, Node parentNode, String text) {
		this.rootNode = rootNode;
		this.parentNode = parentNode;
		this.text = text;
	}
	public void replaceNode (Node oldNode, Node newNode) {
		
	}
	@Override
	public Expander detectExpander(Object value) {
		// A non-String value, including null, is ignored, and the original text is used instead.
		if (value instanceof String)
			return new TextExpander(PrileVanHelper.sanitiging((String)value));
		else
			return new TextExpander(text);
	}
	@Override
	public void setText(String text) {
		this.text = text;
	}
	@Override
	public String getText() {
		return this.text;
	}
	@Override
	public void addChild(Node child) {
	}
	@Override
	public ArrayList<Node> getChild() {
		return new ArrayList<Node>();
	}
	@Override
	public Node getParent() {
		return parentNode;
	}
	@Override
	public Node getRoot() {
		return rootNode;
	}
	public Object getExpandData() {
		return expandData;
	}
	@Override
	public String expand(Object data) {
		return this.text;
	}

}
