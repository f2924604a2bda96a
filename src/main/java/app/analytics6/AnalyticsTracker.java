/*
 * Declares event tracking, global properties, config actions and session IDs, each addressed to a
 * varargs list of providers. The nested helpers let a caller leave that list out. A bit mask marks
 * the omitted arguments, and an omitted provider list is replaced by the default providers before
 * the interface method runs.
 */
package app.analytics6;

import analytics.core.AnalyticsAction;
import analytics.core.AnalyticsProvider;
import analytics.core.TrackEventRequest;

public interface AnalyticsTracker {
    void addGlobalProperty(String str, Object obj, AnalyticsProvider... analyticsProviderArr);

    void trackEvent(TrackEventRequest trackEventRequest, AnalyticsProvider... analyticsProviderArr);

    void updateConfig(AnalyticsAction analyticsAction, AnalyticsProvider... analyticsProviderArr);

    void updateSessionID(String str, AnalyticsProvider... analyticsProviderArr);

    abstract class GlobalPropertyDefaults {
        public static void addGlobalPropertyWithDefaults(AnalyticsTracker analyticsTracker, String str, Object obj, AnalyticsProvider[] analyticsProviderArr, int i, Object obj2) {
            // A non-null final argument is refused at once, so these helpers only serve plain
            // calls, never super calls.
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addGlobalProperty");
            }
            // Bit 4 marks the third argument, the provider array. For example, i = 4 swaps in
            // AnalyticsProvider.Companion.defaultProviders(), while i = 0 keeps the caller's
            // array, even if it is null.
            if ((i & 4) != 0) {
                analyticsProviderArr = AnalyticsProvider.Companion.defaultProviders();
            }
            analyticsTracker.addGlobalProperty(str, obj, analyticsProviderArr);
        }

        public static void updateConfigWithDefaults(AnalyticsTracker analyticsTracker, AnalyticsAction analyticsAction, AnalyticsProvider[] analyticsProviderArr, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateConfig");
            }
            // Here the provider array is the second argument, so its bit is 2. With i = 2 the
            // default providers are used.
            if ((i & 2) != 0) {
                analyticsProviderArr = AnalyticsProvider.Companion.defaultProviders();
            }
            analyticsTracker.updateConfig(analyticsAction, analyticsProviderArr);
        }

        public static void updateSessionIDWithDefaults(AnalyticsTracker analyticsTracker, String str, AnalyticsProvider[] analyticsProviderArr, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSessionID");
            }
            // The same bit 2 rule applies here: any other mask leaves the given array untouched.
            if ((i & 2) != 0) {
                analyticsProviderArr = AnalyticsProvider.Companion.defaultProviders();
            }
            analyticsTracker.updateSessionID(str, analyticsProviderArr);
        }
    }
}
