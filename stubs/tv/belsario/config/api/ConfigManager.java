// Stand-in for the Belsario casting SDK's config manager (tv.belsario.config.api), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's BelsarioContext: it is set up with the app id at init and asked to
// fetch the SDK's config when a local network comes up. The SDK's config service is not reached
// here, so the config stays empty: every fetch fails and test mode is never on.
package tv.belsario.config.api;

import android.content.Context;

import org.json.JSONObject;

import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

public class ConfigManager {

    private static ConfigManager instance;

    private String appId;

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void initWithoutFetch(Context context, String appId, boolean fetchNow, boolean testMode, URLMode urlMode) {
        // nothing else to set up: no config is ever fetched
        this.appId = appId;
    }

    public void fetchConfigInfo(ICommandCallback callback) {
        // no config service to fetch from
        if (callback != null) {
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "No config service"));
        }
    }

    public void fetchIPv6Address() {
        // no config service to ask
    }

    public boolean isInTestMode() {
        return false;
    }

    public JSONObject getFeatureJSONObjectConfig(String path, JSONObject defaultValue) {
        // the config stays empty: every feature gets the caller's default
        return defaultValue;
    }

    public ScreenDeviceConfig getScreenDeviceConfig(String screenType) throws ConfigDBException {
        // no config was fetched, so no screen device has one
        throw new ConfigDBException("Config not fetched");
    }

    public String getExternalIPV4Address() throws ConfigDBException {
        // the config service, which reports the external address, is not reached
        throw new ConfigDBException("Config not fetched");
    }

    public String getAppID() {
        // the app id the app gave at init
        return appId;
    }

    public String getDeviceID() {
        // the config service registers the device's id; it is not reached, so there is none
        return null;
    }

    public String getDeviceType() {
        // the device type comes with the fetched config: none here
        return null;
    }

    public MetricsConfig getMetricsConfig() throws ConfigDBException {
        // no config was fetched, so there are no metrics settings (and no metrics endpoints)
        throw new ConfigDBException("Config not fetched");
    }
}
