package ad.manifest;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Content type checks for responses the SDK fetches. A JSON response stands in place of a
 * manifest or VMAP document and carries the URL to play instead.
 */
public final class ContentTypes {

    private static final String JSON = "application/json";

    private ContentTypes() {
    }

    /**
     * Whether the response is the JSON fallback form rather than a manifest or VMAP. Parameters
     * after the media type, such as a charset, are ignored.
     */
    public static boolean isFallbackType(String contentType) {
        return contentType != null && contentType.trim().toLowerCase(Locale.US).startsWith(JSON);
    }

    /**
     * Reads the URL out of a fallback response body.
     */
    public static URL parseUrl(String json) throws JSONException, MalformedURLException {
        return new URL(new JSONObject(json).getString("url"));
    }
}
