/*
 * Returns the string given at construction as is, without escaping.
 */
package org.prilevan.expander.impl;

import org.prilevan.expander.Expander;

public class TextExpander implements Expander {
  private String value = null;

  public TextExpander(String value) {
    this.value = value;
  }

  @Override
  public String expand() {
    return this.value;
  }
}
