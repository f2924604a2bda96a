/*
 * Wraps a CastSessionStore delegate, which is set once and never exposed.
 */
package cast.framework;

public class ConfigWrapper
{
    private final CastSessionStore delegate;
    
    public ConfigWrapper(final CastSessionStore delegate) {
        this.delegate = delegate;
    }
}
