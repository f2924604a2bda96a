/*
 * Class description that adds package, type parameters, supertype, functions, nested classes and a
 * data flag to the inherited flags.
 */
package app.tordatra.config;

import java.util.List;

public interface ClassDescriptor extends Flags, Named, ContainerDescriptor {
    String getPackageName();

    List getTypeParameters();

    TypeInfo getSuperType();

    List getFunctions();

    List getNestedClasses();

    boolean isData();
}
