/*
 * Handlers that process an HTML node with data and render text.
 */
package org.prilevan.type;

import org.prilevan.html.HtmlNode;

public interface AmritaType {
    Object processHtmlNode(HtmlNode node, Object data);

    String toString();

    boolean canReplace();
}
