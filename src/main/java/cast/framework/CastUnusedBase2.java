/*
 * Empty abstract class with no fields, methods or constructors declared.
 */
package cast.framework;

public abstract class CastUnusedBase2 {
}
