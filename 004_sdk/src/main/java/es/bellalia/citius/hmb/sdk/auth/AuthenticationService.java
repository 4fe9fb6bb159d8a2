/*
 * Contract for exchanging user credentials for a token string, then checking, refreshing, mapping
 * that token to a user id, or ending it.
 */
package es.bellalia.citius.hmb.sdk.auth;

import es.bellalia.citius.hmb.sdk.auth.exception.BadLoginException;

/**
 * Authentication service interface
 */
public interface AuthenticationService {

  String login(String user, String password) throws BadLoginException;

  boolean logout(String authToken);

  boolean checkAuthenticationToken(String authToken);

  boolean updateAuthenticationToken(String authToken);

  String getUserIdForToken(String authToken);


}
