/*
 * Single-method contract for anything exposing a JavaPoet TypeName.
 */
package app.tordatra.config;

import com.squareup.javapoet.TypeName;

public interface Typed {
    TypeName getTypeName();
}
