/*
 * Renders the node once per array element, letting the node choose the expander for each element;
 * an empty array produces an empty string.
 */
package org.prilevan.expander.impl;

import org.prilevan.expander.Expander;
import org.prilevan.html.HtmlNode;

public class ArrayExpander implements Expander {
  private HtmlNode htmlNode = null;
  private Object[] replaceArray = null;

  public ArrayExpander(HtmlNode htmlNode, Object[] array) {
    this.htmlNode = htmlNode;
    this.replaceArray = array;
  }

  @Override
  public String expand() {
    StringBuilder sb = new StringBuilder();
    for (Object val : replaceArray) {
      sb.append(htmlNode.detectExpander(val).expand());
    }
    return sb.toString();
  }
}
