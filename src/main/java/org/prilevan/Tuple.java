/*
 * Pairs a list of replacement strings with one child data object; getReplaceValue returns the live
 * list, so a caller's changes to it show in the Tuple.
 */
package org.prilevan;

import java.util.ArrayList;

public class Tuple {
  private ArrayList<String> replaceValue = new ArrayList<String>();
  private Object childData = null;

  public void addReplaceValue(String value) {
    replaceValue.add(value);
  }

  public ArrayList<String> getReplaceValue() {
    return replaceValue;
  }

  public void setChildData(Object o) {
    this.childData = o;
  }

  public Object getChildData() {
    return childData;
  }
}
