/*
 * Maps a fixed set of screen-name strings to the labels reported to analytics, returning an empty
 * string for null, empty or unrecognized names.
 */
package app.analytics;

import android.text.TextUtils;

/**
 * Translates screen names to the names reported to analytics.
 */
public abstract class ScreenNameMapper {

    public static String mapScreenName(final String name) {
        // Stays empty unless a case below matches, so callers get "" rather than null.
        String mappedName = "";

        // TextUtils.isEmpty is true for null too, which keeps a null name out of the string
        // switch, where it would throw.
        if (!TextUtils.isEmpty(name)) {
            // Matching is exact and case-sensitive: "upsell" gives "Upsell", but "Upsell" gives
            // "".
            switch (name) {
                case "Live TV":
                    mappedName = "Live TV";
                    break;
                case "upsell":
                    mappedName = "Upsell";
                    break;
                case "locked content":
                    mappedName = "Locked Content";
                    break;
                case "Locked Content Tap":
                    mappedName = "Locked Content Tap";
                    break;
                case "Collection":
                    mappedName = "Collection";
                    break;
                case "deeplink":
                    mappedName = "Deeplink";
                    break;
                case "detail":
                    mappedName = "Detail Page";
                    break;
                case "onboarding":
                    mappedName = "Onboarding";
                    break;
                // Both welcome screens fall through to one shared label.
                case "welcome sign in":
                case "welcome free trial":
                    mappedName = "Marketing Landing Page";
                    break;
                case "my account":
                    mappedName = "My Account";
                    break;
                case "settings":
                    mappedName = "Settings";
                    break;
                // The preview pass names pass through unchanged, keeping their lowercase form.
                case "preview pass:activation":
                    mappedName = "preview pass:activation";
                    break;
                case "preview pass:expiration":
                    mappedName = "preview pass:expiration";
                    break;
                case "player screen":
                    mappedName = "Video Player";
                    break;
                case "device settings":
                    mappedName = "Settings App";
                    break;
                // Unknown names keep the empty default.
                default:
                    break;
            }
        }

        return mappedName;
    }
}
