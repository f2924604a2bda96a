/*
 * Marks a TagValue as string-typed; the constructor only forwards its string.
 */
package app.tracing;

public class StringTag extends TagValue
{
    public StringTag(String s)
    {
        super(s);
    }
}
