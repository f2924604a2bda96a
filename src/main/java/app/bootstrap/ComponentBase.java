/*
 * Empty abstract base with no members, so it gives subclasses no state or behavior.
 */
package app.bootstrap;

public abstract class ComponentBase { }
