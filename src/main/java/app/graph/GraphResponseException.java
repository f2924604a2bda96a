/*
 * A throwable whose one fixed message says a Graph response was null.
 */
package app.graph;

public class GraphResponseException extends Throwable
{
    public GraphResponseException() {
        super("Facebook Graph Response is null");
    }
}
