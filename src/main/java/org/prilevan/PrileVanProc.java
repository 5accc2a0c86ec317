package org.prilevan;

import org.prilevan.html.HtmlNode;

/**
 * Callback that maps an existing node to the node used in its place.
 */
public interface PrileVanProc {

  /**
   * 新しい要素を構築します。<br>
   *
   * @param oldElement 既存の要素
   * @return 新しい要素
   */
  public HtmlNode execute(HtmlNode oldElement);
}
