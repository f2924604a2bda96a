/*
 * Declares a single continuation-passing load operation that returns its result as Object.
 */
package app.data;

import kotlin.coroutines.Continuation;

public interface Loader {
    public Object load(Continuation cn);
}
