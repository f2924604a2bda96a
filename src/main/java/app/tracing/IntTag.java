/*
 * Marks a TagValue as integer-typed; the constructor only forwards its string.
 */
package app.tracing;

public class IntTag extends TagValue
{
    public IntTag(String value)
    {
        super(value);
    }
}
