package org.prilevan.expander;

/**
 * One rendering step that returns the finished markup for its node as a string.
 */
public interface Expander {

  /**
   * データを展開します。<br>
   *
   * @return 展開されたデータ
   */
  public String expand();
}
