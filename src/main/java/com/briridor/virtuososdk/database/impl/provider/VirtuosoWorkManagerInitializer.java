/*
 * Acts as a content provider whose only real operation is update: each URI path selects a
 * background job, and the ContentValues carry that job's options. onCreate stores the application
 * context in shared holders, takes three collaborators from the settings components, registers the
 * URI paths under the package name plus ".VirtuosoWorkManager", and reads two feature switches
 * from the manifest config. update matches the URI and then runs work at once, schedules a worker,
 * or both. The run-now sync paths queue a scheduled request when the immediate attempt fails.
 * Query, insert, delete and getType do nothing.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.autodownload.PlaylistWorker;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.backplane.store.AppContextHolder;
import app.backplane2.ServerResponse;
import download.sync.DownloadSync;
import app.inject.AdComponents;
import app.inject.NetworkComponents;
import app.session.SessionController;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.StorageListener;

/**
 * @exclude
 */
public class VirtuosoWorkManagerInitializer extends ContentProvider 
{

	/**
	 * Passed to ExpiryWorker.schedule together with baseUrl. It is set in onCreate and stays null
	 * if initialization there throws.
	 */
	private ExtendedAssetManager manager; 
	
	/**
	 * Holds the value of getSessionToken from the settings components, set in onCreate. It is read
	 * only when scheduling an expiry check.
	 */
	private String baseUrl; 
	
	/**
	 * Copied from the manifest's adSupportEnabled. When false, both ad URIs still match but do
	 * nothing.
	 */
	private boolean flag; 
	/**
	 * Copied from autoDownloadEnabled, and gates the playlist URI in the same way.
	 */
	private boolean autoDl;

    /**
     * Obtained from getLogger on the settings components. The run-now sync paths call onStop
     * before the server call and onStart after it, the live backplane path calls setOptions, and
     * the lock URI calls setName or setPath.
     */
    private StorageListener settings = null;
	
	/* The UriMatcher used to check which uri
	 * was received when this content provider
	 * was called to update.
	 */

    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /* SCHEDULED CHECK IDENTIFIERS
	 * 
	 */
	private static final int EXPIRY_CHECK = 1;
	/**
	 * These codes are what UriMatcher.match returns, so they only need to differ from each other
	 * and from NO_MATCH; the gaps between them are not used by this code.
	 */
	private static final int DRM_REFRESH = 2;
	private static final int ADS_RESCHED = 4;
	private static final int ADS_PROCESS = 6; 
	private static final int DOWNLOAD_END_REQUEST = 8;
	private static final int REMOVED_REQUEST = 9;
	private static final int VIEWED_REQUEST = 10;
	private static final int BACKGROUND_REQUEST = 11;
	private static final int BACKPLANE_SYNC = 12;
	private static final int WORK_LOCK = 13;
	private static final int PLAYLIST_PROCESS = 14;
	
	/**
	 * Maps each path under the given authority to its code. This must run before update does,
	 * which onCreate ensures; otherwise every match yields NO_MATCH and update returns 0.
	 */
	void registerUris(String authority) {
		this.uriMatcher.addURI(authority, "expiry", EXPIRY_CHECK);
		this.uriMatcher.addURI(authority, "drm", DRM_REFRESH);
    	this.uriMatcher.addURI(authority, "ad_resched", ADS_RESCHED);
    	this.uriMatcher.addURI(authority, "ad_process", ADS_PROCESS);
    	this.uriMatcher.addURI(authority, "download_end_request", DOWNLOAD_END_REQUEST);
        this.uriMatcher.addURI(authority, "download_removed_request", REMOVED_REQUEST);
        this.uriMatcher.addURI(authority, "assets_viewed_request", VIEWED_REQUEST);
        this.uriMatcher.addURI(authority, "backplane_sync", BACKPLANE_SYNC);
        this.uriMatcher.addURI(authority, "sync_lock", WORK_LOCK);
        this.uriMatcher.addURI(authority, "playlist_process", PLAYLIST_PROCESS);
        this.uriMatcher.addURI(authority, "background_request", BACKGROUND_REQUEST);
	}
	
	/**
	 * Android instantiates content providers through a public no-argument constructor, so all
	 * setup is done in onCreate instead.
	 */
	public VirtuosoWorkManagerInitializer() {
	}

	@Override
	public boolean onCreate() {
	        // Failures here are only logged, so the provider still starts. The three fields then
	        // stay null, and update paths that use them throw into update's catch.
	        try {
	            AppContextHolder.getInstance(getContext().getApplicationContext());
	            CommonUtil.setContext(getContext().getApplicationContext());
	            AdComponents components = CommonUtil.getSettings();
	            this.baseUrl = components.getSessionToken();
	            this.manager = components.getAnalyticsSettings();
	            this.settings = components.getLogger();

	        }
	        catch(Exception e)
	        {
	            Logger2.warn("Initialize failed on virtuoso work manager provider: " + e.getMessage());	
	        }
	      
	        // Registered outside the try so that URI routing works even when the settings lookup
	        // fails. For a package named com.example, the authority becomes
	        // com.example.VirtuosoWorkManager.
	        registerUris(getContext().getApplicationContext().getPackageName() + ".VirtuosoWorkManager");
	       
	        // The feature switches are read once at creation, so later changes to the manifest
	        // config do not reach this instance.
	        CommonUtil.ManifestConfig config = CommonUtil.getManifestConfig();
	        flag = config.adSupportEnabled;
	        autoDl = config.autoDownloadEnabled;
	        
	        
	    
	    // Returning true tells the system the provider loaded, even when the initialization above
	    // failed.
	    return true;
	}

	/**
	 * Returns null, since the virtuoso work manager does not return any data - it only updates.
	 *
	 * @see android.content.ContentProvider#query(Uri, String[], String, String[], String)
	 */
	@Override
	public Cursor query(Uri arg0, String[] arg1, String arg2, String[] arg3,
			String arg4) {
	    return null;
	}

	@Override
	public String getType(Uri arg0) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Inserts are ignored, and null means no row URI is produced.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
	    return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		// This is never set to false, so every matched URI returns 1, even when its work throws;
		// only the default branch returns 0.
		boolean result = true;

		try {

            int id = this.uriMatcher.match(uri);

            switch(id) {

            case EXPIRY_CHECK:
                // Check values to see if this expiry check is to be run now
                if (values.containsKey("run_now")) {
                    // The presence of run_now alone selects the immediate run; its value is never
                    // read. The same holds for the request cases below.
                    ExpiryWorker.runNow(getContext().getApplicationContext() );
                } else {
                    ExpiryWorker.schedule(getContext().getApplicationContext(), baseUrl, manager);
                }
                break;
            case DRM_REFRESH:
                // When a uuid key is present but empty, nothing is refreshed; refreshAll runs only
                // when the key is absent.
                if (values.containsKey("uuid")) {
                    String uuid = values.getAsString("uuid");
                    if (!TextUtils.isEmpty(uuid)) {
                        DrmRefreshWorker.refreshAsset(uuid, false);
                    }
                } else {
                    DrmRefreshWorker.refreshAll(false);
                }
                break;
            case ADS_RESCHED:
                if (flag)
                    AdRefreshWorker.reschedule(getContext().getApplicationContext());
                break;
            case ADS_PROCESS:
                if (flag)
                {
                    // getAsInteger returns an Integer. A missing or unconvertible asset_id unboxes
                    // null and throws, and the outer catch logs it.
                    int asset = values.getAsInteger("asset_id");
                    AdRefreshWorker.processAsset(getContext().getApplicationContext(), asset);
                }
                break;
            case DOWNLOAD_END_REQUEST:
                if (values.containsKey("run_now")) {
                    boolean runScheduledWork = false;
                    try {
                        // onStop and onStart bracket the synchronous server call, and the finally
                        // block makes onStart run even when the sync throws.
                        settings.onStop();
                        ServerResponse response = DownloadSync.syncDownloadEnd(getContext());
                        // if we dont succeed we alert the worker
                        runScheduledWork = true;
                        // Success or a non-retriable error both skip the fallback worker. A scheduled
                        // END_PERMISSION request is queued only for a retriable failure or an
                        // exception.
                        if (response.isSuccessful() ||
                                !CommonUtil.isRetriableError(response)) {
                            //If it is run now and successful, no need to run a seperate process.
                            runScheduledWork = false;
                        }
                    }
                    catch (Exception e) {
                        // An exception is treated like a retriable failure, so the request is left
                        // for the worker.
                        runScheduledWork = true;
                        Logger2.error("Error in run now request worker: " + e.getMessage(), e);
                    } finally {
                        settings.onStart();
                    }

                    // For example, a successful response leaves this false and nothing is queued,
                    // while a retriable failure leaves it true and END_PERMISSION is scheduled.
                    if (runScheduledWork) {
                        // This is run now, but we still need to run the scheduled work if it does not get captured by the work manager
                        ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "END_PERMISSION");
                    }
                }
                else {
                    ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "END_PERMISSION");
                }
                break;
            case REMOVED_REQUEST:
                if (values.containsKey("run_now")) {
                    boolean runScheduledWork = false;
                    try {
                        settings.onStop();

                        ServerResponse response = DownloadSync.syncDownloadRemoved(getContext());
                        // if we dont succeed we alert the worker
                        runScheduledWork = true;
                        // This case uses its own acceptance test instead of isRetriableError:
                        // success, or an OK request whose server error status code is 0. Any other
                        // response, including one with a null server error, falls back to the
                        // REMOVED worker.
                        if (response.isSuccessful() ||
                                (response.isRequestOk() &&
                                        (response.getServerError() != null) &&
                                        (response.getServerError().getStatus() != null) &&
                                        (response.getServerError().getStatus().getCode() == 0))) {
                            //If it is run now and successful, no need to run a seperate process.
                            runScheduledWork = false;
                        }
                    }
                    catch (Exception e) {
                        runScheduledWork = true;
                        Logger2.error("Error in run now request worker: " + e.getMessage(), e);
                    } finally {
                        settings.onStart();
                    }
                    if (runScheduledWork) {
                        // This is run now, but we still need to run the scheduled work if it does not get captured by the work manager
                        ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "REMOVED");
                    }
                }
                else {
                    ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "REMOVED");
                }
                break;
            case VIEWED_REQUEST:
                if (values.containsKey("run_now")) {
                    boolean runScheduledWork = false;
                    try {
                        settings.onStop();
                        ServerResponse response = DownloadSync.syncAssetsViewed(getContext());
                        // if we dont succeed we alert the worker
                        runScheduledWork = true;
                        // Uses the same acceptance test as the removed request; otherwise VIEWED
                        // is queued.
                        if (response.isSuccessful() ||
                                (response.isRequestOk() &&
                                        (response.getServerError() != null) &&
                                        (response.getServerError().getStatus() != null) &&
                                        (response.getServerError().getStatus().getCode() == 0))) {
                            //If it is run now and successful, no need to run a seperate process.
                            runScheduledWork = false;
                        }
                    }
                    catch (Exception e) {
                        runScheduledWork = true;
                        Logger2.error("Error in run now request worker: " + e.getMessage(), e);
                    } finally {
                        settings.onStart();
                    }

                    if (runScheduledWork) {
                        // This is run now, but we still need to run the scheduled work if it does not get captured by the work manager
                        ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "VIEWED");
                    }
                }
                else {
                    ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "VIEWED");
                }
                break;
            case BACKGROUND_REQUEST:
                // Queues all three request types without attempting any of them immediately.
                ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "END_PERMISSION");
                ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "REMOVED");
                ScheduledRequestWorker.scheduleRequest(CommonUtil.getContext(), "VIEWED");
                break;
            case BACKPLANE_SYNC:

                // Extract the appropriate value from the provided ContentValues.
                long updateFrequency;
                // sync_interval picks the branch. When absent it becomes 3600; a negative value
                // such as -1 takes the live path below; zero or more goes to the scheduled worker.
                // A present but unconvertible value unboxes null and throws.
                if (values.containsKey("sync_interval")) {
                    updateFrequency = values.getAsLong("sync_interval");
                } else {
                    //default to an hour
                    updateFrequency = 3600;
                }

                // If negative value provided then we want to make a "live" connect
                if (updateFrequency < 0) {
                    NetworkComponents networkComponents = new NetworkComponents();
                    SessionController sessionMonitor = null;
                    try {
                        // Extract the appropriate value from the provided ContentValues.
                        boolean keyExists = values.getAsBoolean("lockheld");
                        sessionMonitor = networkComponents.getSessionController();
                        // onResume is paired with onPause in the finally, so the controller is
                        // paused on every exit from this block.
                        sessionMonitor.onResume();
                        // When the controller reports itself disabled and lockheld is false, the
                        // thread waits 500 ms before reading the remaining flags; an interrupt
                        // only ends the wait early.
                        if (!(sessionMonitor.isEnabled()) && !keyExists) {
                        try {
                            Thread.sleep(500); } catch (InterruptedException e) {}
                        }
                        boolean forced = values.getAsBoolean("force");
                        boolean remind = values.getAsBoolean("remind");

                        settings.setOptions(forced, remind, keyExists);

                    } finally {
                        if (sessionMonitor != null)
                            sessionMonitor.onPause();
                    }
                } else {
                    // Normal case -- schedule a worker request

                    if (values.containsKey("force") && values.getAsBoolean("force")) {
                        // force is optional in this branch because containsKey guards the lookup,
                        // so a missing key leads to periodic scheduling.
                        ScheduledRequestWorker.scheduleForcedSync(getContext().getApplicationContext(), updateFrequency);
                    }
                    else {
                        ScheduledRequestWorker.schedulePeriodicSync(getContext().getApplicationContext(), updateFrequency);
                    }
                }
                break;
            case WORK_LOCK:
                // A missing lock key makes the unboxing throw before either setter runs; hash may
                // be null and is passed on as it is.
                boolean shouldLock = values.getAsBoolean("lock");
                String hash = values.getAsString("hash");
                //update the lock - lock with the hash when requested, otherwise release it
                if (shouldLock)
                    settings.setName(hash);
                else
                    settings.setPath(hash);
                break;
            case PLAYLIST_PROCESS:
                if (autoDl) {
                    // startup must be present when auto-download is enabled. The third argument to
                    // PlaylistWorker.schedule is always false here.
                    boolean startup = values.getAsBoolean("startup");
                    PlaylistWorker.schedule(CommonUtil.getContext(), startup, false);
                }
                break;		               	
            default:
                Logger2.warn("Unrecognized update in work manager cp");
                // An unmatched URI returns 0 directly, skipping result.
                return 0;

            }
        } 
        catch(Exception e) {
            // An exception from any branch ends here and is only logged, and execution continues
            // to the return below.
            Logger2.warn("Virtuoso Work was not scheduled succesfully, exception caught: " + e.getMessage());
        }
		
		// The value becomes the row count seen by the ContentResolver.update caller.
		return result? 1 : 0;
	}

}
