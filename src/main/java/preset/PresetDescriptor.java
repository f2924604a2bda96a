/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package preset;

public final class PresetDescriptor {}
