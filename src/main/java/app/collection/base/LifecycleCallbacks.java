/*
 * Declares optional lifecycle hooks; each defaults to doing nothing.
 */
package app.collection.base;

public interface LifecycleCallbacks {
    default void onStart2() { }
    default void onStop() { }
    default void onDestroy() { }
}
