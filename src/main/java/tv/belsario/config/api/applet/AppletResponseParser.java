/*
 * Turns a JSON response string into an AppletConfig by reading the uiInfo, adInfo and
 * extensionsInfo objects and copying each recognised key into the config through its
 * package-private setters. parse(String) builds a JSONObject, hands it to the private parse, and
 * returns the single AppletConfig created in the constructor. Every call on the same parser
 * therefore fills and returns that same instance. Keys are copied only when present, so absent
 * keys keep their defaults or any value from an earlier call. Malformed JSON is logged, and the
 * config is returned as it stood before the call.
 */
package tv.belsario.config.api.applet;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;

public class AppletResponseParser {
    private static final String LOG_TAG = "AppletResponseParser";

    private static final String UI_INFO = "uiInfo";
    private static final String APPLET_NAME = "appletName";
    private static final String SPLASH_SCREEN_URL = "splashScreenURL";
    private static final String PRIMARY_COLOR = "primaryColor";
    private static final String SECONDARY_COLOR = "secondaryColor";
    private static final String TERTIARY_COLOR = "tertiaryColor";

    private static final String AD_INFO = "adInfo";
    private static final String AD_TAG_URL = "adTagURL";
    private static final String AD_TAG_URL_TYPE = "adTagURLType";
    private static final String AD_SYSTEM_TYPE = "adSystemType";
    private static final String PRE_ROLL_AD_COUNT = "prerollAdCount";
    private static final String MID_ROLL_AD_COUNT = "midrollAdCount";
    private static final String POST_ROLL_AD_COUNT = "postrollAdCount";

    private static final String EXTENSIONS_INFO = "extensionsInfo";
    private static final String EXTENSIONS_ORDER = "extensionsOrder";
    private static final String EXTENSION_TYPE = "type";
    private static final String EXTENSION_ORDER = "order";
    private static final String EXTENSION_CONFIG = "config";
    private static final String EXTENSION_CONFIG_IMAGE_URL = "imageUrl";

    private static final String DRM_INFO = "drmInfo";

    /**
     * Shared by all the parse helpers, which write into it in place; create a new parser to get an
     * independent config.
     */
    @NonNull
    private final AppletConfig appletConfig;

    public AppletResponseParser() {
        appletConfig = new AppletConfig();
    }

    private void parseAdInfo(JSONObject jsonAdInfo) {

        if (jsonAdInfo != null) {

            if (jsonAdInfo.has(AD_TAG_URL)) {
                appletConfig.setAdTagURL(jsonAdInfo.optString(AD_TAG_URL));
            }

            if (jsonAdInfo.has(AD_TAG_URL_TYPE)) {
                appletConfig.setAdTagURLType(jsonAdInfo.optString(AD_TAG_URL_TYPE));
            }

            if (jsonAdInfo.has(AD_SYSTEM_TYPE)) {
                appletConfig.setAdSystemType(jsonAdInfo.optString(AD_SYSTEM_TYPE));
            }

            // As with the string fields, a count is applied only if its key is present; optInt
            // turns a present but non-numeric value into 0, so "prerollAdCount": "two" sets the
            // pre-roll count to 0.
            if (jsonAdInfo.has(PRE_ROLL_AD_COUNT)) {
                appletConfig.setPreRollAdCount(jsonAdInfo.optInt(PRE_ROLL_AD_COUNT));
            }

            if (jsonAdInfo.has(MID_ROLL_AD_COUNT)) {
                appletConfig.setMidRollAdCount(jsonAdInfo.optInt(MID_ROLL_AD_COUNT));
            }

            if (jsonAdInfo.has(POST_ROLL_AD_COUNT)) {
                appletConfig.setPostRollAdCount(jsonAdInfo.optInt(POST_ROLL_AD_COUNT));
            }
        }
    }

    @NonNull
    private AppletExtension parseExtension(JSONObject jsonExtension) {
        AppletExtension extension = new AppletExtension();
        // A null input still yields a default extension. parseExtensionsInfo passes null for an
        // array element that is not an object, so the output keeps one entry per array element.
        if (jsonExtension != null) {

            if (jsonExtension.has(EXTENSION_TYPE)) {
                extension.setType(jsonExtension.optString(EXTENSION_TYPE));
            }

            if (jsonExtension.has(EXTENSION_ORDER)) {
                extension.setOrder(jsonExtension.optInt(EXTENSION_ORDER));
            }

            // config
            if (jsonExtension.has(EXTENSION_CONFIG)) {
                JSONObject jsonExtensionConfig = jsonExtension.optJSONObject(EXTENSION_CONFIG);
                // optJSONObject returns null when config is not an object, such as a string; the
                // extension then keeps its empty default Config.
                if (jsonExtensionConfig != null) {
                    extension.setConfig(parseExtensionConfig(jsonExtensionConfig));
                }
            }
        }

        return extension;
    }

    @NonNull
    private AppletExtension.Config parseExtensionConfig(@NonNull JSONObject jsonExtensionConfig) {
        AppletExtension.Config extensionConfig = new AppletExtension.Config();

        // config image url
        if (jsonExtensionConfig.has(EXTENSION_CONFIG_IMAGE_URL)) {
            extensionConfig.setImageUrl(jsonExtensionConfig.optString(EXTENSION_CONFIG_IMAGE_URL));
        }

        return extensionConfig;
    }

    private void parseExtensionsInfo(JSONObject jsonExtensionsInfo) {

        if (jsonExtensionsInfo != null) {
            // If extensionsOrder is missing or is not an array, the stored extensions are left
            // alone; an empty array replaces them with an empty one.
            JSONArray jsonExtensions = jsonExtensionsInfo.optJSONArray(EXTENSIONS_ORDER);
            if (jsonExtensions != null) {
                ArrayList<AppletExtension> extensions = new ArrayList<>();
                for (int index = 0; index < jsonExtensions.length(); index++) {
                    // Entries keep their array positions: [{"type":"a","order":2}, 5] gives two
                    // extensions, the second with type "" and order 0.
                    extensions.add(parseExtension(jsonExtensions.optJSONObject(index)));
                }
                appletConfig.setAppletExtensions(toArray(extensions));
            }
        }
    }

    private void parseUiInfo(JSONObject jsonUiInfo) {

        if (jsonUiInfo != null) {
            if (jsonUiInfo.has(APPLET_NAME)) {
                appletConfig.setAppletName(jsonUiInfo.optString(APPLET_NAME));
            }

            if (jsonUiInfo.has(SPLASH_SCREEN_URL)) {
                appletConfig.setSplashScreenURL(jsonUiInfo.optString(SPLASH_SCREEN_URL));
            }

            if (jsonUiInfo.has(PRIMARY_COLOR)) {
                appletConfig.setPrimaryColor(jsonUiInfo.optString(PRIMARY_COLOR));
            }

            if (jsonUiInfo.has(SECONDARY_COLOR)) {
                appletConfig.setSecondaryColor(jsonUiInfo.optString(SECONDARY_COLOR));
            }

            if (jsonUiInfo.has(TERTIARY_COLOR)) {
                appletConfig.setTertiaryColor(jsonUiInfo.optString(TERTIARY_COLOR));
            }
        }
    }

    /**
     * Copies the list into an array of exactly its size; any exception is logged, and the empty
     * array created first is returned instead.
     */
    private AppletExtension[] toArray(ArrayList<AppletExtension> extensions) {
        AppletExtension[] extensionArray = new AppletExtension[0];
        try {
            extensionArray = extensions.toArray(new AppletExtension[extensions.size()]);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error converting applet extensions: " + e.getLocalizedMessage());
        }

        return extensionArray;
    }

    @NonNull
    public AppletConfig parse(@NonNull String response) {
        try {
            // new JSONObject throws JSONException for text that is not a JSON object; that skips
            // every section below and leaves the config unchanged.
            JSONObject jsonResponse = new JSONObject(response);
            parse(jsonResponse);
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "Error parsing applet config: " + e.getLocalizedMessage());
        }

        return appletConfig;
    }

    /**
     * Each section is looked up with optJSONObject, which gives null when the key is missing or is
     * not an object; the helpers accept null and then change nothing.
     */
    private void parse(@NonNull JSONObject jsonResponse) {
        // ui info
        JSONObject jsonUiInfo = jsonResponse.optJSONObject(UI_INFO);
        parseUiInfo(jsonUiInfo);

        // ad info
        JSONObject jsonAdInfo = jsonResponse.optJSONObject(AD_INFO);
        parseAdInfo(jsonAdInfo);

        // DRM info
        JSONObject jsonDrmInfo = jsonResponse.optJSONObject(DRM_INFO);
        parseDRMInfo(jsonDrmInfo);

        // extensions info
        JSONObject jsonExtensionsInfo = jsonResponse.optJSONObject(EXTENSIONS_INFO);
        parseExtensionsInfo(jsonExtensionsInfo);
    }

    private void parseDRMInfo(JSONObject jsonDrmInfo) {
        // DRM info is not parsed
    }
}
