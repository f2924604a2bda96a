/*
 * Runtime-retained annotation with two flags for serializing and deserializing, each true unless
 * set.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {
    boolean serialize() default true;

    boolean deserialize() default true;
}
