/*
 * Renders a node's start tag with its template attributes, hands the same data to every child, and
 * writes the end tag only when there are children; this expand replaces the inherited text
 * replacement entirely.
 */
package org.prilevan.expander.impl;

import org.prilevan.expander.Expander;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;

public class HtmlNodeExpander extends PrimitiveExpander implements Expander {
  private HtmlNode htmlNode = null;
  private Object data = null;

  public HtmlNodeExpander(HtmlNode htmlNode, Object data) {
    super(htmlNode, data);
    this.htmlNode = htmlNode;
    this.data = data;
  }

  @Override
  public String expand() {
    StringBuilder sb = new StringBuilder();
    //
    // start
    //
    if (htmlNode.isPutStartQName()) {
      sb.append("<" + htmlNode.getStartQName());
      sb.append(makeAttribute());
      // A childless node becomes a self-closing tag, and no end tag follows.
      if (!htmlNode.hasChild()) {
        sb.append("/");
      }
      sb.append(">");
    }
    //
    // child
    //
    for (Node childNode : htmlNode.getChild()) {
      sb.append(childNode.expand(data));
    }
    //
    // end
    //
    if (htmlNode.hasChild()) {
      if (htmlNode.isPutEndQName()) {
        sb.append("</" + htmlNode.getEndQName() + ">");
      }
    }
    return sb.toString();
  }

}
