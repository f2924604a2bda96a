/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.cycle;

public final class CycleDescriptor {}
