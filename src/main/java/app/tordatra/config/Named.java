/*
 * Element with a name and the ContainerDescriptor that holds it.
 */
package app.tordatra.config;

public interface Named {
    String getName();

    ContainerDescriptor getContainer();
}
