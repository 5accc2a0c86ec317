/*
 * Type checks that let expanders decide how to treat a data value, plus a helper that turns any
 * array, including primitive ones, into an Object array.
 */
package org.prilevan.expander;

import java.lang.reflect.Array;
import java.util.Collection;

import org.prilevan.AttrArray;
import org.prilevan.html.util.NodeUtil;

public class ExpanderUtil {
  public static boolean isArrayExpand(Object pairHash) {
    // Each check here returns false for null.
    if (pairHash != null && pairHash.getClass().isArray() == true) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isCollectionExpand(Object pairHash) {
    if (pairHash != null && pairHash instanceof Collection<?>) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isPrimitiveExpand(Object pairHash) {
    if (pairHash != null && NodeUtil.isPrimitiveType(pairHash) == true) {
      return true;
    }
    return false;
  }

  public static boolean isAttrArray(Object pairHash) {
    if (pairHash instanceof AttrArray) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * プリミティブ型の可変引数をオブジェクト型の配列に変換する<br>
   * Example: int a1,...  =>  Integer b1,...
   *          float a1,... =>  Float b1,...
   *  @param obj: プリミティブ型の可変引数
   *  @return Object[] : Javaの実引数と同等
   */
  public static Object[] primitive2Object(Object obj) {
    // Array.get boxes each element, so int[] {1, 2} gives Integer 1 and Integer 2; a non-array
    // argument makes Array.getLength throw IllegalArgumentException.
    int len = Array.getLength(obj);
    Object[] ret = new Object[len];
    for (int i = 0; i < len; i++) {
      ret[i] = Array.get(obj, i);
    }
    return ret;
  }

}
