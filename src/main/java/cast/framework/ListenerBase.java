/*
 * Empty abstract type; CastListenerDispatcher's constructor accepts one but ignores it.
 */
package cast.framework;

public abstract class ListenerBase {
}
