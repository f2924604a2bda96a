package app.collection.base;

import androidx.lifecycle.w0_2;

/**
 * Only onUpdate must be implemented; onClear does nothing unless overridden.
 */
public interface StateListener {
    void onUpdate(w0_2 event);
    default void onClear() { }
}
