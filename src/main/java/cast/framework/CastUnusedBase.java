/*
 * Empty abstract class that declares no fields or methods.
 */
package cast.framework;

public abstract class CastUnusedBase {
}
