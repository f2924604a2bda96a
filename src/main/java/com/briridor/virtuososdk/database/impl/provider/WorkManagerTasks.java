package com.briridor.virtuososdk.database.impl.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Holds the bundle keys and content URI builders for the work manager tasks. Every URI uses the
 * authority "<application package>.VirtuosoWorkManager", so the authority and the path names have
 * to match whatever content provider handles them. The class cannot be instantiated.
 */
public final class WorkManagerTasks {

    //==============================================
    // Public Static Definitions
    //==============================================
    /**
     * Bundle key to run the work now
     */
    public final static String RUN_NOW_KEY = "run_now";

    /**
     * Bundle key for the asset id to process
     */
    public final static String PROCESS_ASSET_ID = "asset_id";

    /**
     * Bundle key for the sync interval
     */
    public final static String SYNC_INTERVAL = "sync_interval";

    /**
     * Bundle key for the sync reminder
     */
    public final static String SYNC_REMINDER = "remind";

    /**
     * Bundle key to force a sync
     */
    public final static String SYNC_FORCE = "force";

    /**
     * Bundle key for the sync lock
     */
    public final static String SYNC_LOCK = "lock";

    /**
     * Bundle key that flags the sync lock as already held. It has no doc comment, unlike the keys
     * around it.
     */
    public final static String SYNC_LOCK_HELD = "lockheld";

    /**
     * Bundle key for the lock hash
     */
    public final static String LOCK_HASH = "hash";

    /**
     * Bundle key for the DRM refresh uuid
     */
    public final static String DRM_REFRESH_UUID = "uuid";

    //==============================================
    // Public Static Methods
    //==============================================
    /**
     * @param c the context
     * @return uri for the backplane sync
     */
    public final static Uri BACKPLANE_SYNC_URI(Context c) {
        return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/backplane_sync");
    }

    /**
     * @param c the context
     * @return uri for the sync lock
     */
    public final static Uri SYNC_LOCKER_URI(Context c) {
        // The path "/sync_lock" is different from the bundle keys SYNC_LOCK ("lock") and
        // SYNC_LOCK_HELD ("lockheld"). Keep the URI path and the keys apart.
        return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/sync_lock");
    }

    /**
     * @param c the context
     * @return uri processing expiry
     */
    public final static Uri EXPIRY_CONTENT_URI(Context c) {
        return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/expiry");
    }

    /**
     * @param c the context
     * @return uri for background requests
     */
    public final static Uri ALL_BACKGROUND_REQUESTS_URI(Context c) {
        // The path is singular, "/background_request", even though the method name says "ALL".
        // Callers match on this exact string.
        return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/background_request");
    }

    /**
     * @param c the context
     * @return uri for drm work
     */
    public final static Uri DRM_CONTENT_URI(Context c) {
        return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/drm");
    }

    /**
     * @param context to get application context package name
     * @return the content URI for ad processing
     */
    public final static Uri AD_PROCESS_CONTENT_URI(Context context) {
        return Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/ad_process");
    }

    /**
     * @param context to get application context package name
     * @return the content URI for ad rescheduling
     */
    public final static Uri AD_RESCHEDULE_CONTENT_URI(Context context) {
        // The path is shortened to "/ad_resched". Do not expand it to match the method name.
        return Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/ad_resched");
    }

    /**
     * @param context to get application context package name
     * @return the content URI for sync assets viewed
     */
    public final static Uri ASSETS_VIEWED_URI(Context context) {
      // The path ends in "_request", like the download removed and end permission URIs.
      return Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/assets_viewed_request");
    }

    /**
     * @param c the context
     * @return uri to process playlists
     */
    public final static Uri PLAYLIST_PROCESS_URI(Context c) {
      return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/playlist_process");
    }

    /**
     * @param context to get application context package name
     * @return the content uri for sync queue of remove asset
     */
    public final static Uri DOWNLOAD_REMOVED_URI(Context context) {
        return Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/download_removed_request");
    }

    /**
     * @param context to get application context package name
     * @return the content uri for sync queue of revoke download permission requests
     */
    public final static Uri DOWNLOAD_END_PERMISSION_URI(Context context) {
        return Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/download_end_request");
    }

    /**
     * @param c the context
     * @return uri to process subscription seeding
     */
    public static final Uri SUBSCRIPTIONS_SEED_URI(Context c) {
      // Returns a new Uri on every call. Nothing is cached, so each call parses the string again.
      return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/subscriptions_seed");
  }

    /**
     * @param c the context
     * @return uri to sync the subscriptions
     */
    public static final Uri SUBSCRIPTIONS_SYNC_URI(Context c) {
        return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/subscriptions_sync");
    }

    /**
     * @param c the context
     * @return the subscription scan queue URI
     */
    public final static Uri SUBSCRIPTIONS_SCAN_QUEUE_URI(Context c) {
        // The path is "/subscriptions_scan", without the "_queue" that appears in the method name.
        return Uri.parse("content://" + c.getApplicationContext().getPackageName() + ".VirtuosoWorkManager" + "/subscriptions_scan");
    }

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private WorkManagerTasks() {}
}
