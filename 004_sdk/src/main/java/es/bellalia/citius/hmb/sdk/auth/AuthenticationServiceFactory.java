/*
 * Creates AuthenticationService instances so callers need not name an implementation.
 */
package es.bellalia.citius.hmb.sdk.auth;

public interface AuthenticationServiceFactory {

  AuthenticationService createAuthenticationService();

}
