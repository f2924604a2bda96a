// Stand-in for Segment's comScore integration (com.segment.analytics.android.integrations.comscore),
// which the registry does not serve (the comScore SDK itself is served; this integration is what is missing).
// Its factory makes no integration, so Segment leaves the "comScore" destination out and sends nothing to it.
package com.segment.analytics.android.integrations.comscore;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class ComScoreIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "comScore";
        }
    };

    private ComScoreIntegration() {
    }
}
