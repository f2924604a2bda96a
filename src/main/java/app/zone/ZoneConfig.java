/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.zone;

public final class ZoneConfig {}
