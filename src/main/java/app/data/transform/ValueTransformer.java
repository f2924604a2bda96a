/*
 * Single-method contract that maps a value to an object, given a Source2 alongside it.
 */
package app.data.transform;

import app.data.source.Source2;

public interface ValueTransformer {
    Object transform(Source2 source, Object value);
}
