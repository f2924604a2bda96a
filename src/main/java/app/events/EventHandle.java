/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.events;

public final class EventHandle {}
