package com.briridor.virtuososdk.client.drm;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.Map;

public class KeySessionData {
    /**
     * individual keysession loaded data
     */
    final VirtuosoDrmInitData  data;
    /**
     * id is the sessionId related to this loaded keysession
     */
    final String                   id;
    /**
     * properties containing the key session info.
     */
    final Map<String, String> properties;

    /**
     * offline only: the offline keysetid related to this loaded session
     */
    private KeySetId          offlineKeySetId = null;

    static final String       RENEW_ALLOWED  = "RenewAllowed";

    /**
     * license duration remaining, in seconds
     */
    static final String       LICENSE_DURATION_REMAINING = "LicenseDurationRemaining";

    /**
     * playback duration remaining, in seconds
     */
    static final String       PLAYBACK_DURATION_REMAINING = "PlaybackDurationRemaining";

    /**
     * This value represents the time in seconds at which the session was loaded
     */
    static final String       LOADED_AT      = "loadedAt";

    /**
     * gets the current time in seconds
     */
    public long timeInSeconds() {
        // elapsedRealtime counts from device boot, so a stored loadedAt value is only comparable
        // with readings taken since the same boot.
        long time = SystemClock.elapsedRealtime();
        return time / 1000;
    }

    /**
     * Constructor
     *
     * @param sessionId
     *            Identifier of this key session
     * @param key
     *            Data used to initiate this key session
     */
    public KeySessionData(String sessionId, VirtuosoDrmInitData key) {
        this.data = key;
        this.id = sessionId;
        properties = new HashMap<>();
    }

    /**
     * helper function to get boolean properties safely
     *
     * @param key
     *            property name
     * @param defaultVal
     *            default boolean should value not exist
     * @return boolean value
     */
    private boolean getBooleanProperty(String key, Map<String, String> prop, boolean defaultVal){

        String val = prop.get(key);
        // Only a case-insensitive "true" gives true; any other non-empty text gives false. A
        // missing or empty value gives the default.
        if (!TextUtils.isEmpty(val)) {
            return val.equalsIgnoreCase("true");
        }
        return defaultVal;
    }

    private long getLongProperty(String key, Map<String, String> prop, long defaultVal){

        long ret       = defaultVal;
        String val     = prop.get(key);

        if (!TextUtils.isEmpty(val)) {
            try{
                ret =  Long.valueOf(val);

                // Works around zero license durations on Android O and O-MR1.
                if (key.equals(LICENSE_DURATION_REMAINING) && ret == 0) {
                    int os = Build.VERSION.SDK_INT;
                    if (os == Build.VERSION_CODES.O || os == Build.VERSION_CODES.O_MR1) {
                        if(CommonUtil.getSettingsHelper().fixDrmLicenseAndroidO) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                CnCLogger.Log.d("Fixing zero duration license on Android 8");
                            // The playback duration replaces the zero license duration. If no
                            // playback duration is present, a fixed 10000 is used instead.
                            String val2 = prop.get(PLAYBACK_DURATION_REMAINING);
                            if(!TextUtils.isEmpty(val2)){
                                ret = Long.valueOf(val2);
                            } else {
                                ret = 10000;
                            }
                        }
                    }
                }
            }catch (Exception e){
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Exception during conversion of Long, returning default value.");
                // Any unparsable text, including a bad fallback playback value, yields the
                // caller's default.
                ret = defaultVal;
            }
        }
        return ret;
    }

    /**
     * returns true if the reported license duration remaining is less than 0
     *
     * @param prop
     * @return boolean
     */
    private boolean isLicenseExpired(Map<String, String> prop) {

        // A missing or unparsable value defaults to Long.MAX_VALUE, so the license counts as not
        // expired. Exactly zero also counts as not expired.
        long seconds = getLongProperty(LICENSE_DURATION_REMAINING,prop,Long.MAX_VALUE);

        return (seconds < 0);

    }

    /**
     * returns true if the reported playback duration remaining is 0 or less
     *
     * @param prop
     * @return boolean
     */
    private boolean isPlaybackExpired(Map<String, String> prop) {
        // Unlike the license check, a playback duration of exactly zero counts as expired.
        long seconds = getLongProperty(PLAYBACK_DURATION_REMAINING,prop,Long.MAX_VALUE);
        return (seconds <= 0);
    }


    /**
     * returns true if renew is allowed. If this is an unset or false value it
     * returns false
     *
     * @param prop
     * @return boolean
     */
    private boolean isRenewAllowed(Map<String, String> prop) {
        return getBooleanProperty(RENEW_ALLOWED, prop, false);
    }

    public VirtuosoDrmInitData getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public KeySetId getOfflineKeySetId() {
        return offlineKeySetId;
    }

    /**
     * copy the renewal and duration properties from the given map
     *
     * @param values
     */
    public void copyProperties(Map<String, String> values) {
        copyProperty(RENEW_ALLOWED, values);
        copyProperty(LICENSE_DURATION_REMAINING, values);
        copyProperty(PLAYBACK_DURATION_REMAINING, values);
    }

    public void copyProperty(String key, Map<String, String> values) {
        // A key missing from values is stored as null, and that later reads as unset.
        properties.put(key, values.get(key));
    }

    /**
     * add a property to the list (OVERRIDES the same property name if it
     * already exists
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Clears the time at which this key session was loaded
     */
    public void resetLoaded() {
        properties.remove(LOADED_AT);
    }

    /**
     * Records the current time as the time at which this key session was loaded
     */
    public void setLoaded() {
        // The value is stored in seconds since boot, as text, so getLongProperty can parse it
        // back.
        put(LOADED_AT, "" + timeInSeconds());
    }

    /**
     * @param offlineKeySetId
     *            set offline key set id
     */
    public void setOfflineKeySetId(KeySetId offlineKeySetId) {
        this.offlineKeySetId = offlineKeySetId;
    }

    /**
     * returns true if we should renew the current key session. Renew is only
     * considered if renew is allowed, and happens when the license or playback
     * duration has expired or is about to expire.
     *
     * @return true if the keys should be renewed
     */
    public boolean shouldRenew() {
        // Without an explicit "true" for RenewAllowed, renewal never happens, however close expiry
        // is.
        if (!isRenewAllowed(properties)) {
            return false;
        }
        if (isLicenseExpired(properties) || isPlaybackExpired(properties)) {
            // if either key or playback having expired, we're ready to renew
            return true;
        }

        long seconds     = timeInSeconds();
        long licenseDurationRemaining = getLongProperty(LICENSE_DURATION_REMAINING, properties, Long.MAX_VALUE);
        long playbackDurationRemaining = getLongProperty(PLAYBACK_DURATION_REMAINING, properties, Long.MAX_VALUE);

        // If the session was never marked loaded, this defaults to now, so the elapsed time is 0.
        long loadedAt = getLongProperty(LOADED_AT, properties, seconds);

        // Elapsed time plus a safety margin of up to 180 seconds. For example, if the session was
        // loaded 100 s ago with license 1000 and playback 500, then expiredAt is 100 + 180 = 280.
        // That leaves 720 and 220, both positive, so no renewal. If the license has only 50 s
        // left, the margin shrinks to 50.
        long expiredAt = (seconds - loadedAt)
                + Math.min(licenseDurationRemaining, 180);

        // A license value of MAX_VALUE (unset) stays positive after the subtraction, so only the
        // playback check can trigger renewal.
        licenseDurationRemaining -= expiredAt;
        if (licenseDurationRemaining <= 0) {
            return true;
        }
        playbackDurationRemaining -= expiredAt;
        if (playbackDurationRemaining <= 0) {
            return true;
        }

        return false;
    }
}
