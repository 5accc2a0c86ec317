/*
 * Renders the node once for each element, in the collection's iteration order, with each element
 * choosing its own expander through the node; an empty collection renders nothing.
 */
package org.prilevan.expander.impl;

import java.util.Collection;

import org.prilevan.expander.Expander;
import org.prilevan.html.HtmlNode;

public class CollectionExpander implements Expander {
  private HtmlNode htmlNode = null;
  private Collection<Object> replaceCollection = null;

  public CollectionExpander(HtmlNode htmlNode, Collection<Object> collection) {
    this.htmlNode = htmlNode;
    this.replaceCollection = collection;
  }

  @Override
  public String expand() {
    StringBuilder sb = new StringBuilder();
    for (Object val : replaceCollection) {
      sb.append(htmlNode.detectExpander(val).expand());
    }
    return sb.toString();
  }
}
