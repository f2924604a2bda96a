/*
 * Declares an empty abstract base type that has no members and no behaviour.
 */
package app.di2;

public abstract class AbstractComponent {
}
