/*
 * Wraps the outcome of a session request as an untyped value, returned by getValue, optionally
 * alongside an EventBus of extras.
 */
package vast2;

public class SessionResult
{
    public SessionResult(final Object value)
    {
        this.value = value;
    }

    public SessionResult(final Object value, final EventBus extras)
    {
        this.value = value;
        this.extras = extras;
    }

    /**
     * Get value
     *
     * @return value
     */
    public Object getValue()
    {
        return value;
    }

    private final Object value;
    private EventBus extras;
}
