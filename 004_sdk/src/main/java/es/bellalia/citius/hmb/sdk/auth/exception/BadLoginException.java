/*
 * Checked exception for a rejected login, carrying a fixed message.
 */
package es.bellalia.citius.hmb.sdk.auth.exception;

public class BadLoginException extends java.lang.Exception {


  public BadLoginException() {
    super("Bad Login");
  }


}
