/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package solo;

public final class SoloConfig {}
