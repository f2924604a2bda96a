/*
 * Type view giving nullability, the classifying class descriptor and a JavaPoet TypeName.
 */
package app.tordatra.config;

import com.squareup.javapoet.TypeName;

public interface TypeInfo {
    Nullability getNullability();

    ClassDescriptor getClassifier();

    TypeName getTypeName();
}
