/*
 * Fixed set of feed item fields, each mapped to the string key returned by getValue.
 */
package adobe.heartbeat;

public enum FeedItemField {
    URL("url"),
    DATE_PUBLISHED("datePublished"),
    GUID("guid"),
    CONTENT_SKU("contentSKU");

    private final String value;

    private FeedItemField(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
