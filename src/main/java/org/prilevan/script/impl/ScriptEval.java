/*
 * Minimal contract: bind named values, then evaluate script text against them.
 */
package org.prilevan.script.impl;

public interface ScriptEval {
    Object eval(String script);

    void bind(String name, Object data);
}
