/*
 * Wraps a Google Cast route found through the media router as a device instance, copying the cast
 * device's address, identifiers, names and port into the shared base fields. Those values feed
 * getDeviceType. It first checks the active configuration to see whether the route should be
 * hidden as part of a Vizio SmartCast set, then falls back to a Sony or Chromecast classification.
 * The route and cast device objects live only in memory: restoring from JSON clears them and
 * resets the port.
 */
package tv.belsario.discovery.devices;

import android.text.TextUtils;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigDBException;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.ScreenDeviceConfig;
import tv.belsario.discovery.device.model.DeviceMatcher;
import tv.belsario.discovery.device.model.DeviceType;
import tv.belsario.utils.JSONReader;
import tv.belsario.utils.Logger;

public class GoogleCastInstance extends BaseInstance {

    public static final String TAG = "b";

    // static json configuration keys

    private static final String SHOULD_FILTER_KEY =
            "data.items.discoveryModule.scanners.googleCast.shouldFilterGooglecastOfVizioSmartcast";

    /**
     * Config path to an optional JSON array of property/matcher filters; when it is absent,
     * matchesSmartcastFilters uses its built-in modelName pattern instead.
     */
    private static final String FILTERS_KEY =
            "data.items.discoveryModule.scanners.googleCast.vizioSmartcastFilters";

    // Properties

    // Won't be serialized
    public MediaRouter.RouteInfo routeInfo = null;
    public CastDevice castDevice = null;

    public int port = 0;

    public GoogleCastInstance() {

        super();
        serviceType = ServiceType.GOOGLECAST;

    }

    public GoogleCastInstance(MediaRouter.RouteInfo routeInfo) {

        super();

        this.routeInfo = routeInfo;
        // The cast device is read from the route's extras bundle; when the bundle holds none it
        // stays null and every device field below keeps its base default.
        this.castDevice = CastDevice.getFromBundle(routeInfo.getExtras());

        serviceType = ServiceType.GOOGLECAST;

        if (castDevice != null) {

            instanceId = castDevice.r0();

            String ipAddress = castDevice.O0().getHostAddress();
            Logger.i(TAG, "hostAddress " + ipAddress);
            Logger.i(TAG, "isOnLocalNetwork " + castDevice.z1());
            Logger.i(TAG, "hasIPv4Address " + castDevice.p1());
            Logger.i(TAG, "hasIPv6Address " + castDevice.w1());

            if (TextUtils.isEmpty(ipAddress)) {
                ipAddress = "0.0.0.0";
            }

            this.ipAddress = ipAddress;
            hostAddress = ipAddress;
            isOnLocalNetwork = castDevice.z1();
            hasIpv6Address = castDevice.w1();
            uniqueDeviceId = castDevice.r0();
            deviceVersion = castDevice.w0();
            friendlyName = castDevice.z0();
            modelName = castDevice.X0();
            port = castDevice.b1();
        }

    }

    @Override
    protected String shortDescription() {
        final String castDeviceDescription = (castDevice == null) ? "" : castDevice.toString();
        return String.format("%s %s", super.shortDescription(), castDeviceDescription);
    }

    /////////////
    // Methods
    /////////////

    @Override
    protected void fromJson(JSONObject json) {

        super.fromJson(json);

        try {

            // Won't be serialized
            routeInfo = null;
            castDevice = null;

            port = 0;

        } catch (Exception e) {
            Logger.w(TAG, "Could not convert JSON to SSDPInstance");
        }

    }

    public void copyFrom(GoogleCastInstance cast) {

        super.copyFrom(cast);

        // Plain reference assignment, so both instances share the same route and cast device
        // objects rather than separate copies.
        this.routeInfo = cast.routeInfo;
        this.castDevice = cast.castDevice;
        this.port = cast.port;

    }

    // Overridden BaseInstance methods

    @Override
    public DeviceType getDeviceType() {
        try {
            Set<String> allowedDevices = ConfigManager.getInstance().getAllowedDeviceSet();
            // The SmartCast check runs only when VIZIO_SMARTCAST is in the allowed device set and
            // the config flag is on, which defaults to true when the key is missing; a route that
            // matches the filters is reported as FILTERED.
            if (allowedDevices != null && allowedDevices.contains(DeviceType.VIZIO_SMARTCAST.typeName)) {
                if (JSONReader.getBoolean(ConfigManager.getInstance().getJson(),
                        SHOULD_FILTER_KEY, true)) {
                    if (matchesSmartcastFilters()) {
                        return DeviceType.FILTERED;
                    }
                }
            }
        } catch (ConfigDBException ex) {
            Logger.e("LOG_TAG", "Config is not active");
            Logger.wtf();
        }

        // Case-insensitive, so a model name like "BRAVIA 4K" yields SONY_ANDROID_TV; any other
        // name, including an empty one, gives CHROMECAST.
        if (modelName.toLowerCase().contains("bravia")) {
            return DeviceType.SONY_ANDROID_TV;
        }
        return DeviceType.CHROMECAST;
    }

    public Boolean matchesSmartcastFilters() {
        try {
            JSONObject defaultFilter = new JSONObject();
            defaultFilter.put("property", "modelName");
            // Fallback rule: an uppercase letter, two digits, optional lowercase letters or
            // digits, a hyphen, an uppercase letter and one digit; "A12-B3" and "A12x-B3" match,
            // while "A12-b3" does not.
            defaultFilter.put("matcher", "^[A-Z][0-9][0-9]([a-z]|[0-9])*?-[A-Z][0-9]$");

            JSONArray defaultFilters = new JSONArray();
            defaultFilters.put(defaultFilter);

            JSONArray filtersJson = JSONReader.getJSONArray(ConfigManager.getInstance().getJson(),
                    FILTERS_KEY, defaultFilters);
            return DeviceMatcher.matchesFilters(this, ScreenDeviceConfig.deserializeFilters(filtersJson));
        } catch (JSONException ex) {
            Logger.e(TAG, "JSON array while checking googlecast of vizio smartcast");
            Logger.wtf();
        }
        return false;
    }

    // DESC

    @Override
    public String fullDescription() {

        String desc =  super.fullDescription();

        String castDeviceDescription = (castDevice == null) ? "" : castDevice.toString();
        desc += "\n[CastDevice     ] " + castDeviceDescription;
        desc += "\n[IP Address     ] " + ipAddress;
        desc += "\n[Service Port   ] " + port;
        desc += "\n-----------------";

        return desc;

    }

}
