/*
 * Contract for running script found inside an HTML node against bound data.
 */
package org.prilevan.script;

import org.prilevan.html.HtmlNode;

public interface AmritaScript {
    void processHtmlNode(HtmlNode amritaHtmlNode, Object rootData, String handle, Object data);
}
