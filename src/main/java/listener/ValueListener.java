/*
 * Single-method callback that receives one untyped value per call.
 */
package listener;

public interface ValueListener {
    void onValue(Object value);
}
