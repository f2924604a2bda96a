/*
 * Empty interface; it declares no methods, constants or nested types.
 */
package model;

public interface ModelAdapter {
}
