/*
 * A template tree node that renders itself for a data object, knows its parent and root, and picks
 * an expander.
 */
package org.prilevan.html;

import java.util.ArrayList;

import org.prilevan.expander.Expander;

public interface Node {
	public  String  expand (Object data);

	public void  addChild (Node child);
	public ArrayList<Node>  getChild ();
	public Node  getParent ();
	public Node  getRoot ();

	public Object   getExpandData ();
	public Expander detectExpander (Object value);
}
