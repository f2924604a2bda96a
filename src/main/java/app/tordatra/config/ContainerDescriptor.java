package app.tordatra.config;

import types.ClassName;

/**
 * Container whose declaration resolves to a ClassName.
 */
public interface ContainerDescriptor extends Named {
    ClassName getDeclaration();
}
