/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package query;

public final class QueryEntry {}
