/*
 * Unchecked exception the template classes throw, either wrapping a caught exception as its cause
 * or carrying a message.
 */
package org.prilevan.exception;

public class PrileVanRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public PrileVanRuntimeException(Exception e) {
    super(e);
  }

  public PrileVanRuntimeException(String message) {
    super(message);
  }
}
