/*
 * A leaf node that carries a piece of literal text.
 */
package org.prilevan.html;

public interface TextNode extends Node {
	public void   setText (String text);
	public String getText ();

}
