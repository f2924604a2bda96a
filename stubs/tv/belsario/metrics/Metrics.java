// Stand-in for the Belsario casting SDK's metrics (tv.belsario.metrics), part of the SDK's core,
// which is not in the tree and not served: casting reaches devices and is not rebuilt here. Written
// from the tree's BelsarioContext: it is set up at init, started and disabled with the SDK and told
// of videos played on the phone. The SDK's metrics service is not reached here, so every metric is
// dropped.
package tv.belsario.metrics;

import android.content.Context;

import tv.belsario.api.SmartPlayOptions;

public class Metrics {

    public static void init(Context context) {
    }

    public static void start() {
    }

    public static void disable() {
    }

    public static void trackPlayOnPhone(Object video, SmartPlayOptions smartPlayOptions, boolean isSmartPlay) {
        // dropped: no metrics service
    }
}
