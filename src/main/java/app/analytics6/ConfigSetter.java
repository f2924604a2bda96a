/*
 * Declares setters for analytics and report configuration, each aimed at a varargs set of
 * providers, plus static helpers that fill in an omitted providers array. A helper first checks
 * superCallMarker, then, if bit 2 of mask is set, swaps providers for
 * AnalyticsProvider.Companion.defaultProviders() and forwards the call to the matching setter on
 * the given instance.
 */
package app.analytics6;

import analytics.core.AnalyticsProvider;
import app.analytics.model.AnalyticsConfig;
import app.analytics.config.ReportConfig;

public interface ConfigSetter {
    void setAnalyticsConfig(AnalyticsConfig analyticsConfig, AnalyticsProvider... providers);

    void setReportConfig(ReportConfig reportConfig, AnalyticsProvider... providers);

    abstract class ReportingDefaults {
        /**
         * Fills in omitted arguments: bit 2 of mask marks the providers array as omitted, and it is
         * then replaced with the default providers.
         */
        public static void setAnalyticsConfigWithDefaults(ConfigSetter configSetter, AnalyticsConfig analyticsConfig, AnalyticsProvider[] providers, int mask, Object superCallMarker) {
            // Any non-null marker aborts with UnsupportedOperationException before the setter is
            // reached.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAnalyticsConfig");
            }
            if ((mask & 2) != 0) {
                providers = AnalyticsProvider.Companion.defaultProviders();
            }
            configSetter.setAnalyticsConfig(analyticsConfig, providers);
        }

        /**
         * Same scheme as setAnalyticsConfigWithDefaults: mask = 2 forwards the default providers,
         * while mask = 0 forwards the caller's array unchanged.
         */
        public static void setReportConfigWithDefaults(ConfigSetter configSetter, ReportConfig reportConfig, AnalyticsProvider[] providers, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setReportConfig");
            }
            if ((mask & 2) != 0) {
                providers = AnalyticsProvider.Companion.defaultProviders();
            }
            configSetter.setReportConfig(reportConfig, providers);
        }
    }
}
