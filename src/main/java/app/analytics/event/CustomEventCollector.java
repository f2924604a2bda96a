/*
 * Turns a named custom event with a category and up to two attribute dimensions into one key
 * string, then buffers it as a CustomEvent through the shared collector logic.
 */
package app.analytics.event;

public class CustomEventCollector extends EventCollector {

    public CustomEventCollector () {
        super(app.analytics.model.EventType.Custom);
    }

    /**
     * Builds category/name with the characters / [ ] | * removed from both, then appends
     * [dimension2|dimension] when either dimension is given; for example, name "Buy*Now", category
     * "shop/main" and only dimension2 named "color" give "shopmain/BuyNow[color]", while only
     * dimension named "size" gives "shopmain/BuyNow[|size]". A null name or category throws
     * NullPointerException.
     */
    private String buildKey(String name, String keyPrefix, app.analytics.dimension.NamedAttribute dimension, app.analytics.dimension.NamedAttribute dimension2) {
        StringBuffer buf = new StringBuffer();

        // snipe any invalid characters
        buf.append(keyPrefix.replaceAll("[/\\[\\]|*]", ""));
        buf.append("/");
        buf.append(name.replaceAll("[/\\[\\]|*]", ""));

        if (dimension != null || dimension2 != null) {
            buf.append("[");
            if (dimension2 != null) {
                buf.append(dimension2.getName());
            }
            if (dimension != null) {
                buf.append("|");
                buf.append(dimension.getName());
            }
            buf.append("]");
        }

         return buf.toString();
    }

    public void recordCustomEvent(String name, String category, int eventValue, double longmeasurement, double shortMeasurement, app.analytics.dimension.NamedAttribute dimension, app.analytics.dimension.NamedAttribute dimension2) {
        String key = buildKey(name, category, dimension, dimension2);
        addEvent(new app.analytics.model.CustomEvent(key, eventValue, longmeasurement, shortMeasurement));
    }

}
