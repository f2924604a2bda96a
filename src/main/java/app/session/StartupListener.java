/*
 * Callback interface with one method, startupComplete, taking no arguments.
 */
package app.session;

public interface StartupListener {
    void startupComplete();
}
