/*
 * Empty abstract class that declares no members, so subclasses inherit nothing.
 */
package app.di6;

public abstract class AbstractModule {
}
