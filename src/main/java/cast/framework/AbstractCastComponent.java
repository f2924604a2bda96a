/*
 * Empty abstract base type with no members, for cast components to extend.
 */
package cast.framework;

public abstract class AbstractCastComponent
{
}
