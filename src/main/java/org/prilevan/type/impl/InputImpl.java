/*
 * Renders a value attribute from the data given to processHtmlNode, passed through
 * PrileVanHelper.sanitiging; the data must be a String or null because it is cast.
 */
package org.prilevan.type.impl;

import org.prilevan.PrileVanHelper;
import org.prilevan.html.HtmlNode;
import org.prilevan.type.AmritaType;

public class InputImpl implements AmritaType {
    private String value = null;

    @Override
    public String toString() {
        return "value=\"" + PrileVanHelper.sanitiging(value) + "\"";
    }

    public Object processHtmlNode(HtmlNode node, Object data) {
        this.value = (String) data;
        return data;
    }

    public boolean canReplace() {
        return false;
    }
}
