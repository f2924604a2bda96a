/*
 * Single-method callback that receives true or false when visibility changes.
 */
package app.navigation3;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
