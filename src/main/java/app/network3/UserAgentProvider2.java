/*
 * Single-method contract that returns a user agent string.
 */
package app.network3;

public interface UserAgentProvider2 {
	String getUserAgent();
}
