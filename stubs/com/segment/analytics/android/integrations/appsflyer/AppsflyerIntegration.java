// Stand-in for Segment's AppsFlyer integration (com.segment.analytics.android.integrations.appsflyer),
// which the registry does not serve (the AppsFlyer SDK itself is served; this integration is what is missing).
// Its factory makes no integration, so Segment leaves the "AppsFlyer" destination out and sends nothing to it.
package com.segment.analytics.android.integrations.appsflyer;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class AppsflyerIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "AppsFlyer";
        }
    };

    private AppsflyerIntegration() {
    }
}
