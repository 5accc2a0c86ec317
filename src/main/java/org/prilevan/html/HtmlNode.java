/*
 * Declares the element node of the template tree, which holds tag names, attributes and the type
 * and script handlers taken from amrita attributes. It decides whether its tags are written and
 * lets its content be swapped out through replaceNode or replaceChild. The parsing handler fills
 * it, and expand later reads these same values back.
 */
package org.prilevan.html;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.prilevan.script.AmritaScript;
import org.prilevan.type.AmritaType;

public  interface  HtmlNode extends Node {
	public  void     addAttribute (String key, String value);
	public  Map<String, String>  getAttributeMap ();

	public  void      setStartQName (String qName);
	public  String    getStartQName ();
	public  void      setEndQName (String qName);
	public  String    getEndQName ();
	
	public  boolean   hasAmritaHandler();
	public  String    getAmritaHandlerValue ();
	public  boolean   hasChild ();

	public  boolean   isPutStartQName ();
	public  boolean   isPutEndQName ();

	public  String    attributeString (Collection<String> ignoreAttributes);

	public  void      addAmritaType (AmritaType amritaType);
	public  void      addAmritaScript (AmritaScript amritaScript);

	public  boolean   canReplace ();
	/**
	 * canReplace reports whether the attached types allow this call; in the implementation,
	 * replaceNode shares the other node's child list and attribute map rather than copying them.
	 */
	public  void      replaceNode (HtmlNode htmlNode);
	public  void      replaceChild (ArrayList<Node> childNode);
}
