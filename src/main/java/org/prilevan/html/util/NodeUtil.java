/*
 * Reads named values out of data for HTML templating: Maps by key, other objects by a public
 * no-argument getter matched loosely against the name, and node attributes by case-insensitive
 * name.
 */
package org.prilevan.html.util;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

import org.prilevan.html.HtmlNode;

public class NodeUtil {
    private NodeUtil() { }

    /**
     * Only exact class matches count, so subclasses and primitive class objects such as int.class
     * give false.
     */
    public static boolean isPrimitiveType(Class clazz) {
        if ((clazz == String.class)
                || (clazz == Integer.class)
                || (clazz == BigDecimal.class)
                || (clazz == BigInteger.class)
                || (clazz == Character.class)
                || (clazz == Long.class)
                || (clazz == Short.class)
                || (clazz == Byte.class)
                || (clazz == Float.class)
                || (clazz == Double.class)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPrimitiveType(Object object) {
        // Null has no class, so it is not primitive.
        if(object == null)  return false;
        return isPrimitiveType(object.getClass());
    }

    public static boolean defineKeyOrGetter(Object trgObject, String name) {
        if (trgObject instanceof Map) {
            return ((Map) trgObject).keySet().contains(name);
        } else {
            // getMethods includes inherited public methods, so the name "class" matches getClass.
            Method[] methods = trgObject.getClass().getMethods();
            for (Method method : methods) {
                if (isDefineGetMethod(method.getName(), name)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static Object selectExpandData(Object trgObject, String name) {
        if (trgObject instanceof Map) {
            return ((Map) trgObject).get(name);
        } else {
            // The first matching method in getMethods order is invoked with no arguments; if it
            // throws, the trace is printed and the search goes on, ending in null when no call
            // succeeds.
            for (Method method : trgObject.getClass().getMethods()) {
                if (isDefineGetMethod(method.getName(), name)) {
                    try {
                        return method.invoke(trgObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static boolean isDefineGetMethod(String methodName, String property) {
        if (methodName.length() < 3) {
            return false;
        } else {
            // The first three characters are dropped without being checked, so getUserName and
            // setUserName both yield UserName.
            String methodProperty = methodName.substring(3);
            if (methodProperty.equalsIgnoreCase(property)) {
                return true;
            } else if (methodProperty.equalsIgnoreCase(property.replaceAll("-", "").replace("_", ""))) {
                return true;
            }
        }
        return false;
    }

    public static String getAttributeValue(HtmlNode node, String name) {
        Map<String, String> attributeMap = node.getAttributeMap();
        // A linear scan lets the lookup ignore case; among keys differing only in case, iteration
        // order decides which value is returned.
        for(String key : attributeMap.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                return attributeMap.get(key);
            }
        }
        return null;
    }
}
