/*
 * Turns app values into the fixed lowercase labels that analytics events carry, and adds those
 * labels to a parameter map. Every method is static and keeps no state, so calls can come in any
 * order. The enum and string mappers send the same concepts to the same labels, for example
 * "settings", "sign in" and "landing". Null or unknown input ends as null, "none" or "other",
 * depending on the method.
 */
package app.analytics11;

import android.text.TextUtils;

import app.analytics3.AnalyticsTracker;
import app.metrics.PageSource;
import app.metrics.SocialProvider;

import java.util.HashMap;

/**
 * Common utilities for analytics provider.
 */
public abstract class AnalyticsUtils {
    /**
     * Joins the two values as livetv:program:channel and puts a fixed text in place of a null one,
     * so the label always has three parts. For example, "News" and null give "livetv:News:no
     * program subtitle". The text comes back inside a new StringBuilder.
     */
    public static CharSequence buildLiveTvLabel(CharSequence programName, CharSequence channelName) {
        return new StringBuilder().append(String.format("livetv:%s:%s", programName != null ? programName : "no program title", channelName != null ? channelName : "no program subtitle"));
    }

    /**
     * Passes null as the fallback. An empty value therefore adds nothing, just like null, and any
     * entry already under the key stays.
     */
    public static void putIfNotNull(HashMap params, String key, String value) {
        putFirstNonEmpty(params, key, value, null);
    }

    /**
     * The first value that is neither null nor empty is stored. For example, ("", "x") stores "x".
     * If both are empty, the map is left as it was.
     */
    public static void putFirstNonEmpty(HashMap params, String key, String value1, String value2) {
        if (!TextUtils.isEmpty(value1)) {
            params.put(key, value1);
        } else if (!TextUtils.isEmpty(value2)) {
            params.put(key, value2);
        }
    }

    /**
     * The value comes from the tracker's session id. When not logged in, the fixed label is
     * returned whatever the id is. When logged in, an empty or null id gives "no ad id".
     */
    public static String getAdvertisingId() {
        String adid = AnalyticsTracker.getSessionId();
        if (AnalyticsTracker.isLoggedIn()) {
            return TextUtils.isEmpty(adid) ? "no ad id" : adid;
        }
        return "limit ad tracking on";
    }


    /**
     * The match is exact and case-sensitive, so "client_side" gives "other". A null property
     * throws NullPointerException, because Java switches on strings reject null.
     */
    public static String  mapSourceType(String property) {
        return switch(property) {
            case "CLIENT_SIDE" -> "client-side";
            case "SERVER_SIDE" -> "server-side";
            case "FORM" -> "form";
            default -> "other";
        };
    }

    /**
     * Null and any constant not listed give null, so callers must handle a missing label.
     */
    public static String mapSocialProvider(SocialProvider provider) {
        if (provider == null) {
            return null;
        }

        switch (provider) {
            case FACEBOOK -> {
                return "facebook";
            }
            case GOOGLE -> {
                return "google";
            }
            case GENERAL -> {
                return "general";
            }
            default -> {
                return null;
            }
        }
    }

    /**
     * Only the three exact lowercase names pass through unchanged. "Google" or any other string
     * gives null.
     */
    public static String parseAuthProvider(String method) {
        if (method == null) {
            return null;
        }
        return switch (method) {
            case "facebook" -> "facebook";
            case "google" -> "google";
            case "general" -> "general";
            default -> null;
        };
    }

    /**
     * UNDEFINED gives null, while constants that are not listed fall to "none". Callers can tell
     * "no source" apart from "unmapped source".
     */
    public static String mapPageSource(PageSource source) {
        if (source == null) {
            return null;
        }

        switch (source) {
            case UNDEFINED -> {
                return null;
            }
            case MARKETING_LANDING -> {
                return "marketing landing";
            }
            case MARKETING_PAGE_SIGN_IN -> {
                return "sign in";
            }
            case MARKETING_PAGE_FREE_TRAIL -> {
                return "landing";
            }
            case PLAN_MODULE -> {
                return "plan module";
            }
            // Both constants share one label, so the event cannot tell them apart.
            case MY_ACCOUNT, SETTINGS  -> {
                return "settings";
            }
            case DOWNLOAD_SECTION -> {
                return "download section";
            }
            case DOWNLOAD_OVERLAY -> {
                return "download overlay";
            }
            case ONBOARDING -> {
                return "onboarding";
            }
            case DETAIL_PAGE -> {
                return "detail page";
            }
            case GOOGLE_ONE_TAP -> {
                return "google one tap";
            }
            case FNDC -> {
                return "fndc";
            }
            case DEEPLINK -> {
                return "deeplink";
            }
            case PREVIEW_PASS_ACTIVATION -> {
                // This label reads activation, matching the source.
                return "preview pass:activation";
            }
            case LOCKED_CONTENT -> {
                return "locked content";
            }
            case UPSELL -> {
                return "upsell";
            }
            case EPG_UPCOMING -> {
                return "upcoming epg";
            }
            case OTHER -> {
                return "other";
            }
            case GENERAL -> {
                return "general";
            }
            default -> {
                return "none";
            }
        }
    }

    /**
     * Null or empty names return null before the switch runs. This method and mapPageSource send
     * the matching names to the same labels, for example "detail" to "detail page" and "welcome
     * free trial" to "landing".
     */
    public static String pageNameToString(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        switch (name) {
            // This known page gives null, not the "none" that unknown names get.
            case "device settings" -> {
                return null;
            }
            case "deeplink" -> {
                return "deeplink";
            }
            case "locked content" -> {
                return "locked content";
            }
            case "preview pass:activation" -> {
                return "preview pass:activation";
            }
            case "preview pass:expiration" -> {
                return "preview pass:expiration";
            }
            case "my account", "settings" -> {
                return "settings";
            }
            case "detail" ->  {
                return "detail page";
            }
            case "onboarding" ->  {
                return "onboarding";
            }
            case "" -> {
                return null;
            }

            case "general" -> {
                return "general";
            }
            case "welcome free trial" ->  {
                return "landing";
            }
            case "welcome sign in" -> {
                return "sign in";
            }

            case "upsell" -> {
                return "upsell";
            }

            // Any name not listed above, in any capitalisation, gives "none".
            default -> {
                return "none";
            }
        }
    }
}
