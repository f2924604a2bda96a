/*
 * Callback contract that delivers a single String value to implementers.
 */
package app.callbacks2;

public interface ValueListener {

    void onValue(String value);
}
