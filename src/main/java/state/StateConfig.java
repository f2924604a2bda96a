/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package state;

public final class StateConfig {}
