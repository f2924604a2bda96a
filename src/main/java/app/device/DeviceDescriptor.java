/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.device;

public final class DeviceDescriptor {}
