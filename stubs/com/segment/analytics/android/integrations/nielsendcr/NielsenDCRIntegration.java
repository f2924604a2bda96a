// Stand-in for Segment's Nielsen DCR integration (com.segment.analytics.android.integrations.nielsendcr),
// which the registry does not serve, nor the Nielsen App SDK it would drive. Its factory makes no integration,
// so Segment leaves the "Nielsen DCR" destination out and sends nothing to it.
package com.segment.analytics.android.integrations.nielsendcr;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class NielsenDCRIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "Nielsen DCR";
        }
    };

    private NielsenDCRIntegration() {
    }
}
