/*
 * Empty interface; it declares no methods, constants or nested types.
 */
package state;

public interface StateBinding {
}
