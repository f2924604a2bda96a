package vast2;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility methods for use across Companion classes
 */
public abstract class CompanionUtils {

    /**
     * Checks that the params contain a non-empty width and a non-empty height
     */
    static boolean hasDimensions(final List params) {
        AdProperty width = null;
        AdProperty height = null;

        // If a name repeats, the last non-empty value wins. An empty value never counts.
        for (AdProperty p : (List<AdProperty>) params) {
            if ("width".equals(p.getName()) && !TextUtils.isEmpty(p.getValue())) {
                width = p;
            } else if ("height".equals(p.getName()) && !TextUtils.isEmpty(p.getValue())) {
                height = p;
            }
        }

        return width != null && height != null;
    }

    /**
     * Passes the supplied duration to every variant Resource
     */
    static void notifyVariants(final Map variants, final int adDuration) {
        // Every variant is prefetched with the same duration, in resource type order for an
        // EnumMap.
        for (Map.Entry entry : (Set<Map.Entry>) variants.entrySet()) {
            ((Resource)entry.getValue()).prefetch(adDuration);
        }
    }
}
