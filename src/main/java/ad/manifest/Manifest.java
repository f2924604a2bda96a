package ad.manifest;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The values the HLS and DASH parsers read from a master playlist or MPD, together with the
 * playlist text that is passed on to the player.
 */
public final class Manifest {

    private final Map<String, String> properties;
    private final int watchdogTimeout;
    private final String content;

    /**
     * The properties are copied, so later changes to the parser's map do not reach this manifest.
     */
    public Manifest(Map<String, String> properties, int watchdogTimeout, String content) {
        this.properties = (properties == null)
                ? Collections.emptyMap() : new HashMap<>(properties);
        this.watchdogTimeout = watchdogTimeout;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getAnalyticsUrl() {
        return properties.get("ANALYTICURL");
    }

    public String getPauseUrl() {
        return properties.get("PAUSEURL");
    }

    /**
     * The master playlist or MPD location the player is given.
     */
    public String getPlayerUrl() {
        return properties.get("LOCATION");
    }

    /**
     * The origin of the stream, scheme://host[:port], or null when the parser found no scheme or
     * host.
     */
    public String getSourceUrl() {
        String scheme = properties.get("SCHEME");
        String host = properties.get("HOST");
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return null;
        }
        String port = properties.get("PORT");
        return TextUtils.isEmpty(port) ? scheme + "://" + host : scheme + "://" + host + ":" + port;
    }

    /**
     * Milliseconds the live session waits past an advert's expected end before closing it. The
     * HLS and DASH parsers each pass their own value.
     */
    public int getWatchdogTimeout() {
        return watchdogTimeout;
    }
}
