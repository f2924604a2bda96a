/*
 * Buffers HTTP error events through the shared EventCollector add and drain logic, with no
 * behaviour of its own.
 */
package app.analytics.event;

import app.logging2.Log2;
import app.logging2.Logger2;

public class HttpErrorEventCollector extends EventCollector {
    private final static Logger2 logger2 = Log2.getLogger();

    public HttpErrorEventCollector () {
        super(app.analytics.model.EventType.HttpError);
    }
}
