/*
 * Empty abstract base class with no members or behavior of its own.
 */
package app.di3;

public abstract class ComponentBase {
}
