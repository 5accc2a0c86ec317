/*
 * Wraps a javax.script engine chosen by name, storing variables in its engine-scope bindings so
 * every later eval on the same instance sees them.
 */
package org.prilevan.script.impl;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.prilevan.exception.PrileVanRuntimeException;

public class J2SDK6Eval implements ScriptEval {
    private ScriptEngine scriptEngine = null;
    private Bindings bindings = null;

    public J2SDK6Eval(String engine) {
        ScriptEngineManager scriptEngineManager = new ScriptEngineManager();
        // getEngineByName returns null for an unknown name, which makes the next line throw
        // NullPointerException.
        this.scriptEngine = scriptEngineManager.getEngineByName(engine);
        this.bindings = scriptEngine.getBindings(ScriptContext.ENGINE_SCOPE);
    }

    public void bind(String key, Object value) {
        if (key != null && key.trim().length() > 0) {
            bindings.put(key, value);
        }
    }

    public Object eval(String script) {
        try {
            return scriptEngine.eval(script);
        } catch (Exception e) {
            // A ScriptException is rethrown unchecked.
            throw new PrileVanRuntimeException(e);
        }
    }
}
