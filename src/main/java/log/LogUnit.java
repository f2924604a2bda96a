/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package log;

public final class LogUnit {}
