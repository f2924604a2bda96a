/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package work;

public final class WorkFrame {}
