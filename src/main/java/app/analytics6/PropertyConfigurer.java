/*
 * Declares common property registration and config actions, each addressed to a varargs list of
 * providers. The nested helpers rebuild omitted arguments from a bit mask, swap in the default
 * providers when the list was left out, and forward to the configurer.
 */
package app.analytics6;

import analytics.core.AnalyticsAction;
import analytics.core.AnalyticsProvider;

public interface PropertyConfigurer {
    void addCommonProperty(String str, Object obj, AnalyticsProvider... analyticsProviderArr);

    void useConfig(AnalyticsAction analyticsAction, AnalyticsProvider... analyticsProviderArr);

    abstract class CommonPropertyDefaults {
        public static void addCommonPropertyWithDefaults(PropertyConfigurer propertyConfigurer, String str, Object obj, AnalyticsProvider[] analyticsProviderArr, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addCommonProperty");
            }
            // The provider array is the third argument, so its bit is 4. For example, i = 4 uses
            // the defaults, and i = 0 keeps the caller's array.
            if ((i & 4) != 0) {
                analyticsProviderArr = AnalyticsProvider.Companion.defaultProviders();
            }
            propertyConfigurer.addCommonProperty(str, obj, analyticsProviderArr);
        }

        public static void useConfigWithDefaults(PropertyConfigurer propertyConfigurer, AnalyticsAction analyticsAction, AnalyticsProvider[] analyticsProviderArr, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: useConfig");
            }
            // Here the array is the second argument, so the bit is 2. A non-null final argument
            // has already thrown above.
            if ((i & 2) != 0) {
                analyticsProviderArr = AnalyticsProvider.Companion.defaultProviders();
            }
            propertyConfigurer.useConfig(analyticsAction, analyticsProviderArr);
        }
    }
}
