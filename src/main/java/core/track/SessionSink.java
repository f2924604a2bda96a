/*
 * Records a span for an app, session and user with two dates; a factory creates sinks.
 */
package core.track;

import java.util.Date;

public interface SessionSink {

    void recordSpan(String appId, String sessionID, String user, Date hiveIndexDate, Date firstReceiveTime);

    public static interface SessionSinkFactory {
        SessionSink create();
    };
}
