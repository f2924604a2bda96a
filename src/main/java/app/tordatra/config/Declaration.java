/*
 * Named, flagged element that can report the container it is declared in.
 */
package app.tordatra.config;

public interface Declaration extends Flags, Named {
    ContainerDescriptor getDeclarationContainer();
}
