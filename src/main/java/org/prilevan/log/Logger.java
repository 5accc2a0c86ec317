/*
 * Hands out one Logger per class, created on first request and cached in a shared map; both static
 * methods are synchronized, so concurrent callers get the same instance for a class.
 */
package org.prilevan.log;

import java.util.HashMap;
import java.util.Map;

public final class Logger {
    private static final Map<Class, Logger> loggers = new HashMap<Class, Logger>();
    private static boolean initialized = false;

    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized Logger getLogger(Class clazz) {
        if(!initialized) {
            initialize();
        }
        Logger logger;
        if ((logger = loggers.get(clazz)) == null) {
            logger = new Logger(clazz);
            loggers.put(clazz, logger);
        }
        return logger;
    }

    private Logger(Class clazz) {

    }
}
