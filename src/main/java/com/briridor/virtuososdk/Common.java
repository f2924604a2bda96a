package com.briridor.virtuososdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.backplane.data.AssetPermissionResponse;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.session.Asset2;
import app.events2.StoredEvent;
import app.backplane.store.DownloadEventStore;
import com.briridor.common.data.events.serialized.AppLaunchEventData;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.ServerSettingsExt;
import app.resources16.StringResources;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import app.status.LicenseStatus;
import app.version.VersionInfo;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Holds shared types and helpers; the licensed flag read by SessionReporter comes from
 * LicenseStatus.
 */
public abstract class Common extends LicenseStatus
{
    /**
     * ObjectCodec provides utilities for converting generic objects to Strings and vice versa
     */
    public abstract static class ObjectCodec
    {
        /**
         * Returns null for null input. A value starting with "{" is first tried as an
         * AssetPermissionResponse; if that parse throws IllegalArgumentException it falls through
         * to Base64 decoding like any other value.
         */
        public static Object decodeObject(String value)
        {
            if (value == null)
            {
                return null;
            }
            if (value.startsWith("{")) {
                // it's JSON so first try parsing it using the asset permission response
                try {
                    return new AssetPermissionResponse(value);
                } catch (IllegalArgumentException iae) {
                    Logger2.debug("Failed to read asset permission response which appeared to be json: "+ iae.getMessage());
                }
            }
            // NO_WRAP matches encodeObject, so round trips produce and expect a single line
            // without line breaks.
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            return deserialize(data);
        }

        // Java object serialization of the stored values.
        private static Object deserialize(byte[] data)
        {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Logger2.debug("Failed to deserialize object: " + e.getMessage());
                return null;
            }
        }

        private static byte[] serialize(Serializable s)
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(s);
            } catch (IOException e) {
                Logger2.debug("Failed to serialize object: " + e.getMessage());
                return new byte[0];
            }
            return bytes.toByteArray();
        }

        public static String encodeObject(Serializable s)
        {
            if (s == null)
            {
                return null;
            }

            // An AssetPermissionResponse is stored as its raw JSON body rather than serialized,
            // which is why decodeObject checks for a leading "{" first.
            if (s instanceof AssetPermissionResponse) {
                return ((AssetPermissionResponse) s).getRawBody();
            } else {
                byte[] data = serialize(s);
                return Base64.encodeToString(data, Base64.NO_WRAP);
            }
        }
    }

    /**
     * Reporting state is static and shared across threads under the SessionReporter lock; reported stops
     * reportIfNeeded from starting more threads, and statsFlushed makes the current launch count
     * only once.
     */
    /** Client-side recording of playback events into the SDK's event store. */
    public static class Events {
        /** Records a play_start for the asset; the first one also sets its first play time. */
        public static boolean addPlayStartEvent(Context context, String assetId, String assetUuid) {
            return new com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent("play_start", assetId, assetUuid).save(context);
        }
    }

    public abstract static class SessionReporter {

        protected static boolean reported = false;
        protected static boolean statsFlushed = false;

        /** Report on current device statistics
         * @param context application content
         */
        private static synchronized void reportDeviceStats(final Context context) {
            ServerSettingsExt settings = CommonUtil.getSettings().getServerSettings();
            // An unregistered device only counts the launch for a later report, and marks
            // reporting done so reportIfNeeded does not retry it.
            if (!settings.isRegistered()) {
                if (!statsFlushed) {
                    settings.incrementLaunchCount();
                    statsFlushed = true;
                }
                reported = true;
                return;
            }
            // Registered but without a user id, the launch is counted but reported stays false, so
            // a later reportIfNeeded call can try again.
            if (TextUtils.isEmpty(settings.getUserId())) {
                if (!statsFlushed) {
                    settings.incrementLaunchCount();
                    statsFlushed = true;
                }
                return;
            }
            final String packageName = context.getPackageName();
            String versionName = "unavailable";
            try {
                versionName = context
                        .getApplicationContext()
                        .getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0)
                        .versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // convert MM/DD/YYYY date to YYYY-MM-DD
            final String buildDate = String.format("%s-%s-%s", context.getString(StringResources.release_build_date).split("/")[2], context.getString(StringResources.release_build_date).split("/")[0], context.getString(StringResources.release_build_date).split("/")[1]);
            // A licensed build is tagged DEBUG and any other build RELEASE.
            final DownloadEventStore.BuildType buildType = licensed ? DownloadEventStore.BuildType.DEBUG : DownloadEventStore.BuildType.RELEASE;
            final String fullVersion = context.getString(StringResources.release_full_version);
            final String versionNumber = context.getString(StringResources.release_version);
            // The stored count excludes this launch unless an earlier early return already
            // incremented it, hence the add of one when not yet flushed.
            int sessions = settings.getLaunchCount();
            if (!statsFlushed) {
                statsFlushed = true;
                ++sessions;
            }

            // get stats
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // 1048576 is bytes per MiB, so for example 3221225472 bytes of memory reports as 3072.
            long availableMegs = mi.availMem / 1048576L;
            long totalMegs = mi.totalMem / 1048576L;
            // Stays -1 when external storage is unavailable or StatFs fails, for example when
            // getExternalFilesDir returns null.
            long freeStorage = -1;
            long totalStorage = -1;

            try {
                File f = context.getExternalFilesDir(null);
                StatFs stat = new StatFs(f.getPath());
                // Multiplying before dividing keeps sub-megabyte block sizes accurate; the product
                // stays within a long for any real volume.
                totalStorage = (stat.getBlockCountLong() * stat.getBlockSizeLong() / 1048576L);
                freeStorage = (stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1048576L);
            } catch (Throwable t) {
                // ignored
            }

            AppLaunchEventData data = new AppLaunchEventData(sessions, availableMegs, totalMegs, freeStorage, totalStorage);
            CommonUtil.getSettings().getEventStore().insertEvent(packageName, versionName, buildType, buildDate, fullVersion, versionNumber, data);
            reported = true;
            // reset counter
            settings.resetLaunchCount();
            settings.setLastLaunchReportTime(System.currentTimeMillis());
        }

        /** asynchronously reports on current device statistics
         * @param context - the application Context
         */
        public static void reportDeviceStatsAsync(final Context context) {
            // Runs on a new unmanaged thread because it touches storage, the package manager and
            // system services.
            new Thread(() -> SessionReporter.reportDeviceStats(context)).start();
        }

        /**
         * marks the specified asset's position as viewed
         * @param context - the application Context
         * @param assetId - the assetId
         * @return true if successful
         */
        public static boolean markPlayed(final Context context, String assetId, final String trackingPath) {
            // A position of zero marks the asset as played without a resume point.
            return markPlayedWithPosition(context, assetId, trackingPath, (double) 0.0f);
        }

        /** marks an asset as viewed at the specified position
         * @param context - the application Context
         * @param assetId - the assetId
         * @param trackingPath a tracking value
         * @param position - the playback position
         * @return true if successful
         */
        public static boolean markPlayedWithPosition(final Context context, String assetId, final String trackingPath, double position)
        {
            //See if we have this asset
            Asset2 asset = null;
            ExtendedAssetManager am = CommonUtil.getSettings().getAssetManager();
            // The tracking path lookup is tried first; the asset id is the fallback, and when
            // several assets share that id only the first is used.
            IIdentifier id = am.get(trackingPath);
            if (id != null)
            {
                asset = (Asset2) id;
            }
            if (asset == null) {
                List cmds = am.getByAssetId(assetId);
                if (!cmds.isEmpty()) {
                    asset = (Asset2) cmds.get(0);
                }
            }
            if (asset != null)
            {
                // update the viewed date field
                long now = CommonUtil.getSettings().getServices().getClock().time();
                // The first play time is set once; later plays leave it unchanged and only the
                // rate is updated. An expiry check runs because play time can affect expiry.
                if (asset.getFirstPlayTime() <= 0) {
                    asset.setFirstPlayTime(now);
                    am.update(asset);
                    ExpiryWorker.triggerExpiryCheck(context);
                }
                // The rate is updated only when a matching asset was found; otherwise nothing is
                // written and false is returned.
                CommonUtil.getSettings().getEventStore().updateRate(assetId, trackingPath, position);
                return true;
            }
            return false;
        }

        /** reports on available stats if we haven't already reported
         * @param context - the application Context
         */
        public static void reportIfNeeded(final Context context) {
            // Checking reported before starting the thread skips the staleness query after a
            // successful report in this process.
            if (!SessionReporter.reported) {
                new Thread(() -> SessionReporter.reportIfStale(context)).start();
            }
        }
        /** checks to see if an event has previously been stored recently. If the event hasn't
         * been recorded recently it calls reportDeviceStats
         * @param context - the application Context
         */
        private static synchronized void reportIfStale(final Context context){
            if (SessionReporter.reported) {
                return;
            }
            final long now = CommonUtil.getSettings().getServices().getClock().time();
            // determine if we need to report based on time since last report
            final List<StoredEvent> events = CommonUtil.getSettings().getEventStore().loadEventsByType(1);

            for (StoredEvent e : events) {
                // Any type 1 event stamped within the last 60000 ms counts as a recent report, so
                // relaunches within a minute do not add another event.
                if (e.getTimestamp() >= now - 60 * 1000 /* 1 min */) {
                    // stats were reported in the last minute so don't worry
                    SessionReporter.reported = true;
                    return;
                }
            }

            // otherwise we haven't reported stats recently
            reportDeviceStats(context);
        }
    }
    public enum PlaylistItemStatus
    {
        UNINITIALIZED,
        NEXT_ITEM,
        CREATED,
        CREATE_IN_PROCESS,
        CREATE_FAILED,
        NOT_FOUND,
        USER_DELETED,
        AUTODOWNLOAD_CANCELLED,
    }

    public enum PlaylistStatus
    {
        ACTIVE,
        AUTODOWNLOAD_CANCELLED,
        ASSET_CREATE_FAILED,
        NO_ASSETS_REMAINING
    }

    //Intent action to start SDK services
    public static final String startServiceAction = "virtuososdk.intent.action.START_VIRTUOSO_SERVICE_"+VersionInfo.fullVersionName;

    // The same action under the name ParsingServiceManager and the app's receivers use.
    public static final String START_VIRTUOSO_SERVICE = startServiceAction;
}
