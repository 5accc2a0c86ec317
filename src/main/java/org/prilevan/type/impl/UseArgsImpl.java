/*
 * Fills numbered placeholders $1, $2 and so on in a node's attribute values and direct text
 * children. A String supplies a single value; a Tuple supplies a list of values plus optional
 * child data that becomes the data returned for further processing.
 */
package org.prilevan.type.impl;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;

import org.prilevan.PrileVanHelper;
import org.prilevan.Tuple;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;
import org.prilevan.html.TextNode;
import org.prilevan.type.AmritaType;

public class UseArgsImpl implements AmritaType {
    public Object processHtmlNode(HtmlNode node, Object data) {
        ArrayList<String> replaceValues = null;
        if (data instanceof String) {
            replaceValues = new ArrayList<String>();
            replaceValues.add((String) data);
        } else if (data instanceof Tuple) {
            Tuple tuple = (Tuple) data;
            replaceValues = tuple.getReplaceValue();
            Object childData = tuple.getChildData();
            if (childData != null) {
                // Without child data, the Tuple itself is returned.
                data = childData;
            }
        }

        replaceAttribute(node, replaceValues);
        replaceChildTextNode(node, replaceValues);

        return data;
    }

    @Override
    public String toString() {
        return "";
    }

    private void replaceAttribute(HtmlNode node, ArrayList<String> replaceValues) {
        Map<String, String> attributeMap = node.getAttributeMap();
        for (String key : attributeMap.keySet()) {
            String value = attributeMap.get(key);
            if (value != null) {
                for (int i = 0; i < replaceValues.size(); i++) {
                    // The pattern matches a literal $ followed by n, replaced by the sanitized
                    // value at index n-1, so in "size $1 of $2" the first value fills $1 and the
                    // second fills $2; quoteReplacement keeps a $ or \ inside a value from being
                    // read as a group reference.
                    value = value.replaceAll("\\$" + (i + 1), Matcher.quoteReplacement(PrileVanHelper.sanitiging(replaceValues.get(i))));
                }
                // Only existing keys are overwritten, so the key set under iteration stays the
                // same.
                attributeMap.put(key, value);
            }
        }
    }

    private void replaceChildTextNode(HtmlNode node, ArrayList<String> replaceValues) {
        ArrayList<Node> child = node.getChild();
        // Only direct text children change; nested elements keep their placeholders.
        for (Node cnode : child) {
            if (cnode instanceof TextNode) {
                TextNode textNode = (TextNode) cnode;
                String text = textNode.getText();
                if (text != null) {
                    for (int i = 0; i < replaceValues.size(); i++) {
                        text = text.replaceAll("\\$" + (i + 1), Matcher.quoteReplacement(PrileVanHelper.sanitiging(replaceValues.get(i))));
                    }
                    textNode.setText(text);
                }
            }
        }
    }

    public boolean canReplace() {
        return false;
    }
}
