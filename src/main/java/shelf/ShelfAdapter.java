/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package shelf;

public final class ShelfAdapter {}
