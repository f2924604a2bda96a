/*
 * Declares a single no-argument, no-result callback method, onComplete, for implementers to
 * supply.
 */
package app.callback;

public interface CompletionListener {
    void onComplete();
}
