/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package session;

public final class SessionDescriptor {}
