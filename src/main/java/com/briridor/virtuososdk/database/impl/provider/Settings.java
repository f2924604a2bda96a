package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.ILanguageSettings;
import com.briridor.virtuososdk.client.IMimeTypeSettings;
import com.briridor.virtuososdk.client.ISettings;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IInternalLanguageSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IPersistable;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import ad.provider.ContentSettings;
import app.version.VersionInfo;
import app.virtuoso.bridge.LanguageSettingsExt;
import app.virtuoso.bridge.MimeTypeSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public final class Settings extends ContentSettings implements IInternalSettings, IPersistable, SettingsExt {


    private final RegistryInstance registry;
    private Handler handler;


    @Inject
    public Settings(@Named("ApplicationContext") Context context, @Named("AppAuthority") String authority, RegistryInstance registry) {
        super(context, authority);
        this.registry = registry;
        handler = new Handler(Looper.getMainLooper());
    }

    /** Instances made by getInstance, one per provider authority. */
    private static final Map<String, Settings> instances = new HashMap<>();

    /**
     * The settings of the given provider authority, for code outside the DI graph (the backplane
     * requests). One instance per authority; values are shared through the provider row.
     */
    public static synchronized Settings getInstance(Context context, String authority) {
        Settings settings = instances.get(authority);
        if (settings == null) {
            Context appContext = context.getApplicationContext();
            settings = new Settings(appContext, authority, new RegistryInstance(appContext, authority));
            instances.put(authority, settings);
        }
        return settings;
    }

    /**
     * FLAGS is an integer bit-field used to identify any setting changes when get a callback from the SDK.  The callback provides you with a Bundle that contains
     * and integer "flags" which has its bits set relative to the value of the setting that has changed.  You can use this to determine if you need to read a new config
     * and, if needed, update your config's values.
     * <p>
     * To look for specific flag settings do something like this:
     * <p><blockquote><pre>
     * Bundle b = intent.getExtras();
     * <p>
     * //Check the flags that were passed as interested
     * int flags = b.getInt("flags");
     * if ((flags & Settings.FLAGS.AUDIO_CODECS_TO_DOWNLOAD) == Settings.FLAGS.AUDIO_CODECS_TO_DOWNLOAD)
     * {
     * // data for this key has changed so do something here
     * }
     * </pre></blockquote></p>
     */
    public static final class FLAGS {


        /**
         * Change to the maximum storage setting.
         */
        public static final int MAX_STORAGE = 0x00000001;

        /**
         * Change to headroom setting.
         */
        public static final int HEADROOM = 0x00000002;

        /**
         * Change to battery threshold setting.
         */
        public static final int BATTERY_THRESHOLD = 0x00000010;

        /**
         * Change to cellular data quota setting.
         */
        public static final int CELL_DATA_QUOTA = 0x00000008;

        /**
         * Change cellular start quota setting in the case the date changes through clearing the
         * cellular quota.
         */
        public static final int CELL_QUOTA_START = 0x00000004;

        /**
         * Change to destination path setting.
         */
        public static final int DESTINATION_PATH = 0x00000020;

        /**
         * Change to the interval for which the progress listener is updated.
         */
        public static final int PROGRESS_UPDATE_TIME = 0x00000200;

        /**
         * Change to the "percent complete" when the progress listener in updated.
         */
        public static final int PROGRESS_UPDATE_PERCENT = 0x00000100;

        /**
         * Change that specifies global HTTP request headers to use for network requests.
         */
        public static final int GLOBAL_HTTP_HEADERS = 0x00000400;

        /**
         * Change to the HTTP socket timeout setting.
         */
        public static final int HTTP_SOCKET_TIMEOUT = 0x00000800;

        /**
         * Change to the HTTP connection timeout setting.
         */
        public static final int HTTP_CONNECTION_TIMEOUT = 0x00002000;

        /**
         * Change to the download throttle setting.
         */
        public static final int THROTTLE_DOWNLOAD = 0x00001000;

        /**
         * Change to the maximum consecutive segment errors to allow before failing
         * an asset download.
         */
        public static final int SEGMENTS_MAX_ERRORS = 0x00008000;

        /**
         * Change to the audio codecs to download.
         */
        public static final int AUDIO_CODECS_TO_DOWNLOAD = 0x00400000;
        /**
         * Change the maximum concurrent download connections
         */
        public static final int MAX_DOWNLOAD_CONNECTIONS = 0x00200000;

        /**
         * Change to the segment error HTTP code setting.
         */
        public static final int SEGMENT_ERROR_HTTP_CODE = 0x00040000;

        /**
         * Change to the always permission setting.
         */
        public static final int ALWAYS_REQUEST_PERMISSION = 0x00080000;

        /**
         * Change to notification removal on pause setting.
         */
        public static final int NOTIFICATION_ON_PAUSE = 0x00800000;

        /**
         * Change to auto renewal of DRM licensing setting.
         */
        public static final int AUTOMATIC_DRM_LICENSE_RENEWAL = 0x02000000;

        /**
         * Change to the language enable flags for downloading via automatic renditions.
         */
        public static final int LANGUAGES_TO_DOWNLOAD = 0x04000000;

        /**
         * Change to mime type automatic segment download setting.
         */
        public static final int MIME_TYPE_SETTINGS = 0x08000000;

        /**
         * Change to QA DRM refresh.
         */
        public static final int QA_10MIN_DRM_REFRESH = 0x20000000;

        /**
         * Change to the HTTP 401 external lock setting.
         */
        public static final int HTTP_401_EXTERNAL_LOCK = 0x40000000;

        /**
         * Change to all DRM string properties.
         */
        public static final int DRM_STRING_PROPERTIES = 0x00000040;

        /**
         * Change to DRM platform security level.
         */
        public static final int DRM_SECURITY_LEVEL = 0x00000080;

        /**
         * Contains a change to whether or not assets should be placed in `AssetStatus.Error` mode when a DRM licence is denied.
         */
        public static final int ASSET_DENIED_ON_DRM_FAIL = 0x80000000;

        /**
         * Number of segments to fetch when preemptively looking-up resources prior to playback.
         */
        public static final int PELVARA_COUNT = 0x10000000;

        private FLAGS() {
            // Private to prevent instantiation
        }
    }

    static Uri buildSettingsUri(String authority) {
        return Uri.parse("content://" + authority + "/settings");
    }


    /**
     * Coalesces bursts of setter calls into one save. Every pending callback on the handler is
     * dropped and a single save is posted 200 ms later on the main looper, so ten setters in a row
     * cause one write and one broadcast.
     */
    private void schedulePersist() {
        // Null clears every callback and message on this handler. This only works because this
        // handler is used for nothing but the deferred save.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread. It takes this object's lock through the synchronized
                // saveChanges.
                saveChanges(mContext);
            }
        }, 200);
    }

    void reloadSettings() {
        reload();
    }


    /**
     * Builds the bit-field sent with the SETTING_CHANGED broadcast. Each pending value in
     * mUpdateValues is compared with the stored value, and the setting's FLAGS bit is set only if
     * the value differs. A result of 0 means nothing is written or broadcast.
     */
    private synchronized int computeChangeFlags() {
        int changeFlags = 0;

        if (mUpdateValues.containsKey(Columns.CELL_QUOTA_START)) {
            long val = mUpdateValues.getAsLong(Columns.CELL_QUOTA_START);
            // Compares against the getter, not mContentValues directly. While settings are not
            // loaded, the getter returns its built-in fallback, here the current clock time in
            // seconds.
            if (val != getCellularDataQuotaStart()) {
                changeFlags |= FLAGS.CELL_QUOTA_START;
            }
        } else {
            mUpdateValues.remove(Columns.CELL_QUOTA_START);
        }

        if (mUpdateValues.containsKey(Columns.MAX_STORAGE)) {
            long val = mUpdateValues.getAsLong(Columns.MAX_STORAGE);
            if (val != getMaxStorageAllowed()) {
                changeFlags |= FLAGS.MAX_STORAGE;
            }
        } else {
            mUpdateValues.remove(Columns.MAX_STORAGE);
        }

        if (mUpdateValues.containsKey(Columns.CELL_DATA_QUOTA)) {
            long val = mUpdateValues.getAsLong(Columns.CELL_DATA_QUOTA);
            if (val != getCellularDataQuota()) {
                changeFlags |= FLAGS.CELL_DATA_QUOTA;
            }
        } else {
            mUpdateValues.remove(Columns.CELL_DATA_QUOTA);
        }

        if (mUpdateValues.containsKey(Columns.DESTINATION_PATH)) {
            String val = mUpdateValues.getAsString(Columns.DESTINATION_PATH);
            // getDestinationPath strips the leading "!". A pending "!/data/x" compared with a
            // stored "!/data/x" is therefore tested as "!/data/x" against "/data/x".
            if (!val.equals(getDestinationPath())) {
                changeFlags |= FLAGS.DESTINATION_PATH;
            }
        } else {
            mUpdateValues.remove(Columns.DESTINATION_PATH);
        }

        if (mUpdateValues.containsKey(Columns.HEADROOM)) {
            long val = mUpdateValues.getAsLong(Columns.HEADROOM);
            if (val != getHeadroom()) {
                changeFlags |= FLAGS.HEADROOM;
            }
        } else {
            mUpdateValues.remove(Columns.HEADROOM);
        }

        if (mUpdateValues.containsKey(Columns.PROGRESS_UPDATE_TIME)) {
            long val = mUpdateValues.getAsLong(Columns.PROGRESS_UPDATE_TIME);
            if (val != getProgressUpdateByTime()) {
                changeFlags |= FLAGS.PROGRESS_UPDATE_TIME;
            }
        } else {
            mUpdateValues.remove(Columns.PROGRESS_UPDATE_TIME);
        }

        if (mUpdateValues.containsKey(Columns.PROGRESS_UPDATE_PERCENT)) {
            int val = mUpdateValues.getAsInteger(Columns.PROGRESS_UPDATE_PERCENT);
            if (val != getProgressUpdateByPercent()) {
                changeFlags |= FLAGS.PROGRESS_UPDATE_PERCENT;
            }
        } else {
            mUpdateValues.remove(Columns.PROGRESS_UPDATE_PERCENT);
        }

        // Null is a valid value here: loadDefaults and resetGlobalRequestHeaders store null, so
        // both sides are checked for null before equals. An unchanged value is dropped from the
        // pending set.
        if (mUpdateValues.containsKey(Columns.GLOBAL_HTTP_HEADERS)) {
            String temp = mUpdateValues.getAsString(Columns.GLOBAL_HTTP_HEADERS);
            String temp1 = mContentValues.getAsString(Columns.GLOBAL_HTTP_HEADERS);
            if ((temp == null && temp1 != null)
                    || (temp != null && temp1 == null)
                    || (temp != null && temp1 != null && !temp.equals(temp1)))
                changeFlags |= FLAGS.GLOBAL_HTTP_HEADERS;
            else
                mUpdateValues.remove(Columns.GLOBAL_HTTP_HEADERS);
        }

        if (mUpdateValues.containsKey(Columns.HTTP_SOCKET_TIMEOUT)) {
            long val = mUpdateValues.getAsLong(Columns.HTTP_SOCKET_TIMEOUT);
            if (val != getHTTPSocketTimeout()) {
                changeFlags |= FLAGS.HTTP_SOCKET_TIMEOUT;
            }
        } else {
            mUpdateValues.remove(Columns.HTTP_SOCKET_TIMEOUT);
        }

        if (mUpdateValues.containsKey(Columns.HTTP_CONNECTION_TIMEOUT)) {
            long val = mUpdateValues.getAsLong(Columns.HTTP_CONNECTION_TIMEOUT);
            if (val != getHTTPConnectionTimeout()) {
                changeFlags |= FLAGS.HTTP_CONNECTION_TIMEOUT;
            }
        } else {
            mUpdateValues.remove(Columns.HTTP_CONNECTION_TIMEOUT);
        }

        if (mUpdateValues.containsKey(Columns.BATTERY_THRESHOLD)) {
            int val = mUpdateValues.getAsInteger(Columns.BATTERY_THRESHOLD);
            // Auto-unboxing the stored Integer means a missing stored value throws a
            // NullPointerException here.
            if (val != mContentValues.getAsInteger(Columns.BATTERY_THRESHOLD)) {
                changeFlags |= FLAGS.BATTERY_THRESHOLD;
            }
        } else {
            mUpdateValues.remove(Columns.BATTERY_THRESHOLD);
        }

        if (mUpdateValues.containsKey(Columns.THROTTLE_DOWNLOAD)) {
            int val = mUpdateValues.getAsInteger(Columns.THROTTLE_DOWNLOAD);
            if (val != mContentValues.getAsInteger(Columns.THROTTLE_DOWNLOAD)) {
                changeFlags |= FLAGS.THROTTLE_DOWNLOAD;
            }
        } else {
            mUpdateValues.remove(Columns.THROTTLE_DOWNLOAD);
        }

        if (mUpdateValues.containsKey(Columns.SEGMENTS_MAX_ERRORS)) {
            int val = mUpdateValues.getAsInteger(Columns.SEGMENTS_MAX_ERRORS);
            if (val != mContentValues.getAsInteger(Columns.SEGMENTS_MAX_ERRORS)) {
                changeFlags |= FLAGS.SEGMENTS_MAX_ERRORS;
            }
        } else {
            mUpdateValues.remove(Columns.SEGMENTS_MAX_ERRORS);
        }

        if (mUpdateValues.containsKey(Columns.SEGMENT_ERROR_HTTP_CODE)) {
            int val = mUpdateValues.getAsInteger(Columns.SEGMENT_ERROR_HTTP_CODE);
            if (val != mContentValues.getAsInteger(Columns.SEGMENT_ERROR_HTTP_CODE)) {
                changeFlags |= FLAGS.SEGMENT_ERROR_HTTP_CODE;
            }
        } else {
            mUpdateValues.remove(Columns.SEGMENT_ERROR_HTTP_CODE);
        }

        if (mUpdateValues.containsKey(Columns.ALWAYS_REQUEST_PERMISSION)) {
            int val = mUpdateValues.getAsInteger(Columns.ALWAYS_REQUEST_PERMISSION);
            if (val != mContentValues.getAsInteger(Columns.ALWAYS_REQUEST_PERMISSION)) {
                changeFlags |= FLAGS.ALWAYS_REQUEST_PERMISSION;
            }
        } else {
            mUpdateValues.remove(Columns.ALWAYS_REQUEST_PERMISSION);
        }

        if (mUpdateValues.containsKey(Columns.MAX_DOWNLOAD_CONNECTIONS)) {
            int val = mUpdateValues.getAsInteger(Columns.MAX_DOWNLOAD_CONNECTIONS);
            if (val != mContentValues.getAsInteger(Columns.MAX_DOWNLOAD_CONNECTIONS)) {
                changeFlags |= FLAGS.MAX_DOWNLOAD_CONNECTIONS;
            }
        } else {
            mUpdateValues.remove(Columns.MAX_DOWNLOAD_CONNECTIONS);
        }

        if (mUpdateValues.containsKey(Columns.AUDIO_CODECS_TO_DOWNLOAD)) {
            String val = mUpdateValues.getAsString(Columns.AUDIO_CODECS_TO_DOWNLOAD);
            if (!val.equals(mContentValues.getAsString(Columns.AUDIO_CODECS_TO_DOWNLOAD))) {
                changeFlags |= FLAGS.AUDIO_CODECS_TO_DOWNLOAD;
            }
        } else {
            mUpdateValues.remove(Columns.AUDIO_CODECS_TO_DOWNLOAD);
        }

        if (mUpdateValues.containsKey(Columns.NOTIFICATION_ON_PAUSE)) {
            Integer val = mUpdateValues.getAsInteger(Columns.NOTIFICATION_ON_PAUSE);
            if (!val.equals(mContentValues.getAsInteger(Columns.NOTIFICATION_ON_PAUSE))) {
                changeFlags |= FLAGS.NOTIFICATION_ON_PAUSE;
            }
        } else {
            mUpdateValues.remove(Columns.NOTIFICATION_ON_PAUSE);
        }

        if (mUpdateValues.containsKey(Columns.AUTO_RENEW_DRM_LICENSE)) {
            int val = mUpdateValues.getAsInteger(Columns.AUTO_RENEW_DRM_LICENSE);
            if (val != mContentValues.getAsInteger(Columns.AUTO_RENEW_DRM_LICENSE)) {
                changeFlags |= FLAGS.AUTOMATIC_DRM_LICENSE_RENEWAL;
            }
        } else {
            mUpdateValues.remove(Columns.AUTO_RENEW_DRM_LICENSE);
        }

        // For this key and the ones below it, an unchanged pending value is removed from
        // mUpdateValues rather than written back.
        if (mUpdateValues.containsKey(Columns.LANGUAGES_TO_DOWNLOAD)) {
            String val = mUpdateValues.getAsString(Columns.LANGUAGES_TO_DOWNLOAD);
            if (!val.equals(mContentValues.getAsString(Columns.LANGUAGES_TO_DOWNLOAD))) {
                changeFlags |= FLAGS.LANGUAGES_TO_DOWNLOAD;
            } else {
                mUpdateValues.remove(Columns.LANGUAGES_TO_DOWNLOAD);
            }
        }

        if (mUpdateValues.containsKey(Columns.MIME_TYPE_SETTINGS)) {
            String val = mUpdateValues.getAsString(Columns.MIME_TYPE_SETTINGS);
            if (!val.equals(mContentValues.getAsString(Columns.MIME_TYPE_SETTINGS))) {
                changeFlags |= FLAGS.MIME_TYPE_SETTINGS;
            } else {
                mUpdateValues.remove(Columns.MIME_TYPE_SETTINGS);
            }
        }

        if (mUpdateValues.containsKey(Columns.QA_10MIN_DRM_REFRESH)) {
            String val = mUpdateValues.getAsString(Columns.QA_10MIN_DRM_REFRESH);
            if (!val.equals(mContentValues.getAsString(Columns.QA_10MIN_DRM_REFRESH))) {
                changeFlags |= FLAGS.QA_10MIN_DRM_REFRESH;
            } else {
                mUpdateValues.remove(Columns.QA_10MIN_DRM_REFRESH);
            }
        }

        // intValue() on both sides throws if either the pending or the stored count is null.
        if
        (
                mUpdateValues.containsKey(Columns.PELVARA_SEGMENTS_COUNT) &&
                        mUpdateValues.getAsInteger(Columns.PELVARA_SEGMENTS_COUNT).intValue() != mContentValues.getAsInteger(Columns.PELVARA_SEGMENTS_COUNT).intValue()
        )
            changeFlags |= FLAGS.PELVARA_COUNT;

        if (mUpdateValues.containsKey(Columns.HTTP_401_EXTERNAL_LOCK)) {
            Integer val = mUpdateValues.getAsInteger(Columns.HTTP_401_EXTERNAL_LOCK);
            if (!val.equals(mContentValues.getAsInteger(Columns.HTTP_401_EXTERNAL_LOCK))) {
                changeFlags |= FLAGS.HTTP_401_EXTERNAL_LOCK;
            } else {
                mUpdateValues.remove(Columns.HTTP_401_EXTERNAL_LOCK);
            }
        }

        if (mUpdateValues.containsKey(Columns.DRM_FAIL_ASSET)) {
            Integer val = mUpdateValues.getAsInteger(Columns.DRM_FAIL_ASSET);
            if (!val.equals(mContentValues.getAsInteger(Columns.DRM_FAIL_ASSET))) {
                changeFlags |= FLAGS.ASSET_DENIED_ON_DRM_FAIL;
            } else {
                mUpdateValues.remove(Columns.DRM_FAIL_ASSET);
            }
        }

        if (mUpdateValues.containsKey(Columns.DRM_STRING_PROPERTIES)) {
            String val = mUpdateValues.getAsString(Columns.DRM_STRING_PROPERTIES);
            String precheck = mContentValues.getAsString(Columns.DRM_STRING_PROPERTIES);
            if (!val.equals(precheck)) {
                changeFlags |= FLAGS.DRM_STRING_PROPERTIES;
            } else {
                mUpdateValues.remove(Columns.DRM_STRING_PROPERTIES);
            }
        }

        if (mUpdateValues.containsKey(Columns.DRM_SESSION_SECURITY_LEVEL)) {
            String val = mUpdateValues.getAsString(Columns.DRM_SESSION_SECURITY_LEVEL);
            String precheck = mContentValues.getAsString(Columns.DRM_SESSION_SECURITY_LEVEL);
            if (!val.equals(precheck)) {
                changeFlags |= FLAGS.DRM_SECURITY_LEVEL;
            } else {
                mUpdateValues.remove(Columns.DRM_SESSION_SECURITY_LEVEL);
            }
        }

        return changeFlags;
    }

    public static final class Columns {

        /**
         * Constructor
         */
        private Columns() {
            // cannot be instantiated
        }

        /**
         * The unique ID for a row.
         * <P>Type: INTEGER (long)</P>
         */
        public static final String _ID = "_id";

        /**
         * The maximum amount of storage (in MB) that may be used by the SDK to save downloaded assets. Set to -1 for no limit set.
         * <P>Type: INTEGER  (long)</P>
         */
        public static final String MAX_STORAGE = "maxStorage";

        /**
         * The percentage of battery charge remaining, below which the SDK will not
         * download. This value must be expressed as a percentage, whole numbers only. A value of 0 indicates a desire to perform the operation irrespective of battery charge. Useful for testing.
         * <P>Type: INTEGER</P>
         */
        public static final String BATTERY_THRESHOLD = "batteryThreshold";

        /**
         * The amount of cellular data, in MB, that can be used before downloads are paused. Downloads will resume on a new quota period when the next cellular connection is detected after the beginning of a new quota period unless quota is reset
         * or increased.  Set to -1 for no limit.
         * <P>Type: INTEGER  (long)</P>
         */
        public static final String CELL_DATA_QUOTA = "cellQuota";

        /**
         * The start of the cellular quota period, in seconds.
         * <P>Type: INTEGER  (long)</P>
         */
        public static final String CELL_QUOTA_START = "cellQuotaStart";

        /**
         * The location where the SDK will store downloaded assets. An absolute path is stored
         * with a leading "!".
         * <p/>
         * <P>Type: TEXT</P>
         */
        public static final String DESTINATION_PATH = "destinationPath";

        /**
         * The amount available in storage that must remain free after the SDK completes its work. This value is expressed in MB.
         * <P>Type: INTEGER  (long)</P>
         */
        public static final String HEADROOM = "headroom";

        /**
         * This value indicates the minimum period of time before a progress listener
         * is updated. This value prevents updates occurring too quickly. This value is expressed
         * in milliseconds.
         * <P>Type: INTEGER  (long)</P>
         */
        public static final String PROGRESS_UPDATE_TIME = "progressUpdateTime";

        /**
         * This value indicates the minimum change in percent complete of an asset before a progress listener
         * is updated. This value prevents updates occurring too quickly. Defaults to 1.
         * <P>Type: INTEGER</P>
         */
        public static final String PROGRESS_UPDATE_PERCENT = "progressUpdatePercent";

        /**
         * This value indicates the quantity of progress updates sent per segment
         * of an asset.  This value prevents updates occurring too quickly. Using "0" will send progress updates for every possible update.
         * Using something like "10" will send a maximum of 10 updates per segment of an asset.
         * <P>Type: INTEGER</P>
         */
        public static final String PROGRESS_UPDATE_SEGMENT = "progressUpdateSegment";
        /**
         * Global HTTP request headers to use for network requests.
         * <p/>
         * <P>Type: TEXT, in the form of a JSON object holding a "headers" array</P>
         */
        public static final String GLOBAL_HTTP_HEADERS = "httpHeaders";

        /**
         * The socket and connection timeouts, in milliseconds, for HTTP downloads.
         */
        public static final String HTTP_SOCKET_TIMEOUT = "httpSocketTimeout";

        public static final String HTTP_CONNECTION_TIMEOUT = "httpConnTimeout";

        /**
         * The throttle for downloading media. This value must be expressed as a percentage, from 1 to 100.
         * <P>Type: INTEGER</P>
         */
        public static final String THROTTLE_DOWNLOAD = "throttleDownload";

        /**
         * Sets the number of segment errors when downloading that will stop an asset download and set the status of the asset to failed.
         * <P>Type: INTEGER </P>
         */
        public static final String SEGMENTS_MAX_ERRORS = "segsMaxDownloadErrors";

        /**
         * Sets the http response code if a segment fails to download.
         * <P>Type: INTEGER</P>
         */
        public static final String SEGMENT_ERROR_HTTP_CODE = "segErrorHttpCode";

        /**
         * Boolean flag indicating that the app must always present the dialog to request permission from the user to perform operations that would otherwise be governed by
         * cellular quota and data usage rules.
         * <p/>
         * <P>Type: INTEGER (1 for true, 0 for false)</P>
         */
        public static final String ALWAYS_REQUEST_PERMISSION = "alwaysRequestPermission";

        /**
         * Flag indicates that an application should notifications on pause downloads,
         * and should restore notifications for such downloads if necessary when starting.
         * <p> Defaults to on.
         * <P>Type: INTEGER 1 = on, 0 = off</P>
         */
        public static final String NOTIFICATION_ON_PAUSE = "pauseNotifications";

        /**
         * Boolean flag, when set to 1 (default), indicates that DRM licenses should be automatically renewed.  If set to 0 disables this behavior.
         * <p/>
         * <P>Type: INTEGER (1 for true, 0 for false)</P>
         */
        public static final String AUTO_RENEW_DRM_LICENSE = "autoRenewDrmLicense";

        /**
         * defines the codecs to download
         * <p/>
         * <P>Type: TEXT, maybe the be delimited by commas if multiple codecs are supplied
         */
        public static final String AUDIO_CODECS_TO_DOWNLOAD = "audioCodecsToDL";
        /** Video codecs to download, comma-joined (the settings table's videoCodecsToDL column). */
        public static final String VIDEO_CODECS_TO_DOWNLOAD = "videoCodecsToDL";

        /**
         * Defines the maximum number of segments allowed to be downloading at any one time.
         * Set to 0 for the system be determine this for us.
         */
        public static final String MAX_DOWNLOAD_CONNECTIONS = "maxDownloadConnections";

        /**
         * This is a JSON object with information about languages to download
         */
        public static final String LANGUAGES_TO_DOWNLOAD = "langToDL";

        /**
         * This is a JSON object with information about mime types to download as data segments
         */
        public static final String MIME_TYPE_SETTINGS = "mimeTypeSettings";

        /**
         * QA flag for a 10 minute DRM refresh.
         */
        public static final String QA_10MIN_DRM_REFRESH = "qaDRMRefresh";

        /**
         * Set to true allows setting http 401 response code to also be an access denied response code
         * <P>Type: INTEGER - 1 for true and 0 for false</P>
         */
        public static final String HTTP_401_EXTERNAL_LOCK = "externalLock";

        /**
         * Defines the number of segments to download prior to playing.
         */
        public static final String PELVARA_SEGMENTS_COUNT = "pelvaraCount";

        /**
         * Causes assets to be placed in `AssetStatus.Error` mode when a DRM licence is denied.
         * * <P>Type: INTEGER - 1 for true and 0 for false</P>
         */
        public static final String DRM_FAIL_ASSET = "drmFailAsset";

        /**
         * Stores any number of platform-specific DRM properties which should be passed into the DRM sessions.  See `MediaDrm.getPropertyString()` for more details.
         */
        public static final String DRM_STRING_PROPERTIES = "drmProperties";

        /**
         * Integer representing the DRM session security level to be used in SDK's DRM session(s).
         */
        public static final String DRM_SESSION_SECURITY_LEVEL = "drmSecLevel";

        public static final String SUBSCRIPTIONS_CAN_AUTO_DELETE = "subsCanDelete";

        public static final String SUBSCRIPTIONS_MAX_BITRATE = "subsMaxBitrate";

        public static final String SUBSCRIPTIONS_MAX_EPISODES = "subsMaxEpisodes";

        /**
         * The update flags bitmask
         */
        public static final String UPDATE_FLAGS = "update_flags";

        public static String[] FULL_PROJECTION() {
            return new String[]{
                    _ID,
                    MAX_STORAGE,
                    BATTERY_THRESHOLD,
                    CELL_DATA_QUOTA,
                    CELL_QUOTA_START,
                    DESTINATION_PATH,
                    HEADROOM,
                    PROGRESS_UPDATE_TIME,
                    PROGRESS_UPDATE_PERCENT,
                    PROGRESS_UPDATE_SEGMENT,
                    GLOBAL_HTTP_HEADERS,
                    HTTP_SOCKET_TIMEOUT,
                    HTTP_CONNECTION_TIMEOUT,
                    THROTTLE_DOWNLOAD,
                    SEGMENTS_MAX_ERRORS,
                    SEGMENT_ERROR_HTTP_CODE,
                    ALWAYS_REQUEST_PERMISSION,
                    MAX_DOWNLOAD_CONNECTIONS,
                    AUDIO_CODECS_TO_DOWNLOAD,
                    VIDEO_CODECS_TO_DOWNLOAD,
                    NOTIFICATION_ON_PAUSE,
                    AUTO_RENEW_DRM_LICENSE,
                    LANGUAGES_TO_DOWNLOAD,
                    MIME_TYPE_SETTINGS,
                    QA_10MIN_DRM_REFRESH,
                    HTTP_401_EXTERNAL_LOCK,
                    PELVARA_SEGMENTS_COUNT,
                    DRM_FAIL_ASSET,
                    DRM_STRING_PROPERTIES,
                    DRM_SESSION_SECURITY_LEVEL
            };
        }
    }


    /// Determines if the destination path string has a character prepended to represent that the path is absolute
    /// - parameter path: The path to to parse
    /// - returns: true if the path has the first character
    public static boolean pathIsAbsolute(String path) {
        return !(TextUtils.isEmpty(path)) && path.startsWith("!");
    }

    /// Removes the character identifying that the path is absolute.
    /// - parameter path: the path to remove the first character from
    /// - returns: the modified path
    public static String stripFlagFromDestinationPath(String path) {
        // Null and empty input are returned unchanged. Only one leading "!" is removed: "!/a"
        // becomes "/a".
        if (!TextUtils.isEmpty(path) && path.startsWith("!")) {
            return path.substring(1);
        } else {
            return path;
        }
    }

    /**
     * Defines keys used to configure progress updates
     */
    public static final class ProgressConfig {

        /**
         * Signifies that progress updates will occur at the location of the specified percent complete.
         */
        public static final String PROGRESS_UPDATE_PERCENT = "virtuososdk.progressupdate.onPercent";

        /**
         * Signifies that progress updates will occur at the location of the specified time. Time
         * is set in milliseconds.
         */
        public static final String PROGRESS_UPDATE_TIME = "virtuososdk.progressupdate.onMillisecond";

        private ProgressConfig() {
        }
    }

    // Puts the default value of every setting into the pending updates.
    @Override
    protected synchronized void loadDefaults() {
        // The quota period starts now, in seconds, from the injected clock.
        mUpdateValues.put(Columns.CELL_QUOTA_START, new VirtuosoDIClockHelper().getClock().timeInSeconds());
        // 5 * 1024 = 5120 MB.
        mUpdateValues.put(Columns.MAX_STORAGE, 5 * 1024L);
        mUpdateValues.put(Columns.BATTERY_THRESHOLD, 50);
        mUpdateValues.put(Columns.CELL_DATA_QUOTA, 100L);
        mUpdateValues.put(Columns.DESTINATION_PATH, "/");
        mUpdateValues.put(Columns.HEADROOM, 1024L);
        mUpdateValues.put(Columns.PROGRESS_UPDATE_TIME, 3000L);
        mUpdateValues.put(Columns.PROGRESS_UPDATE_PERCENT, 1);
        mUpdateValues.put(Columns.PROGRESS_UPDATE_SEGMENT, 10);
        mUpdateValues.putNull(Columns.GLOBAL_HTTP_HEADERS);
        mUpdateValues.put(Columns.HTTP_SOCKET_TIMEOUT, 30000);
        mUpdateValues.put(Columns.HTTP_CONNECTION_TIMEOUT, 60000);
        mUpdateValues.put(Columns.THROTTLE_DOWNLOAD, 1);
        mUpdateValues.put(Columns.SEGMENTS_MAX_ERRORS, 0);
        // HTTP_OK, 200.
        mUpdateValues.put(Columns.SEGMENT_ERROR_HTTP_CODE, HttpURLConnection.HTTP_OK);
        mUpdateValues.put(Columns.ALWAYS_REQUEST_PERMISSION, 0);
        mUpdateValues.put(Columns.MAX_DOWNLOAD_CONNECTIONS, 0);
        mUpdateValues.put(Columns.AUDIO_CODECS_TO_DOWNLOAD, "");
        mUpdateValues.put(Columns.AUTO_RENEW_DRM_LICENSE, 1);
        mUpdateValues.put(Columns.NOTIFICATION_ON_PAUSE, 1);
        mUpdateValues.put(Columns.LANGUAGES_TO_DOWNLOAD, "");
        mUpdateValues.put(Columns.MIME_TYPE_SETTINGS, "");
        mUpdateValues.put(Columns.QA_10MIN_DRM_REFRESH, 0);
        mUpdateValues.put(Columns.PELVARA_SEGMENTS_COUNT, 5);
        mUpdateValues.put(Columns.DRM_FAIL_ASSET, 0);
        mUpdateValues.put(Columns.DRM_STRING_PROPERTIES, "");
        // -1 is the stored value for "no explicit security level".
        mUpdateValues.put(Columns.DRM_SESSION_SECURITY_LEVEL, -1);
    }


    @Override
    public synchronized boolean destinationPathIsAbsolute() {
        if (!isLoaded()) {
            return false;
        }
        // Reads the raw stored value, since the "!" marker is stripped by getDestinationPath.
        String dPath = mContentValues.getAsString(Columns.DESTINATION_PATH);
        return pathIsAbsolute(dPath);
    }


    @Override
    public synchronized String[] getAudioCodecsToDownload() {
        if (!isLoaded()) {
            return null;
        }
        // Stored as a comma-joined string. For example, "aac,ec-3" gives {"aac", "ec-3"}. An empty
        // or missing string gives null, not an empty array.
        String codecs = mContentValues.getAsString(Columns.AUDIO_CODECS_TO_DOWNLOAD);
        String[] result = null;
        if (!TextUtils.isEmpty(codecs)) {
            result = codecs.split(",");
        }
        return result;
    }


    @Override
    public synchronized boolean getAuthenticationErrorAsExternalLock() {
        if (!isLoaded()) {
            return false;
        }
        // Auto-unboxing: a missing stored value throws instead of returning false.
        return mContentValues.getAsInteger(Columns.HTTP_401_EXTERNAL_LOCK) == 1;
    }

    // Smallest headroom that may be stored
    private static long minimumHeadroom = 500L;


    @Override
    public synchronized float getBatteryThreshold() {
        // The stored value is a whole percent. For example, 50 gives 0.5.
        return isLoaded() ? ((float) mContentValues.getAsInteger(Columns.BATTERY_THRESHOLD) / 100) : 0.5f;
    }

    @Override
    public synchronized int getBatteryThresholdAsInt() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.BATTERY_THRESHOLD) : 50;
    }

    @Override
    public synchronized long getCellularDataQuota() {
        return isLoaded() ? mContentValues.getAsLong(Columns.CELL_DATA_QUOTA) : 100L;

    }

    @Override
    public synchronized long getCellularDataQuotaStart() {
        // While not loaded, the fallback is the current time, so repeated calls can return
        // different values.
        return isLoaded() ? mContentValues.getAsLong(Columns.CELL_QUOTA_START) : new VirtuosoDIClockHelper().getClock().timeInSeconds();
    }


    @Override
    public synchronized String getDestinationPath() {
        return isLoaded() ? stripFlagFromDestinationPath(mContentValues.getAsString(Columns.DESTINATION_PATH)) : "/";
    }

    @Override
    public synchronized int getDownloadThrottle() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.THROTTLE_DOWNLOAD) : 1;
    }


    @Override
    public synchronized int getDrmSecurityLevel() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.DRM_SESSION_SECURITY_LEVEL) : -1;
    }


    @Override
    public synchronized boolean getErrorAssetOnDRMFail() {
        if (!isLoaded()) {
            return false;
        }
        return mContentValues.getAsInteger(Columns.DRM_FAIL_ASSET) == 1;
    }


    @Override
    public synchronized int getPelvaRaSegmentCount() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.PELVARA_SEGMENTS_COUNT) : 5;
    }


    @Override
    public synchronized Bundle getGlobalRequestHeaders() {
        return isLoaded() ? parseGlobalRequestHeaders(mContentValues.getAsString(Columns.GLOBAL_HTTP_HEADERS)) : null;
    }


    @Override
    public synchronized int getHTTPConnectionTimeout() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.HTTP_CONNECTION_TIMEOUT) : 60000;

    }


    @Override
    public synchronized int getHTTPSocketTimeout() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.HTTP_SOCKET_TIMEOUT) : 30000;
    }


    @Override
    public synchronized long getHeadroom() {
        // The fallback of 1024 already meets the minimum. Only a stored value below 500 takes the
        // branch.
        long headroom = isLoaded() ? mContentValues.getAsLong(Columns.HEADROOM) : 1024L;
        if (headroom < minimumHeadroom) {
            headroom = minimumHeadroom;
            // a stored headroom below the minimum is replaced with the minimum
            this.setHeadroom(headroom);
            schedulePersist();
        }
        return headroom;
    }


    @Override
    public IInternalLanguageSettings getInternalLanguageSettings() {
        // The cast relies on getLanguageSettings always building a LanguageSettings, which
        // implements the internal interface.
        return (IInternalLanguageSettings) this.getLanguageSettings();
    }

    @Override
    public IInternalMimeTypeSettings getInternalMimeSettings() {
        // The cast relies on getMimeTypeSettings always building a MimeTypeSettings.
        return (IInternalMimeTypeSettings) this.getMimeTypeSettings();
    }


    @Override
    public synchronized LanguageSettingsExt getLanguageSettings() {
        // A new object is built on every call. Before load it stays uninitialized rather than
        // being null.
        LanguageSettings l = new LanguageSettings(this);
        if (isLoaded()) {
            l.initialize(mContentValues.getAsString(Columns.LANGUAGES_TO_DOWNLOAD));
        }
        return l;
    }


    @Override
    public synchronized int getMaxDownloadConnections() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.MAX_DOWNLOAD_CONNECTIONS) : 0;
    }


    @Override
    public synchronized int getMaxPermittedSegmentErrors() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.SEGMENTS_MAX_ERRORS) : 0;
    }


    @Override
    public synchronized long getMaxStorageAllowed() {
        return isLoaded() ? mContentValues.getAsLong(Columns.MAX_STORAGE) : 5 * 1024L;
    }


    @Override
    public synchronized MimeTypeSettingsExt getMimeTypeSettings() {
        MimeTypeSettings m = new MimeTypeSettings(this);
        if (isLoaded()) {
            String s = mContentValues.getAsString(Columns.MIME_TYPE_SETTINGS);
            // An empty stored string leaves the object uninitialized rather than parsing "".
            if (!TextUtils.isEmpty(s)) {
                m.initialize(s);
            }
        }
        return m;
    }


    @Override
    public synchronized Map<String, String> getPlatformDRMProperties() {
        if (isLoaded()) {
            String val = mContentValues.getAsString(Columns.DRM_STRING_PROPERTIES);
            if (!TextUtils.isEmpty(val)) {
                return new DrmPropertySettings(val).getProperties();
            }
        }

        // A fresh, empty, mutable map when nothing is stored or settings are not loaded. Callers
        // never get null.
        return new HashMap<>();
    }


    @Override
    public synchronized int getProgressUpdateByPercent() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.PROGRESS_UPDATE_PERCENT) : 1;
    }


    @Override
    public synchronized long getProgressUpdateByTime() {
        return isLoaded() ? mContentValues.getAsLong(Columns.PROGRESS_UPDATE_TIME) : 3000;
    }


    @Override
    public synchronized int getProgressUpdatesPerSegment() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.PROGRESS_UPDATE_SEGMENT) : 10;
    }


    @Override
    public synchronized boolean getRemoveNotificationOnPause() {
        // Defaults to true while not loaded, matching the stored default of 1.
        return !isLoaded() || mContentValues.getAsInteger(Columns.NOTIFICATION_ON_PAUSE) == 1;
    }


    @Override
    public synchronized int getSegmentErrorHttpCode() {
        return isLoaded() ? mContentValues.getAsInteger(Columns.SEGMENT_ERROR_HTTP_CODE) : HttpURLConnection.HTTP_OK;
    }


    @Override
    public synchronized boolean isAutomaticDrmLicenseRenewalEnabled() {
        // Defaults to true while not loaded, matching the stored default of 1.
        return !isLoaded() || mContentValues.getAsInteger(Columns.AUTO_RENEW_DRM_LICENSE) == 1;
    }


    @Override
    public void persist() {
        // Saves immediately on the calling thread. A save already queued by schedulePersist still
        // runs later, but finds nothing changed unless new updates arrived.
        saveChanges(mContext);
    }


    @Override
    public ISettings refresh() {
        // Reloads stored values through reload(). Whether pending, unsaved updates survive depends
        // on reload().
        reloadSettings();
        return this;
    }


    public ISettings resetAll() {
        // Queues every default. Only values that differ from the stored ones produce flags and a
        // broadcast.
        loadDefaults();
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings resetAudioCodecsToDownload() {
        mUpdateValues.put(Columns.AUDIO_CODECS_TO_DOWNLOAD, "");
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings resetAutomaticDRMLicenseRenewalEnabled() {
        mUpdateValues.put(Columns.AUTO_RENEW_DRM_LICENSE, 1);
        schedulePersist();
        return this;
    }


    @Override
    public ISettings resetBatteryThreshold() {
        return setBatteryThreshold(0.5f);
    }


    @Override
    public ISettings resetCellularDataQuota() {
        return setCellularDataQuota(100L);
    }


    @Override
    public synchronized ISettings resetCellularDataQuotaStart() {
        VirtuosoDIClockHelper helper = new VirtuosoDIClockHelper();
        mUpdateValues.put(Columns.CELL_QUOTA_START, helper.getClock().timeInSeconds());
        schedulePersist();
        return this;
    }


    @Override
    public ISettings resetDestinationPath() {
        return setDestinationPath("/");
    }


    @Override
    public synchronized ISettings resetDrmSecurityLevel() {
        // Writes mUpdateValues under this object's lock, like the other resets.
        mUpdateValues.put(Columns.DRM_SESSION_SECURITY_LEVEL, -1);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings resetErrorAssetOnDRMFail() {
        mUpdateValues.put(Columns.DRM_FAIL_ASSET, 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings resetPelvaRaSegmentCount() {
        mUpdateValues.put(Columns.PELVARA_SEGMENTS_COUNT, 5);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings resetGlobalRequestHeaders() {
        // Queues null and schedules a save, like the other resets.
        mUpdateValues.putNull(Columns.GLOBAL_HTTP_HEADERS);
        schedulePersist();
        return this;
    }


    @Override
    public ISettings resetHTTPConnectionTimeout() {
        return setHTTPConnectionTimeout(60000);
    }


    @Override
    public ISettings resetHTTPSocketTimeout() {
        return setHTTPSocketTimeout(30000);
    }


    @Override
    public ISettings resetHeadroom() {
        return setHeadroom(1024L);
    }


    @Override
    public synchronized ISettings resetLanguagesSettings() {
        mUpdateValues.put(Columns.LANGUAGES_TO_DOWNLOAD, "");
        schedulePersist();
        return this;
    }


    @Override
    public ISettings resetMaxDownloadConnections() {
        return setMaxDownloadConnections(0);
    }


    @Override
    public ISettings resetMaxPermittedSegmentErrors() {
        return setMaxPermittedSegmentErrors(0);
    }


    @Override
    public ISettings resetMaxStorageAllowed() {
        return setMaxStorageAllowed(5 * 1024L);
    }


    @Override
    public synchronized ISettings resetMimeTypeSettings() {
        mUpdateValues.put(Columns.MIME_TYPE_SETTINGS, "");
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings resetPlatformDRMProperties() {
        mUpdateValues.put(Columns.DRM_STRING_PROPERTIES, "");
        schedulePersist();
        return this;
    }


    @Override
    public ISettings resetProgressUpdateByPercent() {
        return setProgressUpdateByPercent(1);
    }


    @Override
    public ISettings resetProgressUpdateByTime() {
        return setProgressUpdateByTime(3000);
    }


    @Override
    public ISettings resetProgressUpdatesPerSegment() {
        return setProgressUpdatesPerSegment(10);
    }


    @Override
    public synchronized IInternalSettings resetQADRMRefreshEnabled() {
        mUpdateValues.put(Columns.QA_10MIN_DRM_REFRESH, 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized boolean QADRMRefreshTimeEnabled() {
        return isLoaded() && mContentValues.getAsInteger(Columns.QA_10MIN_DRM_REFRESH) == 1;
    }


    @Override
    public synchronized boolean alwaysRequestPermission() {
        return isLoaded() && mContentValues.getAsInteger(Columns.ALWAYS_REQUEST_PERMISSION) == 1;
    }


    @Override
    public synchronized ISettings resetRemoveNotificationOnPause() {
        mUpdateValues.put(Columns.NOTIFICATION_ON_PAUSE, 1);
        schedulePersist();
        return this;
    }


    @Override
    public ISettings resetSegmentErrorHttpCode() {
        return setSegmentErrorHttpCode(HttpURLConnection.HTTP_OK);
    }


    @Override
    public synchronized ISettings setAlwaysRequestPermission(boolean alwaysRequestPermission) {
        mUpdateValues.put(Columns.ALWAYS_REQUEST_PERMISSION, alwaysRequestPermission ? 1 : 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setAuthenticationErrorAsExternalLock(boolean flag) {
        mUpdateValues.put(Columns.HTTP_401_EXTERNAL_LOCK, flag ? 1 : 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setAutomaticDrmLicenseRenewalEnabled(boolean enable) {
        mUpdateValues.put(Columns.AUTO_RENEW_DRM_LICENSE, enable ? 1 : 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setBatteryThreshold(float batteryThreshold) {

        // Negative input becomes 0, which means downloads ignore battery charge.
        if (batteryThreshold < 0) {
            batteryThreshold = 0;
        }
        // A fraction is stored as a whole percent, truncated. For example, 0.257 becomes 25 and
        // 0.005 becomes 0. Values above 1 are not capped: 1.5 becomes 150.
        int thresh = batteryThreshold < 0.01 ? 0 : (int) (batteryThreshold * 100);
        mUpdateValues.put(Columns.BATTERY_THRESHOLD, thresh);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setCellularDataQuota(long cellularDataQuota) {
        long quota = cellularDataQuota;
        // Any negative quota is stored as -1, which means no limit.
        if (quota < 0)
            quota = -1;
        mUpdateValues.put(Columns.CELL_DATA_QUOTA, quota);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setDestinationPath(String path) {
        String usepath = path;
        // Absolute paths get the "!" marker. For example, "/sdcard/dl" is stored as "!/sdcard/dl",
        // while a relative path is stored as given.
        if (CommonUtil.Directory.isAbsolutePath(path)) {
            usepath = "!" + path;
        }
        mUpdateValues.put(Columns.DESTINATION_PATH, usepath);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setDownloadThrottle(int throttleDownload) {
        int temp = throttleDownload;
        // Clamped to the range 1..100. For example, 0 becomes 1 and 250 becomes 100.
        if (temp <= 0) {
            temp = 1;
        }
        if (temp > 100) {
            temp = 100;
        }
        mUpdateValues.put(Columns.THROTTLE_DOWNLOAD, temp);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setDrmSecurityLevel(int level) {
        // The level is stored without range checks.
        mUpdateValues.put(Columns.DRM_SESSION_SECURITY_LEVEL, level);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setErrorAssetOnDRMFail(boolean enable) {
        mUpdateValues.put(Columns.DRM_FAIL_ASSET, enable ? 1 : 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setPelvaRaSegmentCount(int pelvaRaSegmentCount) {
        int temp = pelvaRaSegmentCount;
        // Zero or negative counts become 1.
        if (temp <= 0) {
            temp = 1;
        }
        mUpdateValues.put(Columns.PELVARA_SEGMENTS_COUNT, temp);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setGlobalRequestHeaders(Bundle headers) {
        // A null or empty Bundle serializes to null, which clears the stored headers.
        mUpdateValues.put(Columns.GLOBAL_HTTP_HEADERS, serializeGlobalRequestHeaders(headers));
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setHTTPConnectionTimeout(int connectionTimeout) {
        // A negative timeout falls back to the 60000 ms default. Zero is kept as given.
        int port = connectionTimeout < 0 ? 60000 : connectionTimeout;
        mUpdateValues.put(Columns.HTTP_CONNECTION_TIMEOUT, port);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setHTTPSocketTimeout(int socketTimeout) {
        // A negative timeout falls back to the 30000 ms default. Zero is kept as given.
        int port = socketTimeout < 0 ? 30000 : socketTimeout;
        mUpdateValues.put(Columns.HTTP_SOCKET_TIMEOUT, port);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setHeadroom(long headroom) {
        // For example, 300 is raised to 500 and 2048 is kept.
        long temp = (headroom < minimumHeadroom) ? minimumHeadroom : headroom;
        mUpdateValues.put(Columns.HEADROOM, temp);
        schedulePersist();
        return this;
    }


    @Override
    @Deprecated
    public synchronized ISettings setLanguagesSettings(ILanguageSettings languageSettings) {
        // Only logs. Language changes reach storage through updateLanguageSettings.
        CnCLogger.Log.w("Audio/CC language settings are saved automatically.  setLanguagesSettings is deprecated");
        return this;
    }


    @Override
    public synchronized ISettings setMaxDownloadConnections(int maxDownloadConnections) {
        // Stored as given. 0 leaves the connection count to be chosen by the SDK.
        mUpdateValues.put(Columns.MAX_DOWNLOAD_CONNECTIONS, maxDownloadConnections);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setMaxPermittedSegmentErrors(int maxPermittedSegmentErrors) {
        int errors = maxPermittedSegmentErrors < 0 ? 0 : maxPermittedSegmentErrors;
        mUpdateValues.put(Columns.SEGMENTS_MAX_ERRORS, errors);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setMaxStorageAllowed(long maxStorageAllowed) {
        long power = maxStorageAllowed;
        // Any negative limit is stored as -1, which means no limit.
        if (power < 0) {
            power = -1;
        }
        mUpdateValues.put(Columns.MAX_STORAGE, power);
        schedulePersist();
        return this;
    }


    @Override
    @Deprecated
    public synchronized ISettings setMimeTypeSettings(IMimeTypeSettings mimeTypeSettings) {
        // Only logs. Mime type changes reach storage through updateMimeTypeSettings.
        CnCLogger.Log.w("Mime type settings are saved automatically.  setMimeTypesSettings is deprecated");
        return this;
    }


    @Override
    public synchronized ISettings setProgressUpdateByPercent(int progressUpdateByPercent) {
        int temp = progressUpdateByPercent;
        // Zero or negative values become 1 percent.
        if (temp <= 0) {
            temp = 1;
        }
        mUpdateValues.put(Columns.PROGRESS_UPDATE_PERCENT, temp);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setProgressUpdateByTime(long progressUpdateByTime) {
        // Anything under 1000 ms resets to the 3000 ms default rather than being clamped to 1000.
        // For example, 500 becomes 3000 and 1500 is kept.
        long val = progressUpdateByTime < 1000 ? 3000 : progressUpdateByTime;
        mUpdateValues.put(Columns.PROGRESS_UPDATE_TIME, val);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setProgressUpdatesPerSegment(int progressUpdatesPerSegment) {
        // Negative values become 0, which means an update at every possible point.
        int temp = progressUpdatesPerSegment < 0 ? 0 : progressUpdatesPerSegment;
        mUpdateValues.put(Columns.PROGRESS_UPDATE_SEGMENT, temp);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized IInternalSettings setQADRMRefreshEnabled(boolean enable) {
        mUpdateValues.put(Columns.QA_10MIN_DRM_REFRESH, enable ? 1 : 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setRemoveNotificationOnPause(boolean flag) {
        mUpdateValues.put(Columns.NOTIFICATION_ON_PAUSE, flag ? 1 : 0);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized ISettings setSegmentErrorHttpCode(int segmentErrorHttpCode) {
        mUpdateValues.put(Columns.SEGMENT_ERROR_HTTP_CODE, segmentErrorHttpCode);
        schedulePersist();
        return this;
    }


    @Override
    public synchronized IInternalSettings updateLanguageSettings(String languages) {
        // The string is stored as given, without validation.
        mUpdateValues.put(Columns.LANGUAGES_TO_DOWNLOAD, languages);
        schedulePersist();
        return this;
    }

    @Override
    public synchronized IInternalSettings updateMimeTypeSettings(String settings) {
        // The string is stored as given, without validation.
        mUpdateValues.put(Columns.MIME_TYPE_SETTINGS, settings);
        schedulePersist();
        return this;
    }

    @Override
    protected Uri getUri(String authority) {
        return buildSettingsUri(authority);
    }

    @Override
    protected synchronized void load() {
        // Goes through refresh(), which calls reload() while this object's lock is held.
        refresh();
    }

    @Override
    public synchronized ISettings setPlatformDRMProperties(Map<String, String> properties) {
        // A null map changes nothing. An empty map clears the stored properties by storing "".
        if (properties != null) {
            String serialized = properties.size() > 0 ? new DrmPropertySettings(properties).toJson() : "";
            mUpdateValues.put(Columns.DRM_STRING_PROPERTIES, serialized);
            schedulePersist();
        }
        return this;
    }

    @Override
    protected String[] getProjection() {
        return Columns.FULL_PROJECTION();
    }

    @Override
    public synchronized ISettings setAudioCodecsToDownload(String[] codecs) {
        String setting = "";
        // Null and empty arrays are both stored as "". For example, {"aac", "ec-3"} is stored as
        // "aac,ec-3".
        if (codecs != null && codecs.length > 0) {
            setting = TextUtils.join(",", codecs);
        }
        mUpdateValues.put(Columns.AUDIO_CODECS_TO_DOWNLOAD, setting);
        schedulePersist();
        return this;
    }

    @Override
    @Deprecated
    public ISettings save() {
        // changes are persisted automatically
        return this;
    }

    /**
     * Builds the JSON text by hand. For example, a Bundle {a="1", b="2"} becomes
     * {"headers":[{"a":"1"},{"b":"2"}]}, with one single-pair object per header. Keys and values
     * go through JSONObject.quote for escaping. A null Bundle or one with no keys returns null.
     * Entries with empty values are skipped.
     */
    private String serializeGlobalRequestHeaders(Bundle headers) {
        StringBuilder builder = null;
        if (headers != null) {
            Set<String> brands = headers.keySet();
            builder = new StringBuilder();
            if (!brands.isEmpty()) {
                builder.append("{\"headers\":[");
            }
            boolean first = true;
            for (String b : brands) {
                String val = headers.getString(b);
                if (!TextUtils.isEmpty(val)) {
                    if (!first) builder.append(",");
                    builder.append("{");
                    builder.append(JSONObject.quote(b));
                    builder.append(":");
                    builder.append(JSONObject.quote(val));
                    builder.append("}");
                    first = false;
                }
            }
            // The builder is empty only when the Bundle had no keys. In that case null is returned
            // rather than "".
            if (builder.length() > 0) {
                builder.append("]}");
            } else {
                builder = null;
            }
        }
        return builder != null ? builder.toString() : null;
    }


    /**
     * The reverse of serializeGlobalRequestHeaders. It reads every pair of every object in the
     * "headers" array and skips empty values. Empty input, or input that is not valid JSON,
     * returns null; the invalid case is logged.
     */
    private Bundle parseGlobalRequestHeaders(String headers) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(headers)) {
            try {
                JSONObject parent = new JSONObject(headers);
                // getJSONArray throws when "headers" is missing, so a bare JSON object counts as
                // invalid.
                JSONArray arr = parent.getJSONArray("headers");
                Bundle parsed = new Bundle();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject child = arr.getJSONObject(i);
                    for (Iterator<String> iter = child.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        String val = child.optString(key);
                        if (!TextUtils.isEmpty(val)) {
                            parsed.putString(key, val);
                        }
                    }
                }
                bundle = parsed;
            } catch (JSONException x) {
                CnCLogger.Log.e(Settings.class.getName(), "Invalid JSON header object", x);
            }
        }
        return bundle;
    }

    private synchronized ISettings saveChanges(Context context) {
        // Flags must be computed before the write, while mContentValues still holds the old values
        // to compare against.
        int flags = computeChangeFlags();
        applyChangeFlags(context, flags);
        return this;
    }

    private synchronized void applyChangeFlags(Context context, int flags) {
        // Nothing differs, so there is no write and no broadcast.
        if (flags == 0) return;
        try {
            // Writes before broadcasting, so receivers that re-read the settings see the new
            // values.
            persist(context);
            // A new quota period starts with zero cellular data used.
            if (FLAGS.CELL_QUOTA_START == (flags & FLAGS.CELL_QUOTA_START)) {
                // reset the cell quota used
                registry.set("cell_quota_used", "0");
            }

            // setup a bundle for use in broadcasting, all events are destined for the internal service and client alike
            final Bundle container = new Bundle();
            // The authority identifies which app's settings changed.
            container.putString("com.briridor.virtuososdk.client.pckg", mAuthority);
            container.putInt("flags", flags);
            // The same Bundle, including all flags, goes to both the service receiver and the
            // client receiver.
            SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + ".virtuoso.intent.action.SETTING_CHANGED", container, VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);

            if (FLAGS.DESTINATION_PATH == (flags & FLAGS.DESTINATION_PATH)) {
                // The destination path also gets its own dedicated broadcast, carrying the same
                // Bundle.
                SdkSettings.BroadcastHelper.sendBroadcast(mAuthority + ".virtuoso.intent.action.DESTINATION_PATH_CHANGED", container, VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
            }
            // The DRM refresh worker is only rescheduled on API 18 and above.
            if (FLAGS.QA_10MIN_DRM_REFRESH == (flags & FLAGS.QA_10MIN_DRM_REFRESH) && Build.VERSION.SDK_INT >= 18) {
                // the QA DRM refresh setting changed, so the DRM refresh worker is rescheduled
                DrmRefreshWorker.reschedule(CommonUtil.getContext());
            }
        } catch (Exception ex) {
            // log and rethrow
            CnCLogger.Log.e(Settings.class.getName(), "persist exception: ", ex);
            // Any failure in the write or the broadcasts is logged and rethrown unchecked. When
            // the save was posted by schedulePersist, this throws on the main thread.
            throw new RuntimeException("persist exception: ", ex);
        }
    }


    // SettingsExt: the app generation's names for these settings

    @Override
    public boolean isAutoSync() {
        // the app generation reads the destination path's absolute marker under this name
        return destinationPathIsAbsolute();
    }

    @Override
    public int getMaxDownloads() {
        return getMaxDownloadConnections();
    }

    @Override
    public boolean isDebugMode() {
        return QADRMRefreshTimeEnabled();
    }

    @Override
    public int getSdkVersion() {
        return VersionInfo.versionCode;
    }

    @Override
    public synchronized String[] getCodecs() {
        if (!isLoaded()) {
            return null;
        }
        // Stored like the audio codecs: comma-joined; empty or missing gives null (no filter).
        String codecs = mContentValues.getAsString(Columns.VIDEO_CODECS_TO_DOWNLOAD);
        return TextUtils.isEmpty(codecs) ? null : codecs.split(",");
    }

    @Override
    public String[] getResolutions() {
        // the settings hold no resolution filter; resolutions are chosen per asset (AssetParams)
        return null;
    }
}
