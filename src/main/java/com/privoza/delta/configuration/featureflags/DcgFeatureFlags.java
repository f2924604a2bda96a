/*
 * Keeps app-wide boolean feature flags and string settings in static maps, and records for each
 * key the priority of the source that last wrote it, so a write from a lower-priority source is
 * refused. setConfig fills both maps from a DcgConfig, including flags derived from nested config
 * sections. setContext stores the application context and SharedPreferences that later writes use
 * for local broadcasts and persistence, and it can replay saved values. While persistence is on,
 * each write that is not an internal config load is saved under a key of the form
 * "flag:<source>:<name>" or "setting:<source>:<name>", and setContext reads those keys back on the
 * next start.
 */
package com.privoza.delta.configuration.featureflags;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.configuration.models.Auth;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.LocationGate;
import com.privoza.delta.configuration.models.MvpdSignIn;
import com.privoza.delta.configuration.models.MvpdSubscription;
import com.privoza.delta.configuration.models.PlayerScreenSettingsModel;
import com.privoza.delta.configuration.models.Tve;
import com.privoza.delta.configuration.models.torlerio.TorleRio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DcgFeatureFlags {
    /**
     * The config last passed to setConfig; setLocationGate reads it from here, so it must be
     * assigned before that helper runs.
     */
    private static DcgConfig dcgDcgConfig;
    private static Map<String, Boolean> featureFlags = new HashMap<>();
    private static Map<String, String> settings = new HashMap<>();
    /**
     * One source map is shared by flags and settings, so a flag and a setting with the same name
     * share one priority entry and can block each other.
     */
    private static Map<String, Integer> overridenKeys = new HashMap<>();

    private static boolean initialized = false;

    private static final String PREF_FLAG_VERSION = "PREF_FLAG_VERSION";
    /**
     * When the stored version is below this value, setContext wipes all saved preferences before
     * reading them.
     */
    private static final int FLAGS_VERSION = 2;

    private static final String PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS = "PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS";
    private static SharedPreferences prefs;
    private static boolean settingsSavedAcrossAppRestarts;
    private static Context applicationContext;

    public static final String LIST_DELIMITER_COMMA = ",";

    /**
     * Bulk writes here use isConfigUpdate true, so they neither broadcast nor persist. At
     * SOURCE_CONFIG (200) they still lose to any key already set by device prefs (250), broadcast
     * (300) or dev drawer (400).
     */
    public static void setConfig(DcgConfig dcgConfig) {
        dcgDcgConfig = dcgConfig;

        if (dcgDcgConfig.getFeatureFlags() != null) {
            for (Map.Entry<String, Boolean> flag : dcgDcgConfig.getFeatureFlags().entrySet()) {
                setFlagValue(flag.getKey(), flag.getValue(), FlagOverrideSource.SOURCE_CONFIG, true);
            }
        }

        if (dcgDcgConfig.getSettings() != null) {
            for (Map.Entry<String, Object> setting : dcgConfig.getSettings().entrySet()) {
                // Every config setting value must be a String; the cast throws ClassCastException
                // for any other type.
                setSetting(setting.getKey(), (String) setting.getValue(), FlagOverrideSource.SOURCE_CONFIG, true);
            }
        }

        // This setting is contained in a different location in the config, associate it here for parsing
        setSetting("NielsenDARFrequency", String.valueOf(dcgDcgConfig.getAnalytics().getNielsenDAR().getDarFrequency()), FlagOverrideSource.SOURCE_CONFIG, true);

        // These helpers use the three-argument setters, which pass isConfigUpdate false. Each
        // derived value therefore sends a local broadcast and is persisted while saving across
        // restarts is on. setLocationGate reads dcgDcgConfig, which was assigned above.
        setLocationGate();
        setDetailScreenConfig(dcgConfig);
        setBrowseWhileWatchingEnabled(dcgConfig.getPlayerScreenSettings());
        if (dcgConfig.getAuth() != null) {
            setTveEnabledConfig(dcgConfig.getAuth());
            saveTorleRioConfig(dcgConfig.getAuth());
        }
        setMvpdSubscriptionEnabledConfig(dcgConfig);
        saveAppSignInConfig(dcgConfig);
        setNetworkLogoFilter(dcgConfig);
        setBackgroundPlay(dcgConfig);
        setProfileRoadBlockUpsell(dcgConfig);
    }

    /**
     * The flag is true only when the settings model, its browse-while-watching entry and that
     * entry's on state are all present and true; anything missing gives false.
     */
    private static void setBrowseWhileWatchingEnabled(@Nullable PlayerScreenSettingsModel playerScreenSettings) {
        setFlagValue("enableBrowseWhileWatching",
                playerScreenSettings != null && playerScreenSettings.getBrowseWhileWatching() != null && playerScreenSettings.getBrowseWhileWatching().isOn(),
                FlagOverrideSource.SOURCE_CONFIG);
    }

    private static void setDetailScreenConfig(@NonNull DcgConfig dcgConfig){
        // A null enabled value is written as false rather than being skipped.
        Boolean detailsEnabled = dcgConfig.getDetailScreen().getEnabled();
        setFlagValue("enableDetailFragmentNavigation", detailsEnabled != null ? detailsEnabled : false, FlagOverrideSource.SOURCE_CONFIG);
    }

    private static void setTveEnabledConfig(@NonNull Auth auth) {
        Tve tve = auth.getTve();
        if (tve != null) {
            setFlagValue("tveEnabled", tve.getEnabled(), FlagOverrideSource.SOURCE_CONFIG);
        }
    }

    /**
     * Nothing is written unless the sign-in section exists. In that case enabled is true only for
     * the exact string "on", and multi-channel mode stays false when its value is null.
     */
    private static void setMvpdSubscriptionEnabledConfig(@NonNull DcgConfig dcgConfig) {
        MvpdSubscription mvpdSubscription = dcgConfig.getMvpdSubscription();
        if (mvpdSubscription != null && mvpdSubscription.getMvpdSignIn() != null) {
            MvpdSignIn mvpdSignIn = mvpdSubscription.getMvpdSignIn();

            boolean enabled;
            boolean enableMultiChannelMode = false;
            if (mvpdSignIn != null) {
                enabled = TextUtils.equals(mvpdSubscription.getMvpdSignIn().getEnabled(), "on");
                if (mvpdSignIn.getEnableMultiChannelMode() != null) {
                    enableMultiChannelMode = mvpdSignIn.getEnableMultiChannelMode();
                }
            } else {
                enabled = TextUtils.equals(mvpdSubscription.getEnabled(), "on");
            }

            setFlagValue("mvpdSubscription", enabled, FlagOverrideSource.SOURCE_CONFIG);
            setFlagValue("enableMultiChannelMode", enableMultiChannelMode, FlagOverrideSource.SOURCE_CONFIG);
        }
    }

    private static void saveAppSignInConfig(@NonNull DcgConfig dcgConfig) {
        MvpdSubscription mvpdSubscription = dcgConfig.getMvpdSubscription();
        if (mvpdSubscription != null && mvpdSubscription.getAppSignIn() != null) {
            // Only the exact string "on" enables the flag; any other value, null included, writes
            // false.
            setFlagValue("mvpdSsoEnabled", TextUtils.equals(mvpdSubscription.getAppSignIn().getEnabled(), "on"), FlagOverrideSource.SOURCE_CONFIG);
        }
    }

    private static void saveTorleRioConfig(@NonNull Auth auth) {
        TorleRio torleRio = auth.getTorleRio();
        if (torleRio != null) {
            setFlagValue("isTorleRioEnabled", torleRio.isEnabled(), FlagOverrideSource.SOURCE_CONFIG);
        }
    }

    private static void setBackgroundPlay(@NonNull DcgConfig dcgConfig) {
        setFlagValue("enableBackgroundAudio", dcgConfig.getBackgroundPlay().getEnabled(), FlagOverrideSource.SOURCE_CONFIG);
    }

    private static void setProfileRoadBlockUpsell(@NonNull DcgConfig dcgConfig) {
        setFlagValue("profileRoadBlockUpsell", dcgConfig.getUpsellProfileEnabled(), FlagOverrideSource.SOURCE_CONFIG);
    }

    private static void setNetworkLogoFilter(@NonNull DcgConfig dcgConfig) {
        // The whitelist is joined with commas, matching LIST_DELIMITER_COMMA, so
        // getSettingsList(key, ",") turns "A,B" back into ["A", "B"].
        setSetting("hideNetworkLogosExcept", TextUtils.join(",", dcgConfig.getNetworkLogoWhitelist()), FlagOverrideSource.SOURCE_CONFIG);
    }

    private static void setLocationGate() {
        LocationGate locationGate = dcgDcgConfig.getLocationGate();
        // With no location gate in the config the flag is left as it was, not reset.
        if(locationGate != null) {
            setFlagValue("isLocationGatingAvailable", locationGate.getEnabled(), FlagOverrideSource.SOURCE_CONFIG);
        }
    }

    /**
     * The application context is kept rather than the caller's context, and it is the one every
     * later broadcast uses.
     */
    public static void setContext(Context context) {
        applicationContext = context.getApplicationContext();

        prefs = applicationContext.getSharedPreferences(".DcgFeatureFlags", Context.MODE_PRIVATE);
        if (prefs.getInt(PREF_FLAG_VERSION, 0) < FLAGS_VERSION) {
            prefs.edit().clear().putInt(PREF_FLAG_VERSION, FLAGS_VERSION).apply();
        }
        // The switch is stored by setSettingsSavedAcrossAppRestarts and survives the version wipe
        // above only when the stored version is already current.
        settingsSavedAcrossAppRestarts = prefs.getBoolean(PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS, false);
        if (settingsSavedAcrossAppRestarts) {
            Map<String, ?> devDrawerOverrideData = prefs.getAll();
            for (Map.Entry<String, ?> setting : devDrawerOverrideData.entrySet()) {
                // For a key like "flag:400:foo", the split gives source 400 and name "foo". Names
                // containing ':' keep only their third segment, so flag and setting names must not
                // contain a colon.
                String[] keySplit = setting.getKey().split(":");

                if (setting.getKey().startsWith("setting:")) {
                    // Replayed entries pass isConfigUpdate true, so they are not broadcast one by
                    // one or written back. They also reclaim their saved source, which lets a
                    // saved dev-drawer value outrank a later config load.
                    setSetting(keySplit[2], (String) setting.getValue(), Integer.valueOf(keySplit[1]), true);
                }

                if (setting.getKey().startsWith("flag:")) {
                    setFlagValue(keySplit[2], (Boolean) setting.getValue(), Integer.valueOf(keySplit[1]), true);
                }
            }
            // One broadcast of each action follows the whole replay, so listeners refresh once.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent(ACTION_FEATURE_FLAGS_UPDATED));
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent(ACTION_SETTINGS_UPDATED));
        }
        // Set even when persistence is off and nothing was replayed.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static final String ACTION_FEATURE_FLAGS_UPDATED = "com.valroto.now.ACTION_FEATURE_FLAGS_UPDATED";
    public static final String ACTION_SETTINGS_UPDATED = "com.valroto.now.ACTION_SETTINGS_UPDATED";

    /**
     * Returns the live map itself, so callers see later updates. A direct put through it skips the
     * source check and broadcasts.
     */
    public static Map<String, Boolean> getFeatureFlags() {
        return featureFlags;
    }

    public static Map<String, String> getSettings() {
        return settings;
    }

    public static Map<String, Integer> getOverridenItems() {
        return overridenKeys;
    }

    public static void setSetting(String key, String value, @FlagOverrideSource int overrideSource) {
        setSetting(key, value, overrideSource, false);
    }

    /**
     * The comparison is strict, so an equal source overwrites. For example, after a dev-drawer
     * (400) write, config (200) and broadcast (300) writes are refused, but a second dev-drawer
     * write is accepted.
     */
    private static void setSetting(String key, String value, @FlagOverrideSource int overrideSource, boolean isConfigUpdate) {
        if (overridenKeys.containsKey(key) && overridenKeys.get(key) > overrideSource) {
            if(DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
                Timber.d("Refusing to update setting for key = %s, value = %s, from source %s, isInternal = %b.\nThe value is superseded as %s by %s",
                        key, value, getNameForSource(overrideSource), isConfigUpdate, getSetting(key), getNameForSource(overridenKeys.get(key)));
            }
            return;
        }
        if(DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
            Timber.d("Updating setting for key = %s, value = %s, from source %s, isInternal = %b", key, value, getNameForSource(overrideSource), isConfigUpdate);
        }
        // The source is recorded before the value, and this write is what makes later
        // lower-priority writes fail.
        overridenKeys.put(key, overrideSource);
        settings.put(key, value);
        if (!isConfigUpdate) {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent(ACTION_SETTINGS_UPDATED));
            if (settingsSavedAcrossAppRestarts) {
                // Values are persisted only for writes made while saving is on; earlier ones are
                // captured when saving is turned on.
                prefs.edit().putString("setting:" + overrideSource + ":" + key, value).apply();
            }
        }
    }

    private static void setSettingsList(String key, List<String> list, @FlagOverrideSource int overrideSource, String delimiter) {
        setSetting(key, TextUtils.join(delimiter, list), overrideSource);
    }

    /**
     * The delimiter is a regular expression for String.split, and the result is a fixed-size list.
     * A missing key gives an empty list, but an empty string gives a list holding one empty
     * string.
     */
    public static List<String> getSettingsList(String key, String delimiter) {
        String setting = getSetting(key);
        if (setting != null) {
            return Arrays.asList(setting.split(delimiter));
        } else {
            return Collections.emptyList();
        }
    }

    public static void setFlagValue(String flagName, boolean flagValue, @FlagOverrideSource int overrideSource) {
        setFlagValue(flagName, flagValue, overrideSource, false);
    }

    /**
     * Same priority, broadcast and persistence rules as setSetting, applied to the flag map.
     */
    public static void setFlagValue(String flagName, boolean flagValue, @FlagOverrideSource int overrideSource, boolean isConfigUpdate) {
        if (overridenKeys.containsKey(flagName) && overridenKeys.get(flagName) > overrideSource) {
            if(DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
                Timber.d("Refusing to update flag for key = %s, value = %b, from source %s, isInternal = %b.\nThe value is superseded as %b by %s",
                        flagName, flagValue, getNameForSource(overrideSource), isConfigUpdate, getFlag(flagName), getNameForSource(overridenKeys.get(flagName)));
            }
            return;
        }
        if(DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
            Timber.d("Updating flag for key = %s, value = %b, from source %s, isInternal = %b", flagName, flagValue, getNameForSource(overrideSource), isConfigUpdate);
        }
        overridenKeys.put(flagName, overrideSource);
        featureFlags.put(flagName, flagValue);

        if (!isConfigUpdate) {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent(ACTION_FEATURE_FLAGS_UPDATED));
            if (settingsSavedAcrossAppRestarts) {
                prefs.edit().putBoolean("flag:" + overrideSource + ":" + flagName, flagValue).apply();
            }
        }
    }


    public static String getSetting(String key) {
        return settings.get(key);
    }

    public static boolean getFlag(String key) {
        // An unknown flag reads as false.
        return featureFlags.get(key) == null ? false : featureFlags.get(key);
    }

    public static int getOverrideSource(String key) {
        Integer overrideSource = overridenKeys.get(key);
        // Keys never written report SOURCE_NO_SOURCE (0).
        return overrideSource == null ? FlagOverrideSource.SOURCE_NO_SOURCE : overrideSource;
    }

    public static boolean isKeyOverridden(String key) {
        // True for any key written through either setter, config loads included, since every
        // accepted write records a source.
        return overridenKeys.get(key) != null;
    }

    public static boolean isSettingsSavedAcrossAppRestarts() {
        return settingsSavedAcrossAppRestarts;
    }

    /**
     * Turning saving on writes the switch plus a snapshot of every flag and setting that has a
     * recorded source, each tagged with that source. Turning it off clears all saved entries,
     * including the version key, so the next setContext rewrites the version.
     */
    public static void setSettingsSavedAcrossAppRestarts(boolean settingsSavedAcrossAppRestarts) {
        DcgFeatureFlags.settingsSavedAcrossAppRestarts = settingsSavedAcrossAppRestarts;
        SharedPreferences.Editor edit = prefs.edit();
        if (settingsSavedAcrossAppRestarts) {
            edit.putBoolean(PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS, settingsSavedAcrossAppRestarts);
            for (Map.Entry<String, Boolean> entry : featureFlags.entrySet()) {
                if (DcgFeatureFlags.isKeyOverridden(entry.getKey())) {
                    edit.putBoolean("flag:" + getOverrideSource(entry.getKey()) + ":" + entry.getKey(), entry.getValue());
                }
            }

            for (Map.Entry<String, String> entry : settings.entrySet()) {
                if (DcgFeatureFlags.isKeyOverridden(entry.getKey())) {
                    edit.putString("setting:" + getOverrideSource(entry.getKey()) + ":" + entry.getKey(), entry.getValue());
                }
            }
            edit.apply();
        } else {
            edit.clear().apply();
        }
    }

    /**
     * SOURCE_NO_SOURCE, SOURCE_FRONT_DOOR_DEFAULT and any unlisted value all fall through to
     * "Default".
     */
    public static String getNameForSource(@FlagOverrideSource int source) {
        switch (source) {
            case FlagOverrideSource.SOURCE_CONFIG:
                return "Config";
            case FlagOverrideSource.SOURCE_AB_TEST:
                return "AB Test";
            case FlagOverrideSource.SOURCE_DEV_DRAWER:
                return "Dev Drawer";
            case FlagOverrideSource.SOURCE_BROADCAST:
                return "Local broadcast";
            case FlagOverrideSource.SOURCE_DEVICE_PREFS:
                return "Device prefs";
            default:
                return "Default";
        }
    }


    /**
     * Source-only int constants, where a larger number means higher priority: a key can be changed
     * only by a write whose source is at least the recorded one.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagOverrideSource {
        int SOURCE_NO_SOURCE = 0;
        int SOURCE_FRONT_DOOR_DEFAULT = 50;
        int SOURCE_AB_TEST = 100;
        int SOURCE_CONFIG = 200;
        int SOURCE_DEVICE_PREFS = 250;
        int SOURCE_BROADCAST = 300;
        int SOURCE_DEV_DRAWER = 400;
    }
}
