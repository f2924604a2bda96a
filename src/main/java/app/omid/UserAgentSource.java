/*
 * A one-method source of a user-agent string, implemented by UserAgentProvider.
 */
package app.omid;

public interface UserAgentSource {
    String getUserAgent();
}
