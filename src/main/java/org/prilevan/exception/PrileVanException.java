/*
 * Checked exception type for this library, with no members of its own.
 */
package org.prilevan.exception;

public class PrileVanException extends Exception {

  private static final long serialVersionUID = 1L;

}
