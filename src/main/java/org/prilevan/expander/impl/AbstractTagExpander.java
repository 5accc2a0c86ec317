package org.prilevan.expander.impl;

import java.util.Collection;

import org.prilevan.AttrArray;
import org.prilevan.html.HtmlNode;

public abstract class AbstractTagExpander {
  private HtmlNode htmlNode = null;
  /**
   * Set once the open tag is self-closed, so expandCloseTag must run after expandOpenTag.
   */
  private boolean closed = false;

  public AbstractTagExpander(HtmlNode htmlNode) {
    this.htmlNode = htmlNode;
  }

  /**
   * タグを閉じるかどうかの判断をします。<br>
   *
   * @return true: タグを閉じる場合は、exp. &lt;BR xxxx /&gt; が生成されます。
   */
  protected abstract boolean isExpandStartClose();

  /**
   * タグの開始部分を生成します。 <br>
   *
   * TagString: &lt;NodeName Attribute=Value...
   */
  protected String expandOpenTag() {
    StringBuilder sb = new StringBuilder();
    // If the start name is not output, nothing is written here, not even the attributes.
    if (htmlNode.isPutStartQName()) {
      sb.append("<" + htmlNode.getStartQName());
      sb.append(makeAttribute());
      if (isExpandStartClose()) {
        closed = true;
        sb.append("/");
      }
      sb.append(">");
    }
    return sb.toString();
  }

  /**
   * タグの終了部分を生成します。 <br>
   *
   * TagString: ...&lt;/NodeName&gt;
   */
  protected String expandCloseTag() {
    StringBuilder sb = new StringBuilder();
    // The end tag is skipped when the start tag was self-closed, so <br/> never also gets </br>.
    if (!closed && htmlNode.isPutEndQName()) {
      sb.append("</" + htmlNode.getEndQName() + ">");
    }
    return sb.toString();
  }

  /**
   * 属性を構築します。 <br>
   * {@link AttrArray}全てから属性を生成します。<br>
   *
   * @param attrArray 属性データ
   * @return 構築された属性文字列
   */
  protected String makeAttrAttribute(AttrArray attrArray) {
    return attrArray.toString();
  }

  /*
   * 属性を構築します。 <br>
   * templateと生成後で追加刪除された属性を処理します。<br>
   *
   * @return 構築された属性文字列
   */
  protected String makeAttribute() {
    return makeAttribute(new AttrArray());
  }

  /**
   * 属性を構築します。<br>
   * templateと生成後で追加刪除された属性を処理します。<br>
   * {@link AttrArray}を使用することも可能です。<br>
   *
   * @param attrArray 属性データ
   * @return 構築された属性文字列
   */
  protected String makeAttribute(AttrArray attrArray) {
    // Only the names in attrArray are passed on. Their values are written separately by
    // makeAttrAttribute.
    Collection<String> removeAttrs = attrArray.attributeList();
    return htmlNode.attributeString(removeAttrs);
  }
}
