/*
 * Empty abstract type; ConnectionCallbacks accepts one but does not keep it.
 */
package cast.framework;

public abstract class CastSessionBase {
}
