/*
 * Empty abstract class with no fields or methods, so extending it adds no behaviour.
 */
package app.di6;

public abstract class AbstractScope {
}
