/*
 * Turns callbacks from a downloader into writes to the stored download queue, analytics events,
 * outstanding download-end rows and app broadcasts. downloadUpdate dispatches on the message type
 * to handlers for engine status, file start, progress, completion and removal, while
 * saveFileState, segmentedAssetProgressUpdate and quotaUpdate are called by the downloader
 * directly. One currentAsset is tracked at a time: startAssetReporting sets it and registers a
 * ContentObserver on that asset's queue row, whose changes re-read it through refreshCurrentAsset
 * on a dedicated handler thread, and clearCurrentAsset drops it after completion, removal or an
 * engine status of 1. Every broadcast sent to the app is mirrored to the optional notification
 * observer through notifyForegroundNotification.
 */
package com.briridor.virtuososdk.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.database.impl.provider.OutstandingDownloadEnds;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVIdentifier;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalQueue;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProgressObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloaderObserver;
import com.briridor.virtuososdk.internal.interfaces.downloader.INotificationUpdateObserver;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Receives downloader callbacks and keeps the download queue, events and notifications in sync.
 */
public class DownloadProgressManager implements IDownloaderObserver{
	
	private final Context context;
	private final String authority;
	private final IInternalBackplaneSettings backplaneSettings;
	private final IRegistryInstance registry;
	/**
	 * Read once in the constructor and not changed afterwards; it gates the ad refresh in
	 * completeAssetDownload.
	 */
	private boolean adsFeatureEnabled = false;
	private final IEventInstance eventInstance;
	private final IVirtuosoClock clock;
	private final IInternalAssetManager assetManager;
	private final IInternalPlaylistManager playlistManager;
	/**
	 * Optional; every use below checks for null, so callbacks arriving before
	 * setDownloadProgressObserver just skip these calls.
	 */
	private IDownloadProgressObserver progressObserver = null;
	private INotificationUpdateObserver notificationObserver = null;
	/**
	 * The asset whose queue row is being observed; writes are made under the lock on this, and
	 * findAssetById returns it instead of querying the database.
	 */
	private IEngVAsset currentAsset  = null;
	/**
	 * Created lazily on the first startProgressReporting and reused; it is unregistered and
	 * re-registered for each new asset rather than recreated.
	 */
	private QueueObserver queueObserver  = null;
	/**
	 * The thread and handler are created together once and kept for the lifetime of this manager.
	 */
	private HandlerThread observerThread = null;
	private Handler  observerHandler = null;
	private final ContentResolver contentResolver;
	
	@Inject
	public DownloadProgressManager(@Named("ApplicationContext") Context context,
								   @Named("AppAuthority") String authority,
								   IInternalBackplaneSettings backplaneSettings,
								   IRegistryInstance registry,
								   IEventInstance eventInstance,
								   IVirtuosoClock clock,
								   IInternalAssetManager assetManager,
								   IInternalPlaylistManager playlistManager) {
		this.context = context;
		this.authority = authority;
		this.backplaneSettings = backplaneSettings;
		this.registry = registry;
		this.eventInstance = eventInstance;
		this.clock = clock;
		this.assetManager = assetManager;
		this.playlistManager = playlistManager;

		// If the settings helper throws, the field keeps its default of false.
		try {
			adsFeatureEnabled = CommonUtil.getSettingsHelper().adsFeatureEnabled;
		} catch (RuntimeException e) {
			// if the settings are missing for any reasons, ads are treated as not enabled.
		}

		contentResolver = context.getContentResolver();
	}
    
    /**
     * Monitor the download progress and keep the content in sync
     * @param downloader The downloader
     * @param type The message broadcast type
     * @param data The update data
     */
    @Override
    public void downloadUpdate(IDownloader downloader, int type, Parcelable data) {
    	// Types 2 and 37 share a handler that tells them apart; types 4 and 6 to 15 are dropped
    	// silently, while any other value, including 5, is logged as an error.
    	switch (type) {
			case 0:
				engineStatusUpdate(downloader, (Bundle)data);
				break;
			case 1:
				fileDownloadStarting(downloader, (Bundle)data);
				break;
			case 2:
			case 37:
				updateFileData(downloader, type, (Bundle)data);
				break;
			case 3:
				fileDownloadComplete(downloader, (Bundle)data);
				break;
			case 16:
				fileDownloadRemoved(downloader, (Bundle)data);
				break;
			case 4:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				break;
			default:
				// ignore the message
				CnCLogger.Log.e("unhandled download callback type "+type);
    	}	
    }

    /**
     * Handles a change of the download engine status.
     * @param downloader Downloader
     * @param b Bundle containing the engine status
     */
    private void engineStatusUpdate(final IDownloader downloader, Bundle b) {
    	// The cast assumes the downloader always puts a VirtuosoEngineStatus under this key for
    	// type 0.
    	VirtuosoEngineStatus engineStatus = (VirtuosoEngineStatus) b.getParcelable("download_update_data");
    	CnCLogger logger = CnCLogger.Log;
    	if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
    		logger.d("Got status " + engineStatus.status());
    	}
    	// The playlist manager sees every status before any of the handling below, including the
    	// early return for status 1.
    	playlistManager.handleEngineStatusChange(engineStatus);

    	int status = engineStatus.status();
    	// Status 1 ends observation of the current asset; with the forced-idle extra set the
    	// method returns before broadcastStatus and before any notification is sent.
    	if (status == 1) {
    		clearCurrentAsset();
    		if (engineStatus.extras().getBoolean("forceIdleOnNewItemAfterDeleteDuringIdle")) {
    			if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
    				logger.d("Got EXTRA_DELETION_DURING_IDLE_FORCED_NEW_IDLE");
    			}
    			return;
    		}
    	} else if (status == 4 || status == 5) {
    		// Failure reasons 4 and 5 ask the observer to check storage for a retry;
    		// sendBlockedEvent files the same two reasons under disk_limits.
    		if (status == 4) {
    			Bundle extras = engineStatus.extras();
    			if (extras != null) {
    				int reason = extras.getInt("failure_reason");
    				if (reason == 5 || reason == 4) {
    					if (progressObserver != null)
    						progressObserver.checkStorageForRetry();
    				}
    			}
    		}
    		if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
    			logger.d("Got error status");
    		}
    		IAsset statusAsset = (IAsset) engineStatus.extras().getParcelable("virtuoso_file");
    		IIdentifier sqlFile;
    		if (statusAsset == null) {
    			if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
    				logger.v("Null File sent when reporting update");
    			}
    			sqlFile = null;
    		} else {
    			// An asset reporting download status 5 with no bytes written has its stored
    			// location blanked: the file path for type 1, the local base directory for type 4.
    			if (statusAsset.getDownloadStatus() == 5 && statusAsset.getCurrentSize() <= 0.0) {
    				if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
    					logger.d("***** Resetting file path");
    				}
    				if (statusAsset.getType() == 1) {
    					((IEngVFile) statusAsset).setFilePath("");
    				} else if (statusAsset.getType() == 4) {
    					((IEngVSegmentedFile) statusAsset).setLocalBaseDir("");
    				}
    			}
    			// Only an asset that still exists in the database goes through the error or limit
    			// handling below.
    			sqlFile = assetManager.get(statusAsset.getId());
    		}
    		if (sqlFile != null) {
    			// Engine status 5 counts an error against the asset; status 4 instead reports a
    			// limit event and writes the asset's state to the queue.
    			if (5 == engineStatus.status()) {
    				fileDownloadError(downloader, (IEngVAsset) statusAsset);
    			} else {
    				notifyLimitReached(downloader, (IEngVAsset) statusAsset);
    				updateQueue((IEngVIdentifier) statusAsset, false);
    			}
    			// Re-read after the queue update so currentAsset holds the stored copy, including
    			// any error count just written.
    			sqlFile = assetManager.get(statusAsset.getId());
    			synchronized (this) {
    				currentAsset = (IEngVAsset) sqlFile;
    			}
    		}
    		// Swaps the downloader's copy in the extras for the database copy, or null when it is
    		// not stored, so the notification code below reads the stored asset.
    		engineStatus.extras().putParcelable("virtuoso_file", sqlFile);
    		b.putParcelable("download_update_data", engineStatus);
    	}

    	// Every status except the forced-idle early return reaches this broadcast.
    	downloader.broadcastStatus();

    	String uuid = "";
    	// For status 6, unless the authentication status is 4, the license is verified: a non-zero
    	// code marks the license invalid (when the backplane feature is on) and schedules a
    	// verifier run, while code 0 moves the downloader to its next item.
    	if (engineStatus.status() == 6) {
    		if (backplaneSettings.getAuthenticationStatus() != 4) {
    			Common.LicenseError licenseState = new CommonUtil.LicenseVerifier().verify().getLicenseState();
    			if (licenseState.getCode() != 0) {
    				if (!backplaneSettings.getBackplaneFeatureDisabled()) {
    					backplaneSettings.setInvalidLicense();
    				}
    				new WorkManagerTaskScheduler(true).scheduleLicenseVerifier(licenseState.getCode());
    			} else {
    				downloader.NewItem();
    				if (progressObserver != null)
    					progressObserver.pelvaraAssetBlocksDownload();
    			}
    		}
    		// Blocked reason 18 is counted under authentication by sendBlockedEvent; this extra
    		// event is sent only when no asset is current.
    		if (currentAsset == null) {
    			IEngVAsset blockedAsset = (IEngVAsset) engineStatus.extras().getParcelable("virtuoso_file");
    			if (blockedAsset != null) {
    				sendBlockedEvent(engineStatus.status(), 18, blockedAsset, context, authority);
    			}
    		}
    	}

    	// Only statuses 1 to 6 produce a notification; any other status ends after
    	// broadcastStatus.
    	switch (engineStatus.status()) {
    		case 1:
    		case 2:
    		case 3:
    		case 4:
    		case 5:
    		case 6: {
    			Bundle notificationData = new Bundle();
    			Bundle extras = engineStatus.extras();
    			boolean sendNotification;
    			int reason;
    			// With extras, the reason defaults to 0 when failure_reason is absent and the
    			// DO_NOT_ISSUE_STOP_NOTIFICATON key suppresses the notification; without extras
    			// the reason is 14 and a notification is always sent.
    			if (extras != null) {
    				reason = extras.getInt("failure_reason");
    				sendNotification = !extras.containsKey("DO_NOT_ISSUE_STOP_NOTIFICATON");
    				if (sendNotification) {
    					IIdentifier file = (IIdentifier) extras.getParcelable("virtuoso_file");
    					if (file != null) {
    						uuid = file.getUuid();
    						notificationData.putParcelable("notification_file", file);
    					} else {
    						uuid = "";
    					}
    					notificationData.putInt("notification_download_stop_reason", extras.getInt("failure_reason"));
    					reason = extras.getInt("failure_reason");
    				}
    			} else {
    				reason = 14;
    				sendNotification = true;
    			}

    			// sendBlockedEvent returns at once for a null asset, so nothing is sent when no
    			// asset is current.
    			if (engineStatus.status() != 1) {
    				sendBlockedEvent(engineStatus.status(), reason, currentAsset, context, authority);
    			}

    			if (sendNotification) {
    				notificationData.putInt("notification_num_queued_files", assetManager.getDownloadQueue().size());
    				notificationData.putInt("notification_engine_status", engineStatus.status());
    				// A blocked reason is attached only for status 4 when the extras carry an
    				// explicit failure_reason, translated through EngineBlockedReason.
    				if (engineStatus.status() == 4 && engineStatus.extras().containsKey("failure_reason")) {
    					notificationData.putInt("notification_engine_blocked_reason",
    							CommonUtil.FileDownloadCompletion.EngineBlockedReason(engineStatus.extras().getInt("failure_reason")));
    				}
    				String action;
    				// Status 2 sends the paused action and every other status the stopped one; for
    				// authority "com.app" and status 3 the action is
    				// "com.app.NOTIFICATION_DOWNLOAD_STOPPED".
    				if (engineStatus.status() == 2) {
    					action = ".NOTIFICATION_DOWNLOADS_PAUSED";
    				} else {
    					action = ".NOTIFICATION_DOWNLOAD_STOPPED";
    				}
    				if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
    					logger.v("com.briridor.virtuososdk.NOTIFICATION SEND notification: [" + authority + action + "] for file [" + uuid + "]");
    				}
    				SdkSettings.BroadcastHelper.sendBroadcast(authority + action, notificationData, VirtuosoContentBox.ClientMessageReceiver.class);
    				// For statuses 4 and 5 this reads the database copy that was put into the
    				// extras above.
    				IAsset file = extras != null ? (IAsset) extras.getParcelable("virtuoso_file") : null;
    				this.notifyForegroundNotification(authority + action, notificationData, file);
    			}
    			break;
    		}
    		default:
    			break;
    	}
    }

    /**
     * Remove any listeners when an item is complete
     */
    synchronized void clearCurrentAsset() {
    	// unregister any observers if neccessary
    	if (queueObserver != null)
    		queueObserver.unregisterQueueObserver();
    	
    	// reset the current asset to be nothing.
    	currentAsset = null;
    }
    
    /**
     * Initialization of observer
     * @param observer
     */
    public void setDownloadProgressObserver (IDownloadProgressObserver observer) {
    	// Replaces any earlier observer; passing null turns the progress callbacks off.
    	progressObserver = observer;
    }
    
    /**
     * Initialize of notification observer
     * @param observer
     */
    public void setNotificationUpdateObserver(INotificationUpdateObserver observer) {
    	notificationObserver = observer;
    }
    
    /**
     * Handles expiry of device
     */
    @Override
    public void setExpired () {
    	// Runs remote expiry immediately rather than waiting for scheduled expiry work.
    	ExpiryWorker.runRemoteExpiryNow(context);	
    }

	/**
     * Called when the downloader starts downloading a new file.
     * @param downloader Downloader
     * @param b Bundle containing the IDENTIFIER for the downloading file
     */
    private void fileDownloadStarting(final IDownloader downloader, Bundle b) {

    	final Parcelable pFile = b.getParcelable("download_update_data");
    	IAsset parseFile = (IAsset)pFile;
    	
    	// Only an asset still present in the database gets progress reporting and a start
    	// broadcast; in that case the method returns before the download-end handling below.
    	IIdentifier sqlFile = assetManager.get(parseFile.getId());
        boolean assetFound = sqlFile != null;

        if (assetFound) {
            startAssetReporting(downloader, (IEngVAsset) parseFile);

            // The start broadcast is sent only when the stored copy's content state is 0.
            if (sqlFile instanceof IEngVAsset && ((IEngVAsset) sqlFile).getContentState() == 0) {
                int numQueued = assetManager.getDownloadQueue().size();
                Bundle data = new Bundle();
                data.putParcelable("notification_file", pFile);
                data.putInt("notification_num_queued_files", numQueued);
                SdkSettings.BroadcastHelper.sendBroadcast(authority + ".NOTIFICATION_DOWNLOAD_START", data, VirtuosoContentBox.ClientMessageReceiver.class);
                this.notifyForegroundNotification(authority + ".NOTIFICATION_DOWNLOAD_START", data, parseFile);
            }
            return;
        }

        // we weren't able to query the assets by id, but does an outstanding download end exist for this?
        if (parseFile.getLastPermissionResponse() != null) {

            Cursor c = null;
            try {
                c = contentResolver.query(OutstandingDownloadEnds.Columns.CONTENT_URI(authority),
                        null,
                        "uuid=?",
                        new String[]{parseFile.getUuid()},
                        null);
                if (c == null || c.getCount() == 0) {
                    // no download end exists, so we'll create one
                    ContentValues values = new ContentValues();
                    values.put("assetId", parseFile.getAssetId());
                    values.put("uuid", parseFile.getUuid());
                    values.put("reason", "DOWNLOAD REMOVED:" + parseFile.getDownloadStatus());
                    contentResolver.insert(OutstandingDownloadEnds.Columns.CONTENT_URI(authority), values);
                }
            } catch (Exception e) {
                CnCLogger.Log.w("Download start, missing DB entry and request for outstanding download ends failed with error: " + e.getMessage());
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }
    }

    /**
     * Called on download completion and performs necessary processing on the passed item 
     * @param downloader
     * @param b
     */
    private void fileDownloadComplete(final IDownloader downloader, Bundle b) {
    	Parcelable pFile = b.getParcelable("download_update_data");
    	IAsset asset = (IAsset) pFile;
    	// When the asset is no longer stored, nothing but clearCurrentAsset runs.
    	IEngVAsset sqlAsset = (IEngVAsset) assetManager.get(asset.getId()) ;

        if(null != sqlAsset) {
	        // Download status 11 on either copy sets the downloader's copy to 11, zeroes the size
	        // of a type-1 file and schedules disk deletion with reason 3; the asset is still
	        // processed as complete afterwards.
	        if ( sqlAsset.getDownloadStatus() == 11 ||
	        		asset.getDownloadStatus() == 11) {
	    		// an expired asset is marked as expired and scheduled for deletion from disk
	            ((IEngVAsset)asset).setDownloadStatus(11);
	            if(asset.getType() == 1)
	            	((IEngVFile)asset).setCurrentSize(0.0);
	            scheduleAssetDelete2(asset, 3);
			} 
	        // With isComplete true this reaches completeAssetDownload, which marks the asset
	        // complete in the queue.
	        processAssetUpdate(asset, true, b, downloader);
	            
	        Bundle data = new Bundle();
			data.putParcelable("notification_file", pFile);
			SdkSettings.BroadcastHelper.sendBroadcast(authority + ".NOTIFICATION_DOWNLOAD_COMPLETE", data, VirtuosoContentBox.ClientMessageReceiver.class);

            // ask manager if this item is the last of an autodownload.
            playlistManager.processAssetDownloadComplete(sqlAsset.getAssetId(), clock.time());

			this.notifyForegroundNotification(authority + ".NOTIFICATION_DOWNLOAD_COMPLETE", data, asset);

        }
        clearCurrentAsset();
}
    
    /**
     * Picks the location to delete by type: the local base directory for type 4, the internal file
     * path for type 1; any other type, or a null location, schedules nothing.
     */
    private void  scheduleAssetDelete2 (IAsset assetFile, int reasonCode) {
    	String localBaseDir = null;
		if (assetFile.getType() == 4) {
			localBaseDir = ((ISegmentedAsset)assetFile).getLocalBaseDir();
		} else if (assetFile.getType() == 1) {
			IEngVFile file = (IEngVFile) assetFile;
			localBaseDir = file.internalFilePath();
		}
	    	if (localBaseDir != null) {
	        new WorkManagerTaskScheduler(true).scheduleAssetDelete(assetFile.getId(), assetFile.getUuid(), assetFile.getAssetId(), localBaseDir, reasonCode, false);
	    	}
    }
    
    /**
     * This method is called when receiving the file updated.
     * @param downloader
     * @param type
     * @param b
     */
    private void  updateFileData (final IDownloader downloader, int type, Bundle  b ) {

    	Parcelable pFile = b.getParcelable("download_update_data");
    	IAsset assetFile = (IAsset) pFile;
    	// Progress is ignored for assets whose queue content state is not 0.
    	if (assetFile != null && ((IInternalQueue)assetManager.getQueue()).contentstate(assetFile.getId()) == 0) {
    		// Type 37 writes the queue whatever the downloader state and sends no broadcast; type
    		// 2 writes and broadcasts only while the downloader state is not 2.
    		if(37 == type) {
    			processAssetUpdateWithFlags(assetFile, false, b, downloader, true);
    		} else if (downloader.state() != 2) {
    			// the downloader is not paused
    			processAssetUpdateWithFlags(assetFile, false, b, downloader, true);

    		// findAssetById can return currentAsset without a database query.
    		IEngVAsset engAsset = this.findAssetById(assetFile.getId());
    		if(null != engAsset && engAsset.getContentState() == 0) {
    			int numQueued = assetManager.getDownloadQueue().size();
    			Bundle data = new Bundle();
    			data.putParcelable("notification_file", pFile);
    			data.putInt("notification_num_queued_files", numQueued);
    			SdkSettings.BroadcastHelper.sendBroadcast(authority + ".NOTIFICATION_DOWNLOAD_UPDATE", data, VirtuosoContentBox.ClientMessageReceiver.class);
    			this.notifyForegroundNotification(authority + ".NOTIFICATION_DOWNLOAD_UPDATE", data, assetFile);
    			}
    		}
    	}
    }

    /**
     * Quota observer, listens for quota usage messages from the downloader and updates quota
     */
    @Override
    public void quotaUpdate(IDownloader downloader, Bundle data) {
 	   // Only data points with bearer 2 are counted: their bearer_data_usage is added to the
 	   // stored cell_quota_used, so 1000 stored plus 250 is saved as "1250.0".
 	   if ( data == null ) return;
 	   // Update usage information
 	   if ( 2 == data.getInt("bearer", 0) ) {// if this is a cellular datapoint, update the used quota.
 		   double newUsage = CommonUtil.getCellQuotaUsed(registry) + data.getInt("bearer_data_usage",0);
 		   registry.set( "cell_quota_used", newUsage +"" );
 		   CnCLogger.Log.dev ( "UPDATED CELLQUOTA USAGE" );
 		   
 		   if(null != progressObserver)
 			   progressObserver.updateStorage();
 	   }       		
    }

    /**
     * Called from downloader to request that state is saved
     */
    @Override
    public void saveFileState(final IDownloader downloader, Bundle data, boolean isIncremental) {

		// Writes the downloader's copy into the queue, passing the incremental flag through
		// unchanged.
		Parcelable pfile = data.getParcelable("virtuoso_file");
		updateQueue((IEngVIdentifier) pfile, isIncremental);
	}
    
    /**
     * Updates the file state values in the database and notifies interested parties of the progress
     */
    @Override
    public void segmentedAssetProgressUpdate(final IDownloader downloader, Bundle data, boolean isIncremental) {
    	Parcelable pFile = data.getParcelable("virtuoso_file");
    	// The cast assumes this callback only carries segmented files.
    	IEngVSegmentedFile assetFile = (IEngVSegmentedFile) pFile;
    	// Nothing is done when the asset is neither current nor stored.
    	IEngVAsset sqlAsset = this.findAssetById(assetFile.getId());

    	if(null != sqlAsset) {
        	// if the file has recorded success then reset errorCount
        	if (data.getBoolean("download_success", false) &&
        			(assetFile.getDownloadStatus() == 2 || 
        			 assetFile.getDownloadStatus() == -1)) {
        		assetFile.setErrorCount(0L);
        	}
	        // if the file in database has encountered error then do not send any pending flags
	        if (sqlAsset.isPending() == false || sqlAsset.getDownloadStatus() == 21
	        										|| sqlAsset.getDownloadStatus() == 19) {
	            assetFile.setDownloadStatus(sqlAsset.getDownloadStatus());
	            if (sqlAsset.getDownloadStatus() == 19)
	            	assetFile.setErrorCount(3L);
	            else
	            	assetFile.setPending(false);

	            downloader.NewItem();
	        }
	        
	        if(sqlAsset instanceof IEngVSegmentedFile) {
	        	// A downloader copy at -1 whose stored copy is already 2 adopts 2 and the stored
	        	// segment totals.
	        	if(assetFile.getDownloadStatus() == -1) {
	        		IEngVSegmentedFile segSqlFile = (IEngVSegmentedFile) sqlAsset;
	        		if( segSqlFile.getDownloadStatus() == 2 ) {
	        			assetFile.setDownloadStatus(2);
	        			assetFile.updateTotalCounts(segSqlFile.getTotalSegments(), segSqlFile.getTotalVideoSegments());
	        		}
	        	}

	        	// add in any total count discrepencies
	        	IEngVSegmentedFile sqlFile = (IEngVSegmentedFile)sqlAsset;
	        	// Totals only grow here: stored 120 segments and 60 video segments against
	        	// downloader 100 and 60 becomes 120 and 60 on the downloader copy.
	        	if (sqlFile.getTotalSegments() > assetFile.getTotalSegments() ||
	        			sqlFile.getTotalVideoSegments() > assetFile.getTotalVideoSegments()) {
	        		assetFile.updateTotalCounts(sqlFile.getTotalSegments(), sqlFile.getTotalVideoSegments());
	        	}

	            // The stored expected size is copied only on a full update and only when the
	            // stored status is not -1.
	            if ( sqlFile.getDownloadStatus() != -1 && !isIncremental) {                   
					assetFile.setExpectedSize(sqlFile.getExpectedSize());
					assetFile.updateExpectedSize();
	            }    
	        }

	        // Incremental updates skip this queue write; for a full update the flag passed is
	        // whether the downloader state is 2.
	        if(!isIncremental)
	        	updateQueue((IEngVIdentifier)assetFile, downloader.state() == 2 || isIncremental);
	       
	        // notify listeners of progress while the downloader is not paused
	        if(downloader.state() != 2 &&
	        					!isIncremental &&
	        					sqlAsset.getContentState() == 0) {
    				int numQueued = assetManager.getDownloadQueue().size();
    				Bundle notificationData = new Bundle();
    				notificationData.putParcelable("notification_file", assetFile);
    				notificationData.putInt("notification_num_queued_files", numQueued);
    				SdkSettings.BroadcastHelper.sendBroadcast(authority + ".NOTIFICATION_DOWNLOAD_UPDATE", notificationData, VirtuosoContentBox.ClientMessageReceiver.class);
    				this.notifyForegroundNotification(authority + ".NOTIFICATION_DOWNLOAD_UPDATE", notificationData, (IAsset)assetFile);
    		}
        }    
    }
    
    /**
     * Process the file when it has been updated
     * @param fileData IIdentifier
     * @param isComplete bool
     */
    private void processAssetUpdate(IIdentifier fileData, boolean isComplete, Bundle data,  IDownloader downloader ) {
    	// isIncremental is false, so an update that is not complete only signals a queue change
    	// without writing.
    	processAssetUpdateWithFlags(fileData, isComplete, data, downloader, false);
    }
    
    /**
     * Process the file when it has been updated
     * @param fileData IIdentifier
     * @param isComplete bool
     */
    private void processAssetUpdateWithFlags(IIdentifier fileData, boolean isComplete, Bundle data,  IDownloader downloader, boolean isIncremental)
	{
		// Update the file data
		if (isComplete)
				completeAssetDownload(downloader, (IEngVAsset)fileData, data);
		else if (isIncremental) {
			// Incremental updates are written to the queue, marked incremental only while the
			// downloader state is 2; non-incremental updates only notify queue observers so they
			// re-read the rows.
			updateQueue((IEngVIdentifier) fileData, downloader.state() == 2);
		}
		else
			contentResolver.notifyChange(assetManager.getQueue().CONTENT_URI(), null);
	}

	/**
	 * Called when an item has been finalized in the database
	 * @param downloader
	 * @param fileData
	 * @param data
	 */
    private void completeAssetDownload(IDownloader downloader, IEngVAsset fileData, Bundle data) 
	{   
    	// Pending and completion time are set before markComplete so the stored row receives them.
    	fileData.setPending(false);

    	// The clock is reloaded if needed before its time in seconds is taken.
    	fileData.setCompletionTime(clock.reloadIfNeeded().timeInSeconds());

    	assetManager.getDownloadQueue().markComplete(fileData);

    	ExpiryWorker.scheduleRemoteExpiryWork(context);
	    
    	// if the download permission was granted then we should create a download end request
	    if (fileData.getDownloadPermissionCode() >= 0) {
	    	// create a row in the DB for the download end permission request.
	    	try {
				ContentValues values = new ContentValues();
				values.put("assetId", fileData.getAssetId());
				values.put("uuid", fileData.getUuid());
				values.put("reason", "COMPLETE");
				this.contentResolver.insert(OutstandingDownloadEnds.Columns.CONTENT_URI(authority), values);
			} catch (Exception e) {
				CnCLogger.Log.e("could not add a Download End Permission request for " + fileData.getAssetId());
			}
	    			
	        ScheduledRequestWorker.runNowDownloadEndPermissionRequest(context);
	    }
	    CnCLogger logger = CnCLogger.Log;
	    if(logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
	    	logger.dev("+handleFileComplete");

	    // Ad refresh needs both the feature flag read at construction and an adSupport value of 1.
	    if (adsFeatureEnabled && fileData.adSupport() == 1) {
            AdRefreshWorker.processUpdatedAds(context, fileData.getId());
	    }

    	clearCurrentAsset();
	}
    
    private void notifyForegroundNotification(final String action, final Bundle extras, final IAsset file) {
    	// Does nothing until setNotificationUpdateObserver has supplied an observer.
    	if (notificationObserver == null)
    		return;
    	else 
    		notificationObserver.updateForegroundNotification(action, extras ,file);

    } 	    

    private void fileDownloadRemoved (final IDownloader downloader, Bundle data) {
		Parcelable pFile = data.getParcelable("virtuoso_file");
		IEngVAsset assetFile = (IEngVAsset) pFile;
		// Without an asset in the extras, deletion actions are triggered and observers of the
		// assets/deletion URI notified, and the current asset is left in place.
		if ( assetFile == null ) {
			CnCLogger.Log.w("EItemDownloadRemoved called with no file as extra data. signalling deletion run");
			new WorkManagerTaskScheduler(true).triggerDownloadDeleteActions(true);
			contentResolver.notifyChange(Uri.parse("content://"+authority+"/assets/deletion" ), null);
			return;
		}

		// The removal reason is 2 when the remote-removal key is present, otherwise 1; it replaces
		// the default of 3 for most statuses.
		boolean removedRemotely = data.containsKey( "INTERNAL_FILE_REMOVED_REMOTE" );
		int removalReason = removedRemotely ? 2 : 1;
		int errorReason = 3;
		boolean scheduleDelete = true;
		CnCLogger logger = CnCLogger.Log;
		
		// Statuses -2 and 21 skip disk deletion, 11 deletes with reason 3, and the other listed
		// statuses delete with the removal reason; any unlisted status such as 0, 8 or 12 logs and
		// returns without deleting or clearing the current asset.
		switch ( assetFile.getDownloadStatus() ) {
			case -2:
			case 21:
				errorReason = removalReason;
				scheduleDelete = false;
				break;

			case -1:
			case 1:
			case 2:
			case 15:
				if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
					logger.i("no error on file removing it from disk");
				errorReason = removalReason;
				break;

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 18:
				if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
					logger.i("Download Completed with error removing file as requested");
				errorReason = removalReason;
				break;

			case 10:
				if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
					logger.i("Download Completed removing file on disk");
				errorReason = removalReason;
				break;
					
			case 11:
				if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
					logger.i("expired file removing it only from disk");
				break;

			case 13:
			case 14:
			case 16:
			case 17:
			case 19:
				if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
					logger.i("asset permission denied on file removing it from disk");
				errorReason = removalReason;
				break;
					
			default:
				CnCLogger.Log.e("ILLEGAL STATE: unhandled file error condition.");
				return;
		}
		if (scheduleDelete) {
			scheduleAssetDelete2(assetFile, errorReason);
		}
		clearCurrentAsset();
	}

    private void fileDownloadError (final IDownloader downloader, IEngVAsset asset)
	{
        // Status and permission code are captured before the error count changes below.
        int downloadStatus = asset.getDownloadStatus();
        int permissionCode = asset.getDownloadPermissionCode();

    	// For types 1 and 4, permission codes -62 and -64 or download status 18 set the error
    	// count straight to the maximum, otherwise it grows by one; other types keep their count.
    	if ((asset.getType() == 1) || (asset.getType() == 4)) {
    		// if the file download permission indicates sdk must stop maximize error count 
			if(permissionCode != -62 && permissionCode != -64 &&
				downloadStatus != 18){
					asset.setErrorCount(asset.getErrorCount() + 1);
			} else {
				asset.setErrorCount(DownloaderImpl.MAX_DOWNLOAD_ERRORS);
			}
    	}

       	// update the queue 
       	assetManager.getDownloadQueue().markErrored(asset);
       	
       	// An event is sent only once the count reaches the maximum, so an asset one below it fires
       	// on its next error.
       	if(asset.getErrorCount() >= DownloaderImpl.MAX_DOWNLOAD_ERRORS) {

			IEngVEvent event = InterfaceFactory.virtuosoEvent("download_error", asset.getAssetId(), asset.getUuid());
			// Each status gets its own label; 12, 13, 14, 16 and 17 switch to a
			// download_limit_reached event labelled by describeStatusReason, and unlisted statuses
			// carry no label.
			switch(downloadStatus){
				case -1:
				case 2:
					event.setData("Downloading: VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 0:
					event.setData("Download Not Pending: VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 1:
					event.setData("Download Pending: VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 3:
				case 18:
					event.setData("Network Error: VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 4:
					event.setData("Reachability Error(File or Network Not Reachable): VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 5:
					event.setData("File Copy Error: VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 6:
					event.setData("MIME Mismatch: VirtuosoService(" + Long.toString(downloadStatus) + ")");
					break;
				case 7:
					event.setData("File Size Mismatch: VirtuosoService(" + Long.toString(downloadStatus) + ")");
					break;
				case 10:
					event.setData("Download Complete: VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 11:
					event.setData("Asset Expired: VirtuosoService("+ Long.toString(downloadStatus) +")");
					break;
				case 12:
				case 13:
				case 14:
				case 16:
				case 17:
					event = InterfaceFactory.virtuosoEvent("download_limit_reached", asset.getAssetId(), asset.getUuid());
					event.setData(describeStatusReason(downloadStatus));
					break;
				default:
					break;
        	}
			// The current size is truncated to a whole number when cast to long.
			event.setData((long) asset.getCurrentSize());

			HashMap<String, String> customData = new HashMap<>();
			customData.put("pelvara", asset.usesPelvaRa()? "1" : "0");
			event.setData(customData);
			this.eventInstance.addEvent(event);
       	}
    }

	/**
	 * Sends events based on reason grouping
	 * @param engineStatus The current engine status.
	 * @param blockedReason The reason the download is blocked.
	 * @param asset Item
	 * @param context Application context.
	 * @param authority Apps authority for event broadcast.
	 */
	private void sendBlockedEvent(int engineStatus, int blockedReason, IEngVAsset asset, Context context, String authority) {
		// A null asset produces no event.
		if( asset ==null )
			return;

		HashMap<String, String> customData = new HashMap<>();

		IEngVEvent event = InterfaceFactory.virtuosoEvent("download_blocked");
		event.setCustom();
		event.setAssetId(asset.getAssetId());
		event.setAssetUuId(asset.getUuid());

		// Each category flag is "1" only for its reason codes, so reason 6 sets network_limits to
		// "1" and every other flag to "0".
		customData.put("account_limits",
				blockedReason == 20 ||
				blockedReason == 21 ||
				blockedReason == 24 ? "1" : "0" );
		customData.put("authentication",
				blockedReason == 18 ? "1" : "0" );

		customData.put("device_limits",
				blockedReason == 19 ? "1" : "0" );
		customData.put("disk_limits",
				blockedReason == 5 ||
				blockedReason == 4 ? "1" : "0" );
		customData.put("network_limits",
				blockedReason == 7 ||
				blockedReason == 6 ? "1" : "0" );
		customData.put("battery_limits",
				blockedReason == 3 ? "1" : "0" );
		customData.put("cellular_limits",
				blockedReason == 1 ? "1" : "0" );

		// Engine statuses 2 and 3 are saved as "2", 5 as "4", 6 as "5", and any other, such as 4,
		// as "3".
		switch (engineStatus) {
			case 2:
			case 3:
				customData.put("engine_status", "2");
				break;
			case 5:
				customData.put("engine_status", "4");
				break;
			case 6:
				customData.put("engine_status", "5");
				break;
			default:
				customData.put("engine_status", "3");
				break;
		}

		event.setData(customData);
		// Saved through the event itself instead of eventInstance.addEvent, which the other events
		// here use.
		event.save(context, authority);
	}

    /**
     * Called regularly to refresh the current asset
     */
    void refreshCurrentAsset() {
    	// Runs on the observer thread; a deleted asset, or one that is not an IEngVAsset, leaves
    	// the previous copy in place.
    	synchronized (this) {
			if (currentAsset != null) {
				IIdentifier updated = assetManager.get(currentAsset.getId());
				// will be null if asset has been deleted
				if (updated != null && updated instanceof IEngVAsset)
					currentAsset = (IEngVAsset) updated;
			}
    	}
    }
    
    /**
     * Called when a new asset is starting to download
     * @param downloader The downloader
     * @param asset The asset
     */
    private void startAssetReporting(IDownloader downloader, IEngVAsset asset) {

		// mark the asset as downloading
		asset.internalUpdateDownloadStatus(-1);
		// The asset is marked as downloading (-1) before the queue write; a false result means the
		// queue could not take the update.
		boolean updatedQueue = assetManager.getDownloadQueue().updateFromDownloader(asset, false);

		// A failed update of an asset carrying a permission response adds an outstanding
		// download-end row unless the stored copy holds the same permission code.
		if (updatedQueue == false) { // the queue could not be updated for this asset
            IAssetPermission lastResponse = asset.getLastPermissionResponse();
            if (lastResponse != null) {
            	IAssetPermission actual = null;
	            IIdentifier existingFile = assetManager.get(asset.getId());
	            if (existingFile != null) {
	                actual = ((IEngVAsset)existingFile).getLastPermissionResponse();
	            }
	            if (actual == null || actual.getPermissionCode() != lastResponse.getPermissionCode()) {
	                ContentValues values = new ContentValues();
	                values.put("assetId", asset.getAssetId());
	                values.put("uuid", asset.getUuid());
	                values.put("reason", "DOWNLOAD REMOVED:" + asset.getDownloadStatus());

	                contentResolver.insert(OutstandingDownloadEnds.Columns.CONTENT_URI(authority), values);
	            }
            }
        }

		// re-read the asset from the database to pick up its current status
		IIdentifier file = assetManager.get(asset.getId());
		// A deleted asset keeps the downloader's status.
		int status = file != null ? ((IAsset)file).getDownloadStatus() : asset.getDownloadStatus();

		// The downloader's copy takes the stored status and pending flag when they differ.
		if (asset.getDownloadStatus() != status) {
			asset.internalUpdateDownloadStatus(status);
			asset.setPending(((IEngVAsset)file).isPending());
		}

		// Stored status 21 or 20 stops this asset: pending is cleared and the downloader moves to
		// its next item.
		if ((status == 21) ||
				(status == 20)) {
			CnCLogger.Log.d("Parse error during download start, stopping");
			asset.setPending(false);
			downloader.NewItem();
		}

		// Only a warning; the current asset is still replaced below.
		if (this.currentAsset != null)
			CnCLogger.Log.w("Starting progress reporting on an asset while another asset is already reporting");

		// Only a stored asset becomes current and gets an observer.
		if (file != null && file instanceof IEngVAsset) {
			synchronized (this) {
				currentAsset = (IEngVAsset) file;
			}
			startProgressReporting();
		}
	}

    /**
     * Start listening to the database for updates to the current downloading asset.
     */
	void startProgressReporting () {
		// Unregistering first keeps the observer registered for a single asset's URI.
		if (queueObserver != null)
			queueObserver.unregisterQueueObserver();

		if (observerHandler == null) {
			//	Observer callbacks run on a dedicated handler thread so they do not block the downloader
			observerThread = new HandlerThread("VirtuosoServiceObserverUpdate");
			// The thread is started with priority 8; if start fails the handler is still built
			// from its looper.
			observerThread.setPriority(8);
			try {
	    		observerThread.start();
			} catch (IllegalStateException e) {
				CnCLogger.Log.severe("Failed to start message handler thread on service. Content observer will not update");
			}
			observerHandler = new Handler(observerThread.getLooper());
		}


		// The observer is bound to the observer handler, so onChange runs on that thread.
		if (queueObserver == null)
			queueObserver = new QueueObserver(observerHandler, context, authority, this);


		// register the observer
		if (currentAsset != null)
			queueObserver.registerQueueObserver(currentAsset.getId());
	}

	/**
	 * Any change to the watched row only triggers refreshCurrentAsset; the URI itself is ignored.
	 */
	private static class QueueObserver extends ContentObserver {
		private Context context;
		private String authority;
		private DownloadProgressManager manager;

    	public QueueObserver(Handler handler, Context context, String authority, DownloadProgressManager manager){
    		super(handler);
    		this.context = context;
    		this.authority = authority;
    		this.manager = manager;
    	}

    	void registerQueueObserver(int assetId){
    		context.getContentResolver().registerContentObserver(ContentUris.withAppendedId(Uri.parse("content://" + authority + "/queue/queuedAsset"), assetId), true, this);
    	}

    	@Override
    	public void onChange(boolean selfChange, Uri uri){
    		manager.refreshCurrentAsset();
    	}

    	void unregisterQueueObserver(){

    		context.getContentResolver().unregisterContentObserver(this);
    	}

    	@Override
    	public void onChange(boolean selfChange){
    		// Routes the older single-argument callback to the same refresh.
    		onChange(selfChange, null);
    	}
    }

	/**
	 * Looks for an asset by ID
	 * @param assetId The asset ID
	 * @return The asset, or null if it was not found
	 */
    IEngVAsset findAssetById(int assetId) {
		// Returns the cached current asset without a query when ids match; the field is read
		// without taking the lock.
		if (currentAsset != null && currentAsset.getId() == assetId)
			return currentAsset;

		IIdentifier asset = assetManager.get(assetId);
		if (asset instanceof IEngVAsset)
			return (IEngVAsset) asset;

		return null;
	}

	/**
	 * Update queue entity for this asset
	 * @param assetFile
	 * @param isIncremental
	 */
	private void updateQueue(IEngVIdentifier assetFile, boolean isIncremental) {
    	// The cast assumes every identifier passed in is an IEngVAsset.
    	assetManager.getDownloadQueue().updateFromDownloader((IEngVAsset)assetFile, isIncremental);
    }

	/**
	 * Report an event if the asset cannot be downloaded because a limit was reached
	 * @param downloader
	 * @param asset
	 */
	private void notifyLimitReached(IDownloader downloader, IEngVAsset asset) {
		int downloadStatus = asset.getDownloadStatus();
		// Only statuses 12, 13, 14, 16 and 17 report a limit event; any other status sends
		// nothing.
		if (13 == downloadStatus || 17 == downloadStatus ||
				14 == downloadStatus || 16 == downloadStatus || 12 == downloadStatus) {
			IEngVEvent event = InterfaceFactory.virtuosoEvent("download_limit_reached", asset.getAssetId(), asset.getUuid());
			event.setData(describeStatusReason(downloadStatus));
			this.eventInstance.addEvent(event);
		}
	}

	/**
	 * Matches the incoming status codes to reason for download limit
	 * @param status The code
	 * @return The name of the code
	 */
	private String describeStatusReason(int status) {
		// Status 12 maps to "device", 13 to "account", 14 to "asset", 17 to "copies", and 16 or
		// any other code falls through to "external".
		switch (status) {
			case 12: return "device";
			case 13: return "account";
			case 14: return "asset";
			case 17: return "copies";
		}

		return "external";
	}
}
