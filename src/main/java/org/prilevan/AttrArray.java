/*
 * Collects HTML attribute name/value pairs plus one optional replacement value; toString renders
 * the pairs for a start tag, and attributeList copies the names for expanders to pass on along
 * with the node's own attributes.
 */
package org.prilevan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AttrArray {
  private Map<String, String> replaceAttr = new HashMap<String, String>();
  private Object replaceValue = null;

  public void add(String key, String value) {
    replaceAttr.put(key, value);
  }

  public void setReplaceValue(Object replaceValue) {
    this.replaceValue = replaceValue;
  }

  public Object getReplaceValue() {
    return replaceValue;
  }

  public boolean hasReplaceValue() {
    return replaceValue != null;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Iteration follows HashMap order, not insertion order; for key title and value a<b, one pass
    // appends  title="a&lt;b" with a leading space.
    for (String key : replaceAttr.keySet()) {
      String value = replaceAttr.get(key);
      sb.append(" ");
      sb.append(key);
      sb.append("=");
      sb.append("\"");
      sb.append(PrileVanHelper.sanitiging(value));
      sb.append("\"");
    }
    return sb.toString();
  }

  public Collection<String> attributeList() {
    return new ArrayList<String>(replaceAttr.keySet());
  }

}
