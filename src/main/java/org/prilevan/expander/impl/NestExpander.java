package org.prilevan.expander.impl;

import org.prilevan.expander.Expander;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;
import org.prilevan.html.impl.HtmlNodeImpl;
import org.prilevan.html.util.NodeUtil;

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

    sb.append(expandOpenTag());
    for (Node n : htmlNode.getChild()) {
      String nodeName = null;
      Object expandData = null;
      if(n instanceof HtmlNodeImpl) {
        HtmlNodeImpl hni = ((HtmlNodeImpl)n);
        nodeName = hni.getAmritaHandlerValue();
        expandData = NodeUtil.selectExpandData(data, nodeName);
      }
      else {
        expandData = data;
      }
      sb.append(n.detectExpander(expandData).expand());
    }
    sb.append(expandCloseTag());
    return sb.toString();
  }
}
