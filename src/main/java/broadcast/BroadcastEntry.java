/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package broadcast;

public final class BroadcastEntry {}
