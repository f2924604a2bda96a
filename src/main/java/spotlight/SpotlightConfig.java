/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package spotlight;

public final class SpotlightConfig {}
