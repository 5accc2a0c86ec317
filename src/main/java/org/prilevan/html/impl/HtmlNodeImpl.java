/*
 * Represents an element and renders it against data. expand checks for a handler: either the
 * configured handle attribute or any script. If the data defines the key named by the handle, the
 * selected value passes in turn through each type. The scripts then run with the root's data, and
 * an expander chosen by the value's shape writes the output. In every other case the scripts run
 * with null handle and data, and the whole element is written by HtmlNodeExpander. The start and
 * end tags of a span can be left out when it carries only the handle.
 */
package org.prilevan.html.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.prilevan.AttrArray;
import org.prilevan.config.PrileVanConfig;
import org.prilevan.expander.Expander;
import org.prilevan.expander.ExpanderUtil;
import org.prilevan.expander.impl.ArrayExpander;
import org.prilevan.expander.impl.AttrArrayExpander;
import org.prilevan.expander.impl.CollectionExpander;
import org.prilevan.expander.impl.HtmlNodeExpander;
import org.prilevan.expander.impl.NestExpander;
import org.prilevan.expander.impl.PrimitiveExpander;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;
import org.prilevan.html.util.NodeUtil;
import org.prilevan.script.AmritaScript;
import org.prilevan.type.AmritaType;

public class HtmlNodeImpl implements HtmlNode {
	private Node                    rootNode = null;
	private Node                    parentNode = null;
	private String                  startQName = null;
	private String                  endQName = null;
	/**
	 * Returned live by getChild, so callers that add to it change this node.
	 */
	private ArrayList<Node>         childNode = new ArrayList<Node>();
	private Map<String, String>     attributes = new HashMap<String, String>();
	private ArrayList<AmritaType>   amritaTypeList = new ArrayList<AmritaType>();
	private ArrayList<AmritaScript> amritaScriptList = new ArrayList<AmritaScript>();
	/**
	 * Set on each expand call; it is null until the first call.
	 */
	private Object                  expandData = null;
	public HtmlNodeImpl (Node rootNode, Node parentNode) {
		this.rootNode = rootNode;
		this.parentNode = parentNode;
	}
	/**
	 * Throws ClassCastException for a node of any other class. The child list, attribute map and
	 * type list become shared with the given node, not copied. rootNode, the script list and
	 * expandData stay as they were.
	 */
	public void replaceNode (HtmlNode htmlNode) {
		HtmlNodeImpl impl = (HtmlNodeImpl)htmlNode;
		parentNode = impl.parentNode;
		startQName = impl.startQName;
		endQName = impl.endQName;
		childNode = impl.childNode;
		attributes = impl.attributes;
		amritaTypeList = impl.amritaTypeList;
	}
	public void replaceChild (ArrayList<Node> childNode) {
		this.childNode = childNode;
	}
	@Override
	public Expander detectExpander(Object value) {
		// The checks run in order, and the first match wins; any value that fits none of them is
		// treated as nested data.
		if (ExpanderUtil.isPrimitiveExpand(value))
			return new PrimitiveExpander(this, value);
		if (ExpanderUtil.isArrayExpand(value)) {
			// Converts a primitive array such as int[] to an Object[] so the array expander can
			// handle it.
			Object objArray[] = ExpanderUtil.primitive2Object(value);
			return new ArrayExpander(this, objArray);
		}
		if (ExpanderUtil.isCollectionExpand(value))
			return new CollectionExpander(this, (Collection)value);
		if (ExpanderUtil.isAttrArray(value))
			return new AttrArrayExpander(this, (AttrArray)value);
		return new NestExpander(this, value);
	}
	@Override
	public void addAmritaType(AmritaType amritaType) {
		amritaTypeList.add(amritaType);
	}
	@Override
	public void addAmritaScript(AmritaScript amritaScript) {
		amritaScriptList.add(amritaScript);
	}
	@Override
	public boolean canReplace() {
		// With no types attached the loop is skipped and the result is true; a single refusing
		// type makes it false.
		for (AmritaType amritaType : amritaTypeList) {
			if (amritaType.canReplace() == false) {
				return false;
			}
		}
		return true;
	}
	@Override
	public void setStartQName(String qName) {
		this.startQName = qName;
	}
	@Override
	public String getStartQName() {
		return this.startQName;
	}
	@Override
	public void setEndQName(String qName) {
		this.endQName = qName;
	}
	@Override
	public String getEndQName() {
		return this.endQName;
	}

	@Override
	public void addChild(Node child) {
		childNode .add(child);
	}
	@Override
	public boolean hasChild() {
		return ! childNode.isEmpty();
	}
	@Override
	public ArrayList<Node> getChild() {
		return childNode;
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
	public void addAttribute(String key, String value) {
		attributes.put(key, value);
	}
	@Override
	public Map<String, String> getAttributeMap() {
		return attributes;
	}
	@Override
	public boolean hasAmritaHandler() {
		PrileVanConfig config = new PrileVanConfig();
		// A node with scripts counts as handled even without the handle attribute;
		// getAmritaHandlerValue then returns null.
		return attributes.containsKey(config.getHandleString()) || amritaScriptList.size() > 0;
	}
	@Override
	public String getAmritaHandlerValue() {
		PrileVanConfig config = new PrileVanConfig();
		return attributes.get(config.getHandleString());
	}
	@Override
	public String attributeString(Collection<String> ignoreAttributes) {
		StringBuilder sb = new StringBuilder();
		PrileVanConfig config = new PrileVanConfig();
		// Adds to the caller's collection, so a read-only collection fails here and the handle
		// name stays in it after the call.
		if (config.isKeepid() == false)
			ignoreAttributes.add(config.getHandleString());
		// HashMap order is unspecified, so attributes may not appear in source order.
		for (String key : attributes.keySet()) {
			if (ignoreAttributes.contains(key))
				continue;
			String value = attributes.get(key);
			sb.append(" ");
			sb.append(key);
			sb.append("=");
			sb.append("\"");
			sb.append(value);
			sb.append("\"");
		}
		// Each attached type is written as its toString after the plain attributes.
		for (AmritaType amritaType : amritaTypeList) {
			sb.append(" ");
			sb.append(amritaType.toString());
		}
		return sb.toString();
	}
	
	@Override
	public String expand(Object data) {
		// Stored first so that expanders created below can read it through getExpandData.
		this.expandData = data;
		StringBuilder sb = new StringBuilder();
		boolean expanded = false;
		if (hasAmritaHandler()) {
			String handle = getAmritaHandlerValue();
			if (NodeUtil.defineKeyOrGetter(data, handle)) {
				Object expData = NodeUtil.selectExpandData(data, handle);
				// Types run before the scripts, so the scripts receive the value after all types
				// have processed it.
				expData = processAmritaType(expData);
				// Scripts get the data passed to the root, not this node's data.
				processAmritaScript(getRoot().getExpandData(), handle, expData);
				sb.append(detectExpander(expData).expand());
				expanded = true;
			}
		}
		if (expanded == false) {
			processAmritaScript(getRoot().getExpandData(), null, null);
			sb.append(new HtmlNodeExpander(this, data).expand());
		}
		return sb.toString();
	}

	private Object processAmritaType(Object expData) {
		for (AmritaType amritaType : amritaTypeList) {
			// Each type receives the previous type's result, forming a chain.
			expData = amritaType.processHtmlNode(this, expData);
		}
		return expData;
	}
	private void processAmritaScript(Object rootData, String handle, Object expData) {
		for (AmritaScript amritaScript : amritaScriptList) {
			amritaScript.processHtmlNode(this, rootData, handle, expData);
		}
	}
	@Override
	public boolean isPutStartQName() {
		// The root never gets a start name, so it never writes a tag.
		if (startQName == null)
			return false;
		// For example, a span whose only attribute is the handle is dropped so only its content is
		// written; with a second attribute the size is 2 and the tag is kept.
		if (startQName.equalsIgnoreCase("span") && hasAmritaHandler() && attributes.keySet().size() <=1 )
			return false;
		return true;
	}
	@Override
	public boolean isPutEndQName() {
		if (endQName == null)
			return false;
		if (endQName.equalsIgnoreCase("span") && hasAmritaHandler() && attributes.keySet().size() <=1 )
			return false;
		return true;
	}
	
}
