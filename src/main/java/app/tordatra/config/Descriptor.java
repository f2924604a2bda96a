/*
 * Declaration that adds companion and subclass checks and an internal name.
 */
package app.tordatra.config;

import sequence.IdentifierUtilsKt;

public interface Descriptor extends Declaration {
    boolean isCompanion();

    /**
     * The result is only the identifier check on getInternalName().
     */
    default boolean isNullableType() {
        return IdentifierUtilsKt.isValidJavaIdentifier(getInternalName());
    }

    boolean isSubclassOf(Descriptor superType, ClassDescriptor typeHint);

    String getInternalName();
}
