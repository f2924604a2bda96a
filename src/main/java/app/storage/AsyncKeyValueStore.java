/*
 * Key-value store whose read and write take a Kotlin Continuation and return Object.
 */
package app.storage;

import kotlin.coroutines.Continuation;

public interface AsyncKeyValueStore {
    Object read(String key, String identifier, Continuation context);
    Object write(String key, String value, Continuation context);
}
