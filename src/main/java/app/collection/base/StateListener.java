/*
 * Receives a ViewModel on each update; clearing is optional and defaults to nothing.
 */
package app.collection.base;

import androidx.lifecycle.ViewModel;

public interface StateListener {
    void onUpdate(ViewModel event);
    default void onClear() { }
}
