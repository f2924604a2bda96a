/*
 * Four boolean modifier queries: interface, abstract, final and static.
 */
package app.tordatra.config;

public interface Flags {
    boolean isInterface();

    boolean isAbstract();

    boolean isFinal();

    boolean isStatic();
}
