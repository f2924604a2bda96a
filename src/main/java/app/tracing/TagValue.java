/*
 * Base for typed tags: it keeps the string given at construction in a final field and returns it
 * from getValue.
 */
package app.tracing;

public abstract class TagValue
{
    protected final String value;

    public TagValue(String s)
    {
        value = s;
    }

    public String getValue()
    {
        return value;
    }
}
