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
        ArrayList<String> v = null;
        if (data instanceof String) {
            String p = (String) data;
            v = new ArrayList<String>();
            v.add(p);
        } else if (data instanceof Tuple) {
            Tuple tuple = (Tuple) data;
            v = tuple.getReplaceValue();
            Object childData = tuple.getChildData();
            if (childData != null) {
                data = childData;
            }
        }

        replaceAttribute(node, v);
        replaceChildTextNode(node, v);

        return data;
    }

    @Override
    public String toString() {
        return "";
    }

    private void replaceAttribute(HtmlNode node, ArrayList<String> v) {
        Map attributeMap = node.getAttributeMap();
        for (Object key : attributeMap.keySet()) {
            String value = (String) attributeMap.get(key);
            if (value != null) {
                for (int i = 0; i < v.size(); i++) {
                    value = value.replaceAll("\\$" + (i + 1), Matcher.quoteReplacement(PrileVanHelper.sanitiging(v.get(i))));
                }
                attributeMap.put(key, value);
            }
        }
    }

    private void replaceChildTextNode(HtmlNode node, ArrayList<String> v) {
        ArrayList<Node> child = node.getChild();
        for (Node cnode : child) {
            if (cnode instanceof TextNode) {
                TextNode textNode = (TextNode) cnode;
                String text = textNode.getText();
                if (text != null) {
                    for (int i = 0; i < v.size(); i++) {
                        text = text.replaceAll("\\$" + (i + 1), Matcher.quoteReplacement(PrileVanHelper.sanitiging(v.get(i))));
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
