/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package caption;

public final class CaptionEntry {}
