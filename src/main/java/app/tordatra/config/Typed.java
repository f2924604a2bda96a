package app.tordatra.config;

import types.TypeName;

/**
 * Any element exposing a TypeName.
 */
public interface Typed {
    TypeName getTypeName();
}
