/*
 * Renders a node as a container: the open tag comes from the shared helpers, each child is
 * expanded with the same data, and then the close tag follows.
 */
package org.prilevan.expander.impl;

import org.prilevan.expander.Expander;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;
import org.prilevan.html.impl.HtmlNodeImpl;

public class NestExpander extends AbstractTagExpander implements
    Expander {
  private HtmlNode htmlNode = null;
  private Object data = null;

  public NestExpander(HtmlNode htmlNode, Object data) {
    super(htmlNode);
    this.htmlNode = htmlNode;
    this.data = data;
  }

  @Override
  protected boolean isExpandStartClose() {
    return !htmlNode.hasChild();
  }

  @Override
  public String expand() {
    StringBuilder sb = new StringBuilder();

    // Must run before expandCloseTag, since it sets the flag that suppresses the end tag for a
    // self-closed node.
    sb.append(expandOpenTag());
    for (Node n : htmlNode.getChild()) {
      if(n instanceof HtmlNodeImpl) {
        sb.append(n.expand(data));
      }
      else {
        sb.append(n.detectExpander(data).expand());
      }
    }
    sb.append(expandCloseTag());
    return sb.toString();
  }
}
