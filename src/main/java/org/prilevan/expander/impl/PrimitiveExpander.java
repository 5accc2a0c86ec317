/*
 * Renders a node whose data is a single value: a replaceable node gets the value's escaped text as
 * its content, and any other node passes the value down to its children.
 */
package org.prilevan.expander.impl;

import org.prilevan.PrileVanHelper;
import org.prilevan.expander.Expander;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;

public class PrimitiveExpander extends AbstractTagExpander implements Expander {
  private HtmlNode htmlNode = null;
  private Object replaceValue = null;

  public PrimitiveExpander(HtmlNode htmlNode, Object replaceValue) {
    super(htmlNode);
    this.htmlNode = htmlNode;
    this.replaceValue = replaceValue;
  }

  @Override
  protected boolean isExpandStartClose() {
    // Self-closes only when nothing would go inside: there are no children, and either there is no
    // value or the node cannot take one.
    return (!htmlNode.hasChild() && (replaceValue == null || !htmlNode.canReplace()));
  }

  @Override
  public String expand() {
    StringBuilder sb = new StringBuilder();
    //
    // start
    //
    sb.append(expandOpenTag());
    //
    // child
    //
    if (htmlNode.canReplace()) {
      // A null value leaves the element empty, and template children are skipped.
      if (replaceValue != null) {
        sb.append(PrileVanHelper.sanitiging(replaceValue.toString()));
      }
    } else {
      for (Node childNode : htmlNode.getChild()) {
        sb.append(childNode.expand(replaceValue));
      }
    }
    //
    // end
    //
    sb.append(expandCloseTag());
    return sb.toString();
  }
}
