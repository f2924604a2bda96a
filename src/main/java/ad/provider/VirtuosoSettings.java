/*
 * Keeps a client's settings as two sets of content values: stored values, read by typed getters,
 * and pending edits, written by setters that clamp their input and schedule a save. Saves are
 * debounced on a dedicated handler thread. Each setter cancels any queued save and posts a new one
 * 200 ms later. That save compares every pending key with its stored value to build a bit mask,
 * persists, and broadcasts a settings-changed message carrying the mask. Some bits trigger extra
 * work: resetting the used cell quota, a second destination-path broadcast, or rescheduling the
 * DRM refresh worker. Nearly all accessors synchronize on the instance, so a save on the handler
 * thread serializes with getters and setters.
 */
package ad.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.inject.NetworkComponents;
import app.virtuoso.bridge.LanguageSettingsExt;
import app.virtuoso.bridge.MimeTypeSettingsExt;
import app.virtuoso.bridge.SettingsExt;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.ILanguageSettings;
import com.briridor.virtuososdk.client.IMimeTypeSettings;
import com.briridor.virtuososdk.client.ISettings;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.RegistryInstanceImpl;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VirtuosoSettings is used to manage settings values for the current client
 * context.
 */
public final class VirtuosoSettings extends ContentSettings implements SettingsExt
{
    /**
     * Thread whose looper runs the debounced saves; it is started in the constructor, and nothing
     * shown here stops it.
     */
    private HandlerThread saveThread;
    /**
     * Handler bound to saveThread's looper; scheduleSave clears its whole queue before posting, so
     * it must carry only save work.
     */
    private Handler saveHandler;
    /**
     * Key/value store where applyChanges writes "cell_quota_used" as "0" after a change of the
     * cell quota start.
     */
    private final RegistryInstanceImpl mRegistry;
    /**
     * Lower bound for headroom shared by c() and M(); any smaller request is raised to 500.
     */
    private static long minHeadroom = 500;
    
    /**
     * Create a new client side settings object.
     * 
     * @param cntext a valid context
     * @param authority the authority string for the client this provider will service
     * @param registry the key, value local store associated with this context
     */
    public VirtuosoSettings(Context cntext, String authority, RegistryInstanceImpl registry)
    {
        // The authority kept by the superclass later prefixes the broadcast actions and is put
        // into the broadcast bundle.
        super(cntext, authority);
        this.mRegistry = registry;

        //Start thread
        saveThread = new HandlerThread("SettingsSaveOperations");
        try {
            // Thread.start throws IllegalStateException only if the thread was already started;
            // the error is logged and construction goes on.
            saveThread.start();
        }
        catch (java.lang.IllegalStateException ex) {
            Logger2.error("Failed to start message handler thread on settings saving.");

        }
        // getLooper blocks until the started thread has prepared its looper, so the handler is
        // bound to the save thread.
        saveHandler = new Handler(saveThread.getLooper());
    }

    /**
     * Runs on the save thread via persistPending; the mask is computed before applyChanges calls
     * persist, so the comparison of pendingValues against values happens before this save stores
     * anything.
     */
    private synchronized ISettings saveSettings(Context cntext)
    {
        applyChanges(cntext, computeChangeFlags());
        return this;
    }

    private synchronized void applyChanges(Context context, int change)
    {
        // A zero mask means no compared key differed, so this save neither persists nor
        // broadcasts.
        if (change == 0) {
            return; // return immediately if there is nothing to do.
        }
        // Persisting comes first so receivers of the broadcasts below read the new values.
        try {
            //Update storage.
            persist(context);

            // a new cell quota start resets the used cell quota
            if (4 == (change & 4)) {
                // Bit 4 is set only when CELL_QUOTA_START differs from z(), so moving the quota
                // start point also zeroes the used amount.
                mRegistry.putValue("cell_quota_used", "0");
            }


            //Construct broadcast extras
            Bundle bundle = new Bundle();
            // Receivers get the authority under the package key and the whole mask under "flags",
            // so they can test single bits.
            bundle.putString("com.briridor.virtuososdk.client.pckg", authority);
            bundle.putInt("flags", change);
            // One SETTING_CHANGED broadcast per non-zero save; for authority "a.b" the action is
            // "a.b.virtuoso.intent.action.SETTING_CHANGED".
            com.briridor.common.utility.SdkSettings.BroadcastHelper.sendBroadcast(authority + ".virtuoso.intent.action.SETTING_CHANGED", bundle,
                    VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
            // Bit 0x20 comes from a DESTINATION_PATH difference; the same bundle goes out again
            // under a second action.
            if (0x20 == (change & 0x20)) {
                com.briridor.common.utility.SdkSettings.BroadcastHelper.sendBroadcast(authority + ".virtuoso.intent.action.DESTINATION_PATH_CHANGED", bundle,
                        VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
            }


            // Bit 0x20000000 is set by a QA_DRM_REFRESH change. The 0xa0000000 mask used for
            // DRM_SECURITY_LEVEL contains this bit too, so a change there also reschedules the
            // worker.
            if (0x20000000 == (change & 0x20000000)) {
                DrmRefreshWorker.reschedule(CommonUtil.getContext());
            }

        } catch (Exception e) {
            // Any exception from persisting or broadcasting is logged and rethrown unchecked.
            // Because this runs inside the posted runnable, it propagates on the save thread.
            Logger2.error(VirtuosoSettings.class.getName(),"persist exception: ",e);
            throw new RuntimeException("persist exception: ", e);
        }
    }

    static Uri buildContentUri(String pkgname) {
        final String SETTINGS_URI = "content://%s/settings";
        return Uri.parse(String.format(SETTINGS_URI, pkgname));
    }

    // parse a string representing HTTP headers as JSON
    // a null or empty string will result in a null value
    private Bundle parseHeaders(String jsonData)
    {
        // Stays null for null or empty input and is reset to null for malformed JSON, so the
        // caller sees either a full bundle or null.
        Bundle headers = null;
        if (!TextUtils.isEmpty(jsonData))
        {
            try
            {
                // Expected shape is an object with a "headers" array of objects. For example
                // {"headers":[{"Accept":"x"},{"Y":""}]} yields a bundle holding only Accept=x.
                JSONObject json = new JSONObject(jsonData);
                // getJSONArray throws JSONException when "headers" is absent or not an array,
                // which ends in the catch and returns null.
                JSONArray headerList = json.getJSONArray("headers");

                // Created only after the array is found, so a valid object with an empty array
                // returns an empty, non-null bundle.
                headers = new Bundle();
                for (int i=0;i<headerList.length();i++)
                {
                    JSONObject headerItem = headerList.getJSONObject(i);
                    Iterator<?> keys = headerItem.keys();

                    while( keys.hasNext() )
                    {
                        String key = (String)keys.next();
                        // optString turns non-string values into their text form. When the same
                        // key appears in two items, putString keeps the later one.
                        String value = headerItem.optString(key); //empty values are skipped
                        if (!TextUtils.isEmpty(value)) {
                            headers.putString(key, value);
                        }
                    }
                }
            }
            catch (JSONException ex)
            {
                Logger2.error(VirtuosoSettings.class.getName(),"Invalid JSON header object", ex);
                // Drops any partly filled bundle so callers never receive only some of the
                // headers.
                headers = null;
            }
        }

        return headers;
    }

    /**
     * The runnable posted by scheduleSave lands here and saves with the superclass's context
     * field.
     */
    private void persistPending() {
        this.saveSettings(context);
    }

    // schedule a settings save holding off any other updates for 200ms
    private void scheduleSave() {
        // remove any pending save ops
        saveHandler.removeCallbacksAndMessages(null);
        // add 200ms to the queue
        saveHandler.postDelayed(()->{persistPending();}, 200);
    }

    // reload persisted data over the object
    private void reloadSettings() {
        // refresh() and load() both reach the superclass reload through this method.
        reload();
    }

    /**
     * Scan list of set keys and look for any differences.  Build the
     * change event and associated message out of any changes for broadcast after
     * persistence to the data store.
     *
     * Each possible API call will either add itself as a diff or not to the
     * change mask.
     */
    private synchronized int computeChangeFlags() {

        // scan through the keys and update change masks appropriately

        int modifiedMask = 0;
        // Each block checks one pending key against its stored value and ORs in that key's bit; a
        // key absent from pendingValues adds nothing. For example, pending CELL_QUOTA_START 1000
        // against z() of 800 sets bit 4.
        if (pendingValues.containsKey(SettingsKeys.CELL_QUOTA_START)) {
            // When the store is not ready, z() returns the live cellular counter, so the
            // comparison is against current usage rather than a stored start.
            if (pendingValues.getAsLong(SettingsKeys.CELL_QUOTA_START) != z()) {
                // resets the used cell quota once persisted
                modifiedMask |= 4;
            }
        }
        else {
            pendingValues.remove(SettingsKeys.CELL_QUOTA_START);
        }
        if (pendingValues.containsKey(SettingsKeys.MAX_STORAGE_SIZE)) {
            // Compared through B(); a difference sets bit 1.
            if (pendingValues.getAsLong(SettingsKeys.MAX_STORAGE_SIZE) != B())
                modifiedMask |= 1;
        }
        else {
            pendingValues.remove(SettingsKeys.MAX_STORAGE_SIZE);
        }
        if (pendingValues.containsKey(SettingsKeys.CELL_QUOTA_LIMIT)) {
            if (pendingValues.getAsLong(SettingsKeys.CELL_QUOTA_LIMIT) != g()) {
                modifiedMask |= 8;
            }
        }
        else {
            pendingValues.remove(SettingsKeys.CELL_QUOTA_LIMIT);
        }
        if (pendingValues.containsKey(SettingsKeys.DESTINATION_PATH)) {
            // o() strips a leading '!' from the stored path. So pending "!/d" against stored "!/d"
            // compares "!/d" with "/d" and sets 0x20.
            if (!pendingValues.getAsString(SettingsKeys.DESTINATION_PATH).equals(o())) {
                modifiedMask |= 0x20;
            }
        }
        else {
            pendingValues.remove(SettingsKeys.DESTINATION_PATH);
        }
        if (pendingValues.containsKey(SettingsKeys.HEADROOM)) {
            // M() calls c(minHeadroom) when the stored headroom is below 500. During this scan
            // that can put a new HEADROOM into pendingValues and post another save.
            if (pendingValues.getAsLong(SettingsKeys.HEADROOM) != M()) {
                modifiedMask |= 2;
            }
        }
        else {
            pendingValues.remove(SettingsKeys.HEADROOM);
        }
        if (pendingValues.containsKey(SettingsKeys.PROGRESS_UPDATE_TIME)) {
            if (pendingValues.getAsLong(SettingsKeys.PROGRESS_UPDATE_TIME) != L()) {
                modifiedMask |= 0x200;
            }
        } else {
            pendingValues.remove(SettingsKeys.PROGRESS_UPDATE_TIME);
        }
        if (pendingValues.containsKey(SettingsKeys.PROGRESS_UPDATE_PERCENT))    {
            // getAsInteger returns an Integer that is unboxed for the != against A()'s int.
            if (pendingValues.getAsInteger(SettingsKeys.PROGRESS_UPDATE_PERCENT) != A()) {
                modifiedMask |= 0x100;
            }
        } else {
            pendingValues.remove(SettingsKeys.PROGRESS_UPDATE_PERCENT);
        }
        if (pendingValues.containsKey(SettingsKeys.HTTP_HEADERS)) {
            // The comparison is null-aware because loadDefaults stores HTTP_HEADERS as null. Bit
            // 0x400 is set when exactly one side is null or the strings differ; otherwise the
            // pending entry is removed.
            String pendingHeaders = pendingValues.getAsString(SettingsKeys.HTTP_HEADERS);
            String currentHeaders = values.getAsString(SettingsKeys.HTTP_HEADERS);
            if ((pendingHeaders == null && currentHeaders != null) ||
                    (pendingHeaders != null && currentHeaders == null) ) {
                modifiedMask |= 0x400;
            } else if (pendingHeaders != null && currentHeaders != null) {
                if (!pendingHeaders.equals(currentHeaders)) {
                    modifiedMask |= 0x400;
                }
                else {
                    pendingValues.remove(SettingsKeys.HTTP_HEADERS);
                }
            } else {
                // both are null
                pendingValues.remove(SettingsKeys.HTTP_HEADERS);
            }

        }
        if (pendingValues.containsKey(SettingsKeys.HTTP_SOCKET_TIMEOUT)) {
            if (pendingValues.getAsLong(SettingsKeys.HTTP_SOCKET_TIMEOUT) != r()) {
                modifiedMask |= 0x800;
            }
        } else {
            pendingValues.remove(SettingsKeys.HTTP_SOCKET_TIMEOUT);
        }

        if (pendingValues.containsKey(SettingsKeys.HTTP_CONNECTION_TIMEOUT)) {
            if (pendingValues.getAsLong(SettingsKeys.HTTP_CONNECTION_TIMEOUT) != n()) {
                modifiedMask |= 0x2000;
            }
        } else {
            pendingValues.remove(SettingsKeys.HTTP_CONNECTION_TIMEOUT);
        }

        if (pendingValues.containsKey(SettingsKeys.BATTERY_THRESHOLD)) {
            // From here on, several keys are compared against values directly rather than through
            // a getter, each side unboxed with intValue().
            if (pendingValues.getAsInteger(SettingsKeys.BATTERY_THRESHOLD).intValue() != values.getAsInteger(SettingsKeys.BATTERY_THRESHOLD).intValue()) {
                modifiedMask |= 0x10;
            }
        } else {
            pendingValues.remove(SettingsKeys.BATTERY_THRESHOLD);
        }
        if (pendingValues.containsKey(SettingsKeys.THROTTLE_DOWNLOAD)) {
            if (pendingValues.getAsInteger(SettingsKeys.THROTTLE_DOWNLOAD).intValue() != values.getAsInteger(SettingsKeys.THROTTLE_DOWNLOAD).intValue()) {
                modifiedMask |= 0x1000;
            }
        } else {
            pendingValues.remove(SettingsKeys.THROTTLE_DOWNLOAD);
        }
        if (pendingValues.containsKey(SettingsKeys.SEGS_MAX_DL_FAILURES)) {
            if (pendingValues.getAsInteger(SettingsKeys.SEGS_MAX_DL_FAILURES).intValue() != values.getAsInteger(SettingsKeys.SEGS_MAX_DL_FAILURES).intValue()) {
                modifiedMask |= 0x8000;
            }
        } else {
            pendingValues.remove(SettingsKeys.SEGS_MAX_DL_FAILURES);
        }
        if (pendingValues.containsKey(SettingsKeys.SEG_ERROR_HTTPCODE)) {
            if (pendingValues.getAsInteger(SettingsKeys.SEG_ERROR_HTTPCODE).intValue() != values.getAsInteger(SettingsKeys.SEG_ERROR_HTTPCODE).intValue()) {
                modifiedMask |= 0x40000;
            }
        } else {
            pendingValues.remove(SettingsKeys.SEG_ERROR_HTTPCODE);
        }
        if (pendingValues.containsKey(SettingsKeys.ASK_ALWAYS)) {
            if (pendingValues.getAsInteger(SettingsKeys.ASK_ALWAYS).intValue() != values.getAsInteger(SettingsKeys.ASK_ALWAYS).intValue()) {
                modifiedMask |= 0x80000;
            }
        } else {
            pendingValues.remove(SettingsKeys.ASK_ALWAYS);
        }
        if (pendingValues.containsKey(SettingsKeys.MAX_DOWNLOAD_CONNECTIONS)) {
            if (pendingValues.getAsInteger(SettingsKeys.MAX_DOWNLOAD_CONNECTIONS).intValue() != values.getAsInteger(SettingsKeys.MAX_DOWNLOAD_CONNECTIONS).intValue()) {
                modifiedMask |= 0x200000;
            }
        } else {
            pendingValues.remove(SettingsKeys.MAX_DOWNLOAD_CONNECTIONS);
        }

		// AUDIO_CODECS and VIDEO_CODECS share bit 0x400000, so the flags alone do not tell
		// receivers which list changed.
		if (pendingValues.containsKey(SettingsKeys.AUDIO_CODECS))
		{
			if (!pendingValues.getAsString(SettingsKeys.AUDIO_CODECS).equals(values.getAsString(SettingsKeys.AUDIO_CODECS))) {
				modifiedMask |= 0x400000;
			}
		}
        else {
			pendingValues.remove(SettingsKeys.AUDIO_CODECS);
		}

        if (pendingValues.containsKey(SettingsKeys.VIDEO_CODECS))
        {
            if (!pendingValues.getAsString(SettingsKeys.VIDEO_CODECS).equals(values.getAsString(SettingsKeys.VIDEO_CODECS))) {
                modifiedMask |= 0x400000;
            }
        }
        else {
            pendingValues.remove(SettingsKeys.VIDEO_CODECS);
        }

        //A change to pause notification
        if (pendingValues.containsKey(SettingsKeys.PAUSE_NOTIFICATIONS))
        {
            // Compared with Integer.equals on the boxed values rather than by unboxing.
            if (!pendingValues.getAsInteger(SettingsKeys.PAUSE_NOTIFICATIONS).equals(values.getAsInteger(SettingsKeys.PAUSE_NOTIFICATIONS))) {
                modifiedMask |= 0x800000;
            }
        }
        else {
            pendingValues.remove(SettingsKeys.PAUSE_NOTIFICATIONS);
        }

        // A change to auto renew DRM license results in a new event on its own.
        if (pendingValues.containsKey(SettingsKeys.AUTO_RENEW_DRM_LICENSE)) {
            if (pendingValues.getAsInteger(SettingsKeys.AUTO_RENEW_DRM_LICENSE).intValue() != values.getAsInteger(SettingsKeys.AUTO_RENEW_DRM_LICENSE).intValue()) {
                modifiedMask |= 0x2000000;
            }
        } else {
            pendingValues.remove(SettingsKeys.AUTO_RENEW_DRM_LICENSE);
        }

        // Scan for changes in the languages to download.
        if (pendingValues.containsKey(SettingsKeys.LANGUAGES_TO_DL)) {
            // Like the blocks below it, this one drops an unchanged pending entry so the key stays
            // out of later scans.
            if (!pendingValues.getAsString(SettingsKeys.LANGUAGES_TO_DL).equals(values.getAsString(SettingsKeys.LANGUAGES_TO_DL))) {
                modifiedMask |= 0x4000000;
            } else {
                pendingValues.remove(SettingsKeys.LANGUAGES_TO_DL);
            }
        }

        // Scan for changes in the mime type settings.
        if (pendingValues.containsKey(SettingsKeys.INCLUDE_MIMETYPES)) {
            if (!pendingValues.getAsString(SettingsKeys.INCLUDE_MIMETYPES).equals(values.getAsString(SettingsKeys.INCLUDE_MIMETYPES))) {
                modifiedMask |= 0x8000000;
            } else {
                pendingValues.remove(SettingsKeys.INCLUDE_MIMETYPES);
            }
        }

        // A change of the DRM refresh state reschedules the DRM refresh worker once persisted.
        if (pendingValues.containsKey(SettingsKeys.QA_DRM_REFRESH)) {
            if (!pendingValues.getAsString(SettingsKeys.QA_DRM_REFRESH).equals(values.getAsString(SettingsKeys.QA_DRM_REFRESH))) {
                modifiedMask |= 0x20000000;
            } else {
                pendingValues.remove(SettingsKeys.QA_DRM_REFRESH);
            }
        }

        // Only trigger changes if the fast play value changes
        if (pendingValues.containsKey(SettingsKeys.FAST_PLAY_SEG_COUNT))
        {
            // Sets 0x10000000; the 0x90000000 mask used for DRM_PROPERTIES also contains this bit.
            if (pendingValues.getAsInteger(SettingsKeys.FAST_PLAY_SEG_COUNT).intValue() != values.getAsInteger(SettingsKeys.FAST_PLAY_SEG_COUNT).intValue()) {
                modifiedMask |= 0x10000000;
            }
        }

        // When external lock is changed, this settings change is triggered on its own.
        if (pendingValues.containsKey(SettingsKeys.EXTERNAL_LOCK)) {
            if (!pendingValues.getAsInteger(SettingsKeys.EXTERNAL_LOCK).equals(values.getAsInteger(SettingsKeys.EXTERNAL_LOCK))) {
                modifiedMask |= 0x40000000;
            } else {
                pendingValues.remove(SettingsKeys.EXTERNAL_LOCK);
            }
        }

        // Scan for changes in the behaviour for DRM licence failures.
        if (pendingValues.containsKey(SettingsKeys.DRM_LICENCE_FAIL)) {
            if (!pendingValues.getAsInteger(SettingsKeys.DRM_LICENCE_FAIL).equals(values.getAsInteger(SettingsKeys.DRM_LICENCE_FAIL))) {
                // 0x80000000 is the int sign bit, so the mask goes negative. It is still non-zero,
                // so applyChanges proceeds.
                modifiedMask |= 0x80000000;
            } else {
                pendingValues.remove(SettingsKeys.DRM_LICENCE_FAIL);
            }
        }

        // Scan for changes in DRM properties.
        if (pendingValues.containsKey(SettingsKeys.DRM_PROPERTIES)) {
            if (!pendingValues.getAsString(SettingsKeys.DRM_PROPERTIES).equals(values.getAsString(SettingsKeys.DRM_PROPERTIES))) {
                // 0x90000000 is 0x80000000 | 0x10000000, so receivers see a DRM properties change
                // as setting the licence-failure and fast-play bits as well.
                modifiedMask |= 0x90000000;
            } else {
                pendingValues.remove(SettingsKeys.DRM_PROPERTIES);
            }
        }

        // Scan for changes in DRM security level.
        if (pendingValues.containsKey(SettingsKeys.DRM_SECURITY_LEVEL)) {
            if (!pendingValues.getAsString(SettingsKeys.DRM_SECURITY_LEVEL).equals(values.getAsString(SettingsKeys.DRM_SECURITY_LEVEL))) {
                // 0xa0000000 is 0x80000000 | 0x20000000; the second bit makes applyChanges
                // reschedule the DRM refresh worker.
                modifiedMask |= 0xa0000000;
            } else {
                pendingValues.remove(SettingsKeys.DRM_SECURITY_LEVEL);
            }
        }

        // Scan for changes in reset on filesize.
        if (pendingValues.containsKey(SettingsKeys.RESET_ON_SIZE)) {
            if (pendingValues.getAsInteger(SettingsKeys.RESET_ON_SIZE).intValue() != values.getAsInteger(SettingsKeys.RESET_ON_SIZE).intValue()) {
                // Reset-on-size changes set bit 0x80 and, when equal, leave pendingValues without
                // the key.
                modifiedMask |= 0x80;
            } else {
                pendingValues.remove(SettingsKeys.RESET_ON_SIZE);
            }
        }

        // Scan for changes in whether auto delete is enabled
        if (pendingValues.containsKey(SettingsKeys.AUTODELETE_ENABLED)) {
            if (pendingValues.getAsInteger(SettingsKeys.AUTODELETE_ENABLED).intValue() != values.getAsInteger(SettingsKeys.AUTODELETE_ENABLED).intValue()) {
                // Sets 0x1000000; unlike the DRM blocks above, an unchanged value is left in
                // pendingValues.
                modifiedMask |= 0x1000000;
            }
        } else {
            pendingValues.remove(SettingsKeys.AUTODELETE_ENABLED);
        }

        // Scan for changes to the auto delete interval
        if (pendingValues.containsKey(SettingsKeys.AUTO_DELETE_INTERVAL)) {
            // Auto-delete interval changes set bit 0x4000.
            if (pendingValues.getAsInteger(SettingsKeys.AUTO_DELETE_INTERVAL).intValue() != values.getAsInteger(SettingsKeys.AUTO_DELETE_INTERVAL).intValue()) {
                modifiedMask |= 0x4000;
            }
        } else {
            pendingValues.remove(SettingsKeys.AUTO_DELETE_INTERVAL);
        }
        // Example: pending HEADROOM 2048 over stored 1024 gives 2; adding a changed
        // BATTERY_THRESHOLD gives 0x12.
        return modifiedMask;
    }

    /**
     * Return whether the string value has the negation prefix '!'
     * 
     * @param value String to check negated or not
     * @return boolean indicating the negation prefix is present or not.
     */
    public static boolean hasNegationPrefix(String value) {
        // True only for a non-empty string whose first character is '!'; null and "" give false.
        return (!TextUtils.isEmpty(value) && value.startsWith("!"));
    }

    /**
     * Strip the negation prefix '!' from the value.
     * 
     * @param value the value with a negation '!' prefix
     * @return the original value without the negation prefix
     */
    public static String stripNegationPrefix(String value) {
        // Removes exactly one '!', so "!!x" becomes "!x"; null and "" are returned unchanged.
        return (!TextUtils.isEmpty(value) && value.startsWith("!")) ? value.substring(1) : value;
    }


    /**
     * Column names of the settings content URI; getKeys supplies them as the query projection.
     */
    public abstract static class SettingsKeys {
        /**
         * Package-private, yet still part of the projection returned by getKeys.
         */
        static final String _ID = "_id";
        public static final String MAX_STORAGE_SIZE = "maxStorage";
        public static final String BATTERY_THRESHOLD = "batteryThreshold";
        public static final String CELL_QUOTA_LIMIT = "cellQuota";
        public static final String CELL_QUOTA_START = "cellQuotaStart";
        public static final String DESTINATION_PATH = "destinationPath";
        public static final String HEADROOM = "headroom";
        public static final String PROGRESS_UPDATE_TIME = "progressUpdateTime";
        public static final String PROGRESS_UPDATE_PERCENT = "progressUpdatePercent";
        public static final String PROGRESS_UPDATE_SEG = "progressUpdateSegment";
        public static final String HTTP_HEADERS = "httpHeaders";
        public static final String HTTP_SOCKET_TIMEOUT = "httpSocketTimeout";
        public static final String HTTP_CONNECTION_TIMEOUT = "httpConnTimeout";
        public static final String THROTTLE_DOWNLOAD = "throttleDownload";
        public static final String SEGS_MAX_DL_FAILURES = "segsMaxDownloadErrors";
        public static final String SEG_ERROR_HTTPCODE = "segErrorHttpCode";
        public static final String ASK_ALWAYS = "alwaysRequestPermission";
        public static final String MAX_DOWNLOAD_CONNECTIONS= "maxDownloadConnections";
        public static final String AUDIO_CODECS = "audioCodecsToDL";
        public static final String VIDEO_CODECS = "videoCodecsToDL";
        public static final String PAUSE_NOTIFICATIONS = "pauseNotifications";
        public static final String AUTO_RENEW_DRM_LICENSE = "autoRenewDrmLicense";
        public static final String LANGUAGES_TO_DL = "langToDL";
        public static final String INCLUDE_MIMETYPES = "mimeTypeSettings";
        public static final String QA_DRM_REFRESH ="qaDRMRefresh";
        public static final String EXTERNAL_LOCK ="externalLock";
        public static final String FAST_PLAY_SEG_COUNT ="pelvaraCount";
        public static final String DRM_LICENCE_FAIL ="drmFailAsset";
        public static final String DRM_PROPERTIES ="drmProperties";
        public static final String DRM_SECURITY_LEVEL ="drmSecLevel";
        public static final String RESET_ON_SIZE = "resetOnSize";
        public static final String AUTODELETE_ENABLED = "autodelete_enabled";
        public static final String AUTO_DELETE_INTERVAL = "autoDeleteInterval";

        /**
         * Builds a new array on each call, so a caller that changes it does not affect later
         * projections.
         */
        public static String[] getKeys() {
            final String[] KEYS = {
                    _ID,
                    MAX_STORAGE_SIZE,
                    BATTERY_THRESHOLD,
                    CELL_QUOTA_LIMIT,
                    CELL_QUOTA_START,
                    DESTINATION_PATH,
                    HEADROOM,
                    PROGRESS_UPDATE_TIME,
                    PROGRESS_UPDATE_PERCENT,
                    PROGRESS_UPDATE_SEG,
                    HTTP_HEADERS,
                    HTTP_SOCKET_TIMEOUT,
                    HTTP_CONNECTION_TIMEOUT,
                    THROTTLE_DOWNLOAD,
                    SEGS_MAX_DL_FAILURES,
                    SEG_ERROR_HTTPCODE,
                    ASK_ALWAYS,
                    MAX_DOWNLOAD_CONNECTIONS,
                    AUDIO_CODECS,
                    VIDEO_CODECS,
                    PAUSE_NOTIFICATIONS,
                    AUTO_RENEW_DRM_LICENSE,
                    LANGUAGES_TO_DL,
                    INCLUDE_MIMETYPES,
                    QA_DRM_REFRESH,
                    EXTERNAL_LOCK,
                    FAST_PLAY_SEG_COUNT,
                    DRM_LICENCE_FAIL,
                    DRM_PROPERTIES,
                    DRM_SECURITY_LEVEL,
                    RESET_ON_SIZE,
                    AUTODELETE_ENABLED,
                    AUTO_DELETE_INTERVAL
            };
            return KEYS;
        }
    }

    @Override
    public synchronized int A() {
        // Like every getter below, this reads values, never pendingValues, so a setter's change
        // does not show until a save has run. When isReady() is false, each getter returns the
        // same value loadDefaults writes for its key, here 1.
        return (isReady() ? values.getAsInteger(SettingsKeys.PROGRESS_UPDATE_PERCENT) : 1);
    }

    @Override
    public synchronized long B() {
        // 5 * 1024 = 5120, matching the MAX_STORAGE_SIZE default.
        return (isReady() ? values.getAsLong(SettingsKeys.MAX_STORAGE_SIZE) : 5 * 1024);
    }

    @Override
    public synchronized boolean C() {
        // True only when the store is ready and DRM_LICENCE_FAIL is stored as 1.
        return (isReady() && values.getAsInteger(SettingsKeys.DRM_LICENCE_FAIL) == 1);
    }

    @Override
    public synchronized ISettings D(float i) {
        // Negative input becomes 0, and the fraction is stored as a truncated whole percent: 0.5
        // gives 50, 0.257 gives 25, and anything under 0.01 gives 0.
        if (i < 0) i = 0;
        pendingValues.put(SettingsKeys.BATTERY_THRESHOLD, (int) ((i < 0.01) ? 0 : i * 100));
        // Every setter ends this way, so a burst of setter calls coalesces into one save 200 ms
        // after the last call.
        scheduleSave();
        return this;
    }

    @Override
    public synchronized int E() {
        // Returns the stored whole percent, not the fraction given to D; for example, D(0.5f)
        // later reads back as 50.
        return (isReady() ? values.getAsInteger(SettingsKeys.BATTERY_THRESHOLD) : 50);
    }

    @Override
    public synchronized boolean F() {
        // Defaults to true when the store is not ready, matching the AUTODELETE_ENABLED default of
        // 1.
        return (!isReady() || values.getAsInteger(SettingsKeys.AUTODELETE_ENABLED) == 1);
    }

    @Override
    public synchronized boolean G() {
        // The destination path column doubles as a flag: a leading '!' makes this true, and o()
        // returns the path without it.
        return (isReady()) && (hasNegationPrefix(values.getAsString(SettingsKeys.DESTINATION_PATH)));
    }

    @Override
    public synchronized int H() {
        // Falls back to 0 before the store is ready.
        return (isReady() ? values.getAsInteger(SettingsKeys.SEGS_MAX_DL_FAILURES) : 0);
    }

    @Override
    public synchronized boolean I() {
        // False until the store is ready and EXTERNAL_LOCK is stored as 1.
        return (isReady() && values.getAsInteger(SettingsKeys.EXTERNAL_LOCK) == 1);
    }

    @Override
    public LanguageSettingsExt getLanguageSettingsExt() {
        // Casts the policy built by w(), so it relies on ContentFlagPolicy also being a
        // LanguageSettingsExt.
        return (LanguageSettingsExt)w();
    }

    @Override
    public synchronized Bundle K() {
        // Parses the stored JSON on each call, so every caller gets its own bundle, or null.
        return isReady() ? parseHeaders(values.getAsString(SettingsKeys.HTTP_HEADERS)) : null;
    }

    @Override
    public synchronized long L() {
        // Falls back to the 3000 default used by loadDefaults.
        return isReady() ? values.getAsLong(SettingsKeys.PROGRESS_UPDATE_TIME) : 3000l;
    }

    @Override
    public synchronized long M() {
        // Example: a stored 300 queues c(500), schedules a save and returns 500, while values
        // keeps 300 until that save runs; a stored 1024 is returned as is.
        long value = (isReady() ? values.getAsLong(SettingsKeys.HEADROOM) : 1024);
        if (value < minHeadroom)
        {
            c(minHeadroom);
            scheduleSave();
            value = minHeadroom;
        }
        return value;
    }

    @Override
    protected Uri getUri(String pkgname) {
        // Part of the superclass's URI lookup; the package name becomes the authority of the
        // settings URI.
        return buildContentUri(pkgname);
    }

    @Override
    protected String[] getProjection() {
        // The projection order follows the array built by SettingsKeys.getKeys.
        return SettingsKeys.getKeys();
    }

    @Override
    protected synchronized void load() {
        // Loading is a reload of the persisted values via refresh().
        refresh();
    }

    @Override
    protected synchronized void loadDefaults() {
        // the cell quota starts from the current value
        pendingValues.put(SettingsKeys.CELL_QUOTA_START, new NetworkComponents().getNetworkStats().getCellularBytesUsed());
        pendingValues.put(SettingsKeys.MAX_STORAGE_SIZE, 5 * 1024L);
        pendingValues.put(SettingsKeys.BATTERY_THRESHOLD, 50);
        pendingValues.put(SettingsKeys.CELL_QUOTA_LIMIT, 100L);
        pendingValues.put(SettingsKeys.DESTINATION_PATH, "/");
        pendingValues.put(SettingsKeys.HEADROOM, 1024L);
        pendingValues.put(SettingsKeys.PROGRESS_UPDATE_TIME, 3000l);   //3 seconds
        pendingValues.put(SettingsKeys.PROGRESS_UPDATE_PERCENT, 1);
        pendingValues.put(SettingsKeys.PROGRESS_UPDATE_SEG, 10);
        // Stores an explicit null rather than omitting the key, which is why computeChangeFlags
        // compares HTTP_HEADERS null-aware.
        pendingValues.putNull(SettingsKeys.HTTP_HEADERS);
        pendingValues.put(SettingsKeys.HTTP_SOCKET_TIMEOUT, 30000);      //30 seconds
        pendingValues.put(SettingsKeys.HTTP_CONNECTION_TIMEOUT, 60000);  //60 seconds
        pendingValues.put(SettingsKeys.THROTTLE_DOWNLOAD, 1); //On by default
        pendingValues.put(SettingsKeys.SEGS_MAX_DL_FAILURES, 0);
        pendingValues.put(SettingsKeys.SEG_ERROR_HTTPCODE, 200);
        pendingValues.put(SettingsKeys.ASK_ALWAYS, 0);
        pendingValues.put(SettingsKeys.MAX_DOWNLOAD_CONNECTIONS, 0);
        pendingValues.put(SettingsKeys.AUDIO_CODECS, "");
        pendingValues.put(SettingsKeys.AUTO_RENEW_DRM_LICENSE, 1); // default to enabled
        pendingValues.put(SettingsKeys.PAUSE_NOTIFICATIONS, 1); // default to enabled
        pendingValues.put(SettingsKeys.LANGUAGES_TO_DL, "");
        pendingValues.put(SettingsKeys.INCLUDE_MIMETYPES, "");
        pendingValues.put(SettingsKeys.QA_DRM_REFRESH, 0);
        pendingValues.put(SettingsKeys.FAST_PLAY_SEG_COUNT, 5);
        pendingValues.put(SettingsKeys.DRM_LICENCE_FAIL, 0);
        pendingValues.put(SettingsKeys.DRM_PROPERTIES, "");  //default empty string is no custom properties
        pendingValues.put(SettingsKeys.DRM_SECURITY_LEVEL, -1);
        pendingValues.put(SettingsKeys.RESET_ON_SIZE, 0);  // disabled by default
        pendingValues.put(SettingsKeys.AUTODELETE_ENABLED, 1);  // enabled by default
        pendingValues.put(SettingsKeys.AUTO_DELETE_INTERVAL, 30);
    }


    @Override
    public ISettings asSettings() {
        // Returns this same instance, with no copy made.
        return this;
    }

    @Override
    public synchronized int b() {
        // Falls back to 1, the THROTTLE_DOWNLOAD default.
        return isReady()? values.getAsInteger(SettingsKeys.THROTTLE_DOWNLOAD) : 1;
    }

    @Override
    public synchronized ISettings c(long i) {
        // Example: c(100) stores 500 and c(2048) stores 2048.
        if (i < minHeadroom)
        {
            i = minHeadroom;
        }
        pendingValues.put(SettingsKeys.HEADROOM, i);
        scheduleSave();
        return this;
    }

    @Override
    public synchronized int d() {
        // Falls back to -1, the DRM_SECURITY_LEVEL default.
        return (isReady() ? values.getAsInteger(SettingsKeys.DRM_SECURITY_LEVEL) : -1);
    }

    public synchronized IMimeTypeSettings createMimeTypeSettings()
    {
        // Builds a new filter on each call; it loads the stored string only when the store is
        // ready and the string is non-empty, otherwise the filter starts empty.
        MimeTypeFilter filter = new MimeTypeFilter(this);
        if (isReady())
        {
            String mimetype = values.getAsString(SettingsKeys.INCLUDE_MIMETYPES);
            if (!TextUtils.isEmpty(mimetype)) { filter.load(mimetype);}
        }
        return filter;
    }

    @Override
    public synchronized Map e() {
        Map propstring;

        // Returns a new empty HashMap when the store is not ready or no properties are stored;
        // otherwise DrmProperties parses the stored string.
        if (isReady()) //ready
        {
            String drmString = values.getAsString(SettingsKeys.DRM_PROPERTIES);
            propstring = TextUtils.isEmpty(drmString) ? new HashMap() : new DrmProperties(drmString).getProperties();
        } else {
            propstring = new HashMap();
        }

        return propstring;
    }

    @Override
    public synchronized ISettings f(long i) {
        // Any negative value collapses to -1, e.g. f(-42) stores -1, while 0 is kept as 0.
        if (i < 0) i = -1;
        pendingValues.put(SettingsKeys.MAX_STORAGE_SIZE, i);
        scheduleSave();
        return this;
    }

    @Override
    public synchronized long g() {
        // Falls back to 100, the CELL_QUOTA_LIMIT default.
        return isReady() ? values.getAsLong(SettingsKeys.CELL_QUOTA_LIMIT) : 100;
    }

    @Override
    public synchronized ISettings h(long i) {
        // Same rule as f: negatives become -1.
        if (i < 0) i = -1;
        pendingValues.put(SettingsKeys.CELL_QUOTA_LIMIT, i);
        scheduleSave();
        return this;
    }

    @Override
    public synchronized boolean i() {
        // Defaults to true when the store is not ready, matching the PAUSE_NOTIFICATIONS default
        // of 1.
        return (!isReady() || values.getAsInteger(SettingsKeys.PAUSE_NOTIFICATIONS) == 1);
    }

    @Override
    public synchronized String[] j() {
        // Splits on commas without trimming: "aac, ac3" gives ["aac", " ac3"], and String.split
        // drops trailing empties, so "aac," gives ["aac"]. It returns null rather than an empty
        // array when nothing is set.
        if (isReady())
        {
            String codecString = values.getAsString(SettingsKeys.AUDIO_CODECS);
            if (!TextUtils.isEmpty(codecString)) {
                return codecString.split(",");
            }
        }
        return null;
    }

    @Override
    public synchronized boolean k() {
        // False until the store is ready and RESET_ON_SIZE is stored as 1.
        if (isReady())
        {
            return values.getAsInteger(SettingsKeys.RESET_ON_SIZE) == 1;
        }
        else
           return false;
    }

    @Override
    public synchronized int l() {
        // Falls back to 30, the AUTO_DELETE_INTERVAL default.
        if (isReady())
        {
            return values.getAsInteger(SettingsKeys.AUTO_DELETE_INTERVAL);
        }
        else
            return 30;
    }

    @Override
    public synchronized String[] getCodecs() {
        // Same splitting and null rules as j(), applied to VIDEO_CODECS.
        if (isReady())
        {
            String codecString = values.getAsString(SettingsKeys.VIDEO_CODECS);
            if (!TextUtils.isEmpty(codecString)) {
                return codecString.split(",");
            }
        }
        return null;
    }

    @Override
    public synchronized int n() {
        // 60 * 1000 = 60000, the HTTP_CONNECTION_TIMEOUT default.
        return isReady() ? values.getAsInteger(SettingsKeys.HTTP_CONNECTION_TIMEOUT) : 60 * 1000;
    }

    @Override
    public synchronized String o() {
        // Example: a stored "!/sd" returns "/sd"; before the store is ready it returns "/".
        return  isReady() ?
                stripNegationPrefix(values.getAsString(SettingsKeys.DESTINATION_PATH)) : "/" ;
    }

    @Override
    public synchronized boolean p() {
        // False until the store is ready and QA_DRM_REFRESH is stored as 1.
        return (isReady() && values.getAsInteger(SettingsKeys.QA_DRM_REFRESH) == 1);
    }

    @Override
    public synchronized ISettings q() {
        // the cell quota starts again from the current value
        pendingValues.put(SettingsKeys.CELL_QUOTA_START, new NetworkComponents().getNetworkStats().getCellularBytesUsed());
        scheduleSave();
        return this;
    }

    @Override
    public synchronized int r() {
        // 30 * 1000 = 30000, the HTTP_SOCKET_TIMEOUT default.
        return isReady() ? values.getAsInteger(SettingsKeys.HTTP_SOCKET_TIMEOUT) : 30 * 1000;
    }

    @Override
    public ISettings refresh() {
        // Not synchronized itself; reloadSettings passes straight to the superclass reload.
        reloadSettings();
        return this;
    }

    @Override
    public synchronized int s() {
        // Falls back to 5, the FAST_PLAY_SEG_COUNT default.
        return (isReady()? values.getAsInteger(SettingsKeys.FAST_PLAY_SEG_COUNT) : 5);
    }

    @Override
    public synchronized boolean t() {
        // False until the store is ready and ASK_ALWAYS is stored as 1.
        return (isReady() && values.getAsInteger(SettingsKeys.ASK_ALWAYS) == 1);
    }

    @Override
    public synchronized boolean u() {
        // Defaults to true when the store is not ready, matching the AUTO_RENEW_DRM_LICENSE
        // default of 1.
        return (!isReady() || values.getAsInteger(SettingsKeys.AUTO_RENEW_DRM_LICENSE) == 1);
    }

    @Override
    public MimeTypeSettingsExt  getMimeTypeSettingsExt() {
        // Casts the filter from createMimeTypeSettings, so it relies on MimeTypeFilter also being
        // a MimeTypeSettingsExt.
        return (MimeTypeSettingsExt)createMimeTypeSettings();
    }

    @Override
    public synchronized ILanguageSettings w() {
        // Builds a new policy on each call; the stored languages string is parsed only once the
        // store is ready.
        ContentFlagPolicy policy = new ContentFlagPolicy(this);
        if (isReady())
        {
            String languages = values.getAsString(SettingsKeys.LANGUAGES_TO_DL);
            policy.parseFlags(languages);
        }
        return policy;
    }

    @Override
    public synchronized int x() {
        // Falls back to 200, the SEG_ERROR_HTTPCODE default.
        return isReady() ? values.getAsInteger(SettingsKeys.SEG_ERROR_HTTPCODE) : 200;
    }

    @Override
    public synchronized int y() {
        // Falls back to 0, the MAX_DOWNLOAD_CONNECTIONS default.
        return isReady() ? values.getAsInteger(SettingsKeys.MAX_DOWNLOAD_CONNECTIONS) : 0;
    }

    @Override
    public synchronized long z() {
        // Before the store is ready this reads the live cellular counter rather than a stored
        // value, so repeated calls can return different numbers.
        return isReady() ? values.getAsLong(SettingsKeys.CELL_QUOTA_START) : new NetworkComponents().getNetworkStats().getCellularBytesUsed();
    }
}
