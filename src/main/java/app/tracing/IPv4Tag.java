/*
 * Specializes IntTag for IPv4 tags and passes its key string through unchanged.
 */
package app.tracing;

public class IPv4Tag extends IntTag
{
    public IPv4Tag(String s)
    {
        super(s);
    }
}
