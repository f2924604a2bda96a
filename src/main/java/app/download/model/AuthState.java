/*
 * Authentication states, from unknown through authenticated to expired and invalid.
 */
package app.download.model;

public enum AuthState {
   UNKNOWN,
   NOT_AUTHENTICATED,
   AUTHENTICATED,
   EXPIRED,
   INVALID
}
