package app.tordatra.config;

import types.TypeName;

/**
 * Type use with its nullability, classifier and name.
 */
public interface TypeInfo {
    Nullability getNullability();

    ClassDescriptor getClassifier();

    TypeName getTypeName();
}
