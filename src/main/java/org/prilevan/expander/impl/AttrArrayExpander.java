/*
 * Renders a node whose data is an AttrArray. The start tag carries the AttrArray's attributes, and
 * when the AttrArray has a replacement value, that value becomes the data for every child;
 * otherwise children expand with null. A node without children self-closes and gets no end tag.
 */
package org.prilevan.expander.impl;

import org.prilevan.AttrArray;
import org.prilevan.expander.Expander;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;
import org.prilevan.html.impl.HtmlNodeImpl;

public class AttrArrayExpander extends AbstractTagExpander implements
    Expander {

  private HtmlNode htmlNode = null;
  private AttrArray attrArray = null;

  public AttrArrayExpander(HtmlNode htmlNode, AttrArray attrArray) {
    super(htmlNode);
    this.htmlNode = htmlNode;
    this.attrArray = attrArray;
  }

  @Override
  protected boolean isExpandStartClose() {
    return !htmlNode.hasChild();
  }

  @Override
  public String expand() {
    StringBuilder sb = new StringBuilder();
    boolean nodeExpanded = false;
    //
    // start
    //
    if (htmlNode.isPutStartQName()) {
      sb.append("<" + htmlNode.getStartQName());
      // The AttrArray pairs come first, then the node's own attributes, with the AttrArray's names
      // passed as removeAttrs.
      sb.append(makeAttrAttribute(attrArray));
      sb.append(makeAttribute(attrArray));
      if (!htmlNode.hasChild()) {
        sb.append("/");
      }
      sb.append(">");
      //
      // 置換値がある場合は、置換値から各子に渡すデータを選んで展開する。
      //
      if (htmlNode.hasChild() && hasAttrReplaceValue()) {
        for (Node childNode : htmlNode.getChild()) {
          // HtmlNodeImpl children expand the value themselves; other children first pick an
          // expander for it.
          if(childNode instanceof HtmlNodeImpl) {
            sb.append(childNode.expand(attrArray.getReplaceValue()));
          }
          else {
            sb.append(childNode.detectExpander(attrArray.getReplaceValue()).expand());
          }
        }
        nodeExpanded = true;
      }
    }
    //
    // child
    // 置換値で展開していない場合は、子をデータなしで展開する
    //
    if (!nodeExpanded) {
      for (Node childNode : htmlNode.getChild()) {
        sb.append(childNode.expand(null));
      }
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

  private boolean hasAttrReplaceValue() {
    return attrArray != null && attrArray.hasReplaceValue();
  }

}
