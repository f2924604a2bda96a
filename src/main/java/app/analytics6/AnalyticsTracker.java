package app.analytics6;

import analytics.core.AnalyticsAction;
import analytics.core.AnalyticsProvider;
import analytics.core.TrackEventRequest;

public interface AnalyticsTracker {
    void addGlobalProperty(String key, Object value, AnalyticsProvider... providers);

    void trackEvent(TrackEventRequest trackEventRequest, AnalyticsProvider... providers);

    void updateConfig(AnalyticsAction analyticsAction, AnalyticsProvider... providers);

    void updateSessionID(String sessionId, AnalyticsProvider... providers);

    abstract class GlobalPropertyDefaults {
        /**
         * The providers array is the third argument, so bit 4 of mask marks it as omitted. For
         * example, mask = 4 swaps in the default providers.
         */
        public static void addGlobalPropertyWithDefaults(AnalyticsTracker analyticsTracker, String key, Object value, AnalyticsProvider[] providers, int mask, Object superCallMarker) {
            // A non-null final argument means a super call, which cannot use default arguments, so
            // it throws.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addGlobalProperty");
            }
            if ((mask & 4) != 0) {
                providers = AnalyticsProvider.Companion.defaultProviders();
            }
            analyticsTracker.addGlobalProperty(key, value, providers);
        }

        /**
         * The providers array is the second argument here, so bit 2 of mask selects the default
         * providers.
         */
        public static void updateConfigWithDefaults(AnalyticsTracker analyticsTracker, AnalyticsAction analyticsAction, AnalyticsProvider[] providers, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateConfig");
            }
            if ((mask & 2) != 0) {
                providers = AnalyticsProvider.Companion.defaultProviders();
            }
            analyticsTracker.updateConfig(analyticsAction, providers);
        }

        /**
         * Bit 2 of mask set means the providers array is replaced with the defaults before the call
         * is forwarded.
         */
        public static void updateSessionIDWithDefaults(AnalyticsTracker analyticsTracker, String sessionId, AnalyticsProvider[] providers, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSessionID");
            }
            if ((mask & 2) != 0) {
                providers = AnalyticsProvider.Companion.defaultProviders();
            }
            analyticsTracker.updateSessionID(sessionId, providers);
        }
    }
}
