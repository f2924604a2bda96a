/*
 * Declares calls that add a common property and apply an AnalyticsAction config for a varargs set
 * of providers, with static helpers that substitute the default providers when the array is
 * flagged as omitted. Each helper rejects a non-null superCallMarker, tests its mask bit, then
 * forwards to the interface method on the passed instance.
 */
package app.analytics6;

import analytics.core.AnalyticsAction;
import analytics.core.AnalyticsProvider;

public interface PropertyConfigurer {
    void addCommonProperty(String key, Object value, AnalyticsProvider... providers);

    void useConfig(AnalyticsAction analyticsAction, AnalyticsProvider... providers);

    abstract class CommonPropertyDefaults {
        /**
         * The providers array follows key and value here, so bit 4 of mask flags it: mask = 4 uses
         * the defaults, while mask = 2 leaves providers as passed.
         */
        public static void addCommonPropertyWithDefaults(PropertyConfigurer propertyConfigurer, String key, Object value, AnalyticsProvider[] providers, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addCommonProperty");
            }
            if ((mask & 4) != 0) {
                providers = AnalyticsProvider.Companion.defaultProviders();
            }
            propertyConfigurer.addCommonProperty(key, value, providers);
        }

        /**
         * Bit 2 of mask marks the providers array as omitted, and the default providers are used
         * instead.
         */
        public static void useConfigWithDefaults(PropertyConfigurer propertyConfigurer, AnalyticsAction analyticsAction, AnalyticsProvider[] providers, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: useConfig");
            }
            if ((mask & 2) != 0) {
                providers = AnalyticsProvider.Companion.defaultProviders();
            }
            propertyConfigurer.useConfig(analyticsAction, providers);
        }
    }
}
