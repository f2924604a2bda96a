package tv.belsario.icons.cache;

/**
 * An image URL and the time, in milliseconds, it was stored in the cache.
 */
public class ImageUrlEntry {

    private final String url;
    private final long timestamp;

    public ImageUrlEntry(String url, long timestamp) {
        this.url = url;
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
