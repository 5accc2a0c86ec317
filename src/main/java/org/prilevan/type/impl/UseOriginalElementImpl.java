/*
 * When the data is a PrileVanProc, replaces the node with what its execute returns for that node,
 * and other data leaves the node alone; canReplace reports true.
 */
package org.prilevan.type.impl;

import org.prilevan.PrileVanProc;
import org.prilevan.html.HtmlNode;
import org.prilevan.type.AmritaType;

public class UseOriginalElementImpl implements AmritaType {
    @Override
    public String toString() {
        return "";
    }

    public Object processHtmlNode(HtmlNode node, Object data) {
        if (data instanceof PrileVanProc) {
            node.replaceNode(((PrileVanProc) data).execute(node));
        }
        return data;
    }

    public boolean canReplace() {
        return true;
    }
}
