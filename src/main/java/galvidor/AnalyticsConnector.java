/*
 * Contract for logging named events and setting user properties, each tagged with an origin.
 */
package galvidor;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);
}
