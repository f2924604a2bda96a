/*
 * Marks a TagValue as boolean-typed; it only forwards its key string upward.
 */
package app.tracing;

public class BooleanTag extends TagValue
{
    public BooleanTag(String s)
    {
        super(s);
    }
}
