/*
 * Three consent states: UNKNOWN, OPT_OUT and OPT_IN.
 */
package app.privacy2;

public enum ConsentStatus {
  UNKNOWN,
  OPT_OUT,
  OPT_IN
}
