/*
 * Renders checked="checked" when the node's value attribute equals the data, otherwise empty text,
 * so toString is meaningful only after processHtmlNode; data passes through unchanged.
 */
package org.prilevan.type.impl;

import org.prilevan.html.HtmlNode;
import org.prilevan.html.util.NodeUtil;
import org.prilevan.type.AmritaType;

public class CheckBoxImpl implements AmritaType {
    private String value = "";

    @Override
    public String toString() {
        return this.value;
    }

    public Object processHtmlNode(HtmlNode node, Object data) {
        String inputData = NodeUtil.getAttributeValue(node, "value");
        // Only a String with identical text matches, so an Integer 1 never matches value "1".
        if (inputData != null && inputData.equals(data)) {
            this.value = "checked=\"checked\"";
        }
        return data;
    }

    public boolean canReplace() {
        return false;
    }
}
