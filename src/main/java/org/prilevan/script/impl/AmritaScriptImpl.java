/*
 * Runs script written inside an HTML node through a javax.script engine and puts the results back.
 * Each run of adjacent text children is joined and evaluated as one script whose result becomes a
 * new text child, element children keep their place, and every attribute value is evaluated and
 * replaced.
 */
package org.prilevan.script.impl;

import java.util.ArrayList;
import java.util.Map;

import org.prilevan.PrileVanHelper;
import org.prilevan.exception.PrileVanRuntimeException;
import org.prilevan.html.HtmlNode;
import org.prilevan.html.Node;
import org.prilevan.html.TextNode;
import org.prilevan.html.impl.TextNodeImpl;
import org.prilevan.script.AmritaScript;

public class AmritaScriptImpl implements AmritaScript {
    /* 현재는 eval된 script 는 text로 치환된다. */

    private String engine = "js";

    public AmritaScriptImpl(String engine) {
        this.engine = engine;
    }

    public void processHtmlNode(HtmlNode node, Object root, String handle, Object data) {
        // A new engine is built per call, so bindings never carry over between nodes; a blank
        // handle is skipped by bind.
        ScriptEval eval = new J2SDK6Eval(engine);
        eval.bind("root", root);
        eval.bind(handle, data);
        ArrayList<Node> child = node.getChild();
        ArrayList<Node> newChilds = new ArrayList<Node>();
        StringBuilder scriptBuilder = new StringBuilder();
        try {
            for (Node childNode : child) {
                if (childNode instanceof TextNode) {
                    scriptBuilder.append(((TextNode) childNode).getText());
                } else {
                    // A non-text child closes the current run: children "1+", "2", element, "x"
                    // become the result of "1+2", the element, then the result of "x".
                    if (isEvalScript(scriptBuilder)) {
                        Object result = eval.eval(scriptBuilder.toString());
                        scriptBuilder.setLength(0);
                        result = result == null ? "" : result;
                        newChilds.add(new TextNodeImpl(node.getRoot(), node, PrileVanHelper.sanitiging(result.toString())));
                    }
                    newChilds.add(childNode);
                }
            }
            // Flushes a trailing text run that no element followed.
            if (isEvalScript(scriptBuilder)) {
                Object result = eval.eval(scriptBuilder.toString());
                scriptBuilder.setLength(0);
                result = result == null ? "" : result;
                newChilds.add(new TextNodeImpl(node.getRoot(), node, PrileVanHelper.sanitiging(result.toString())));
            }

            // attribute 값 처리할 부분.
            Map<String, String> attributeMap = node.getAttributeMap();
            for (String key : attributeMap.keySet()) {
                // Every attribute value is run as script; only existing keys are overwritten, so
                // the key set being iterated stays the same.
                Object result = eval.eval(attributeMap.get(key));
                result = result == null ? "" : result;
                attributeMap.put(key, PrileVanHelper.sanitiging(result.toString()));
            }

            node.replaceChild(newChilds);
        } catch (Exception e) {
            // Any failure is rethrown as PrileVanRuntimeException; attributes already evaluated
            // stay changed, but the children are not replaced.
            throw new PrileVanRuntimeException(e);
        }
    }

    private boolean isEvalScript(StringBuilder scriptBuilder) {
        return (scriptBuilder.length() > 0);
    }

}
