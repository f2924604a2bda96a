/*
 * Runtime-retained annotation holding one double value that reflection can read at run time.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Scale {
    double value();
}
