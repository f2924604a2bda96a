/*
 * Named element that also exposes its declaration as a JavaPoet ClassName.
 */
package app.tordatra.config;

import com.squareup.javapoet.ClassName;

public interface ContainerDescriptor extends Named {
    ClassName getDeclaration();
}
