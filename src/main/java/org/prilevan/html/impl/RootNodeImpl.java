/*
 * Acts as the tree root: it is its own parent and root and keeps the top-level data so that
 * scripts elsewhere can reach it. It renders by joining the output of its children and never
 * writes its own tags.
 */
package org.prilevan.html.impl;

import org.prilevan.html.Node;

public class RootNodeImpl extends HtmlNodeImpl {
	/**
	 * This field hides the superclass field, so expand and getExpandData use this copy.
	 */
	private Object expandData = null;
	public RootNodeImpl() {
		super(null, null);
	}
	@Override
	public Node getParent() {
		return this;
	}
	@Override
	public Node getRoot() {
		return this;
	}
	@Override
	public Object getExpandData() {
		return expandData;
	}
	@Override
	public String expand(Object expandData) {
		assert expandData != null;
		this.expandData = expandData;
		StringBuilder sb = new StringBuilder();
		for (Node node : getChild()) {
			sb.append(node.expand(expandData));
		}
		return sb.toString();
	}
}
