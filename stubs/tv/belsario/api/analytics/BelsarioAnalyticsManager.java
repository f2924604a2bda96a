// Stand-in for the Belsario casting SDK's analytics manager (tv.belsario.api.analytics), part of
// the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's BelsarioContext, which only makes it at init. No cast
// session ever starts here, so there are no cast analytics events.
package tv.belsario.api.analytics;

import android.content.Context;

public class BelsarioAnalyticsManager {

    public BelsarioAnalyticsManager(Context context) {
    }
}
