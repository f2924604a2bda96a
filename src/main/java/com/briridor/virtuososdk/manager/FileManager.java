/*
 * Deletes downloaded asset files from disk, then removes or flags their database rows, drops their
 * keys through LicenseManager and announces the outcome by broadcast and analytics event. remove()
 * with no arguments queries the content provider for rows needing cleanup and runs as a sweep
 * guarded by the deleting flag, so only one sweep proceeds at a time. remove(id, ...) deletes a
 * single item and bypasses that flag. Both go through removeFiles and deleteFiles, which computes
 * a result code per item, hands it to itemDeleted for the database and broadcast work, and ends
 * with deleteComplete. All of this runs on the calling thread.
 */
package com.briridor.virtuososdk.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.database.impl.provider.File;
import com.briridor.virtuososdk.database.impl.provider.FileSegment;
import com.briridor.virtuososdk.database.impl.provider.RootManifest;
import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IFileManager;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Removes asset files from disk and cleans up their database records,
 * notifying through broadcasts and events.
 *
 */
@Singleton
public class FileManager implements IFileManager {

    /**
     * Content provider authority; it prefixes every content URI used here and every broadcast
     * action name.
     */
    private final String authority;
    private final Context context;
    private final IEventInstance eventInstance;
    /**
     * Set while a sweep started by remove() is running. API-driven single deletions neither set
     * nor clear it, so they can run during a sweep.
     */
    private AtomicBoolean deleting = null;
    /**
     * One item to delete, carrying its row id, uuid, asset id, disk path and contentState. Its
     * origin is derived from contentState and later picks the label on the deletion event.
     */
    class DeletionObject {
        public int id = -1;
        public String path = null;
        public String uuid = null;
        public String assetId = null;
        public int origin = 0;
        public int contentState = 0;

        public DeletionObject(final int id, final String uuid, final String assetId, final String path, final int contentState) {
            this.id = id;
            this.uuid = uuid;
            this.assetId = assetId;
            this.path = path;
            this.contentState = contentState;
            // contentState 2 gives origin 1 (event data "remote") and 4 gives origin 2
            // ("internal"); any other state leaves 0, which is reported as "user".
            if (contentState == 2) {
                origin = 1;
            } else if (contentState == 4) {
                origin = 2;
            }
        }
    }

    /**
     * deleteFiles refuses any path that does not contain this segment, so files outside it are
     * never removed from disk.
     */
    protected final static String VIRTUOSO_MEDIA = "virtuoso/media" ;

    @Inject
    public FileManager(@Named("ApplicationContext")Context context,
                       @Named("AppAuthority") String authority,
                       IEventInstance eventInstance) {
        this.context = context;
        this.authority = authority;
        this.eventInstance = eventInstance;
        deleting = new AtomicBoolean(false);
    }
    
	/**
	 * Reads each matching content row into a list in cursor order. The cursor is closed in finally
	 * even when reading throws, and a null cursor yields an empty list.
	 */
	private List<DeletionObject> queryDeletions() {
        Uri queryUri;
        Cursor c = null;
        List<DeletionObject> files = new ArrayList<>();

        // Query for assets we need to delete
        try {
            String file_path = null;
            String file_asset_id = null;
            String file_uuid = null;
            int file_state;
            int file_id;
            String selection;

            // Query for assets marked for deletion
            queryUri = Uri.parse("content://" + authority + "/content");
            // Matches rows not yet flagged removed that have errorType 11 or a nonzero
            // contentState, plus rows already flagged removed whose contentState is 1, 2 or 4.
            selection = "( removed=0 AND ( errorType=11 OR contentState!=0 )) OR (removed=1 AND ( contentState=2 OR contentState=1 OR contentState=4))";
            // The projection order fixes the column indices read below: 0 _id, 1 uuid, 2 filePath,
            // 3 contentState, 4 assetId.
            c = context.getContentResolver().query(queryUri, new String[]{ "_id", "uuid", "filePath", "contentState", "assetId" }, selection , null, null);


            if (c != null) {
                // With no rows, isAfterLast() is already true, so the loop body is skipped and an
                // empty list comes back.
                c.moveToFirst();
                while(c.isAfterLast() == false)
                {
                    file_id = c.getInt(0);
                    file_uuid = c.getString(1);
                    file_asset_id = c.getString(4);
                    file_path = c.getString(2);
                    file_state = c.getInt(3);
                    DeletionObject d = new DeletionObject(file_id, file_uuid, file_asset_id, file_path, file_state);
                    files.add(d);
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Found and created deletion object for file at " + d.path);

                    c.moveToNext();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) c.close();
        }
        return files;
	}
	
	/**
	 * Return true if object instances were accepted to run deletion
	 * @param f
	 * @return true if deletions started
	 */
	private boolean removeFiles(List<DeletionObject> f, boolean fromApi) {
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Passed mDeletionLock in remove()");
        // A sweep gives up with false when another sweep holds the flag; API requests skip this
        // check.
        if (deleting.get() && !fromApi) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Skipping remove(), execution in progress");
            return false;
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Removing files objects from disk: ");
        boolean result;
        // compareAndSet closes the gap between the check above and claiming the flag. If two
        // sweeps both pass the check, only one wins and the other returns false without deleting
        // anything.
        if (!fromApi) {
            result = deleting.compareAndSet(false, true);
        } else {
            result = true;
        }
        if (result) {
            // deletion flag is held or the request came from the API, delete the files
            deleteFiles(f, fromApi);
        }
        // When this is true, deleteFiles has already finished on this thread, including
        // deleteComplete.
        return result;
    }
	
	/**
	 * Clean up after removing the files.
	 */
	public void deleteComplete(boolean startFromApi) {
        // Runs once at the end of every deleteFiles call, including the empty-list case, so a
        // sweep that found nothing still schedules the download-removed request.
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Starting deleteComplete().");
        // schedule the download removed request
        ScheduledRequestWorker.scheduleDownloadRemovedRequest(context);
        // Only sweeps clear the flag. An API deletion leaves it alone, so it cannot release a flag
        // held by a concurrent sweep.
        if (!startFromApi)
            deleting.set(false);
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("finished deleteComplete().");
	}
	
	/**
	 * Acts first on the result code from deleteFiles, then on the item's contentState. Codes 5, 2,
	 * 1 and 3 go on to the database step; 4 schedules a retry and stops; 0 and unknown codes only
	 * log. For example, a missing file gives 2, and with contentState 1 its rows are deleted and
	 * ASSET_DELETED is broadcast.
	 */
	public void itemDeleted(int rc, DeletionObject df) {
		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Deletion completed with " + rc);
		if (df != null) {
            // A fresh LicenseManager is made per item and pointed at the asset id just before its
            // keys are removed.
            LicenseManager keymgr = new LicenseManager();
            boolean broadcast = true;
            switch (rc) {
                case 5:
                    break;
                case 2:
                case 1:
                    break;
                case 4:
                    CnCLogger.Log.w("deletion failed for " + df.id + " requesting new delete");
                    // Passing the stored fields back rebuilds the same deletion for later. Nothing
                    // in the database is changed and nothing is broadcast now.
                    new WorkManagerTaskScheduler().scheduleAssetDelete(df.id, df.uuid, df.assetId, df.path, df.contentState, true);
                    return;
                case 3:
                    CnCLogger.Log.w("No path provided for " + df.id);
                    break;
                // Code 0 comes from a path outside the media segment or from the root path, so the
                // item's rows are left untouched.
                case 0:
                    CnCLogger.Log.w("Invalid deletion request for " + df.id + " at " + df.path);
                    return;
                default:
                    CnCLogger.Log.w("Unhandled deletion response code " + rc);
                    return;
            }
            // This second switch decides what happens to the rows. broadcast stays true unless the
            // database delete reports that nothing was removed.
            switch (df.contentState) {
                // contentState 0 touches no rows but still reaches the ASSET_DELETED broadcast
                // below.
                case 0:
                    break;
                // contentState 3 keeps the row but flags it removed, drops its keys and sends
                // ASSET_EXPIRED. The return skips the ASSET_DELETED broadcast.
                case 3:
                    markRemoved2(df.id);
                    keymgr.withAssetId(df.assetId);
                    keymgr.removeKeysForAsset(context);
                    final Bundle expired = new Bundle();
                    expired.putString("com.briridor.virtuososdk.client.pckg", authority);
                    expired.putInt("_id", df.id);
                    SdkSettings.BroadcastHelper.sendBroadcastWithContext(authority + ".virtuoso.intent.action.ASSET_EXPIRED", expired, this.context, VirtuosoContentBox.ClientMessageReceiver.class, VirtuosoService.ServiceMessageReceiver.class);
                    return;
                case 4:
                case 2:
                case 1:
                    // false means neither the segment delete nor the file-row delete matched
                    // anything. That suppresses key removal, the event and the broadcast.
                    broadcast = deleteFromDb2(df.id, df.uuid);
                    if (broadcast) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("deletion okay registering event");
                        keymgr.withAssetId(df.assetId);
                        keymgr.removeKeysForAsset(context);
                        IEngVEvent evt = InterfaceFactory.virtuosoEvent("asset_delete", df.assetId, df.uuid);
                        if (df.origin == 1)
                            evt.setData("remote");
                        else if (df.origin == 2)
                            evt.setData("internal");
                        else
                            evt.setData("user");
                        eventInstance.addEvent(evt);
                    }
                    break;
                // Unknown states are only logged; broadcast is still true, so ASSET_DELETED is
                // still sent.
                default:
                    CnCLogger.Log.e("Invalid contentstate of " + df.contentState + " for " + df.id);
                    break;
            }
            // Receivers get the row id, asset id and uuid under the action name prefixed with the
            // authority.
            if (broadcast) {
                final Bundle intent = new Bundle();
                intent.putString("com.briridor.virtuososdk.client.pckg", authority);
                intent.putInt("_id", df.id);
                intent.putString("assetId", df.assetId);
                intent.putString("uuid", df.uuid);
                broadcast("virtuoso.intent.action.ASSET_DELETED", intent);
            }
		} else {
			CnCLogger.Log.e("Cannot complete deletion for a null object");
		}
	}
	
	/**
	 * Query for assets pending deletion and remove them
	 */
    @Override
    public boolean remove() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Starting remove().");
        // Queries the pending rows and runs them as a sweep. It returns false without deleting
        // when another sweep holds the flag.
        return removeFiles(queryDeletions(), false);
    }

    @Override
    public boolean remove(int id, String uuid, String assetId, String path, int state) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Starting remove(DeletionObject).");
        // Wraps the caller's fields in a single DeletionObject, whose origin is derived from state
        // just as for queried rows. This path ignores the sweep flag.
        return removeFiles(Collections.singletonList(new DeletionObject(id, uuid, assetId, path, state)), true);
    }

	/**
	 * Sets removed=1 on the row by updating the internal/silentupdate URI with the id appended as
	 * the last path segment. Any exception is logged and swallowed, so itemDeleted carries on to
	 * the key removal and the expiry broadcast.
	 */
	@SuppressWarnings("deprecation")
	private void markRemoved2(int id) {
		try {
			String prefix = "content://" + authority;
		    Uri x = Uri.parse(prefix + "/internal/silentupdate");

			ContentResolver resolver = context.getContentResolver();
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("attempting set removed flag on " + id);
	        ContentValues values = new ContentValues();
	        values.put("removed", Integer.valueOf(1));
            Uri uri = ContentUris.withAppendedId(x, id);
            int update = resolver.update(uri, values, null, null);
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("set removed on " + update);
		} catch (Exception e)
		{
			CnCLogger.Log.e("markRemoved(): issue ",e);
		}
	}

    /**
     * Deletes segments by parentUuid, then root manifest rows by uuid, then the file row by _id.
     * It returns true when any segment or the file row was removed; root manifest deletions do not
     * count, and any exception yields false.
     */
    private boolean deleteFromDb2(int id, String uuid)
    {
        ContentResolver resolver = null;
        // Delete from the db
        try
        {
        resolver = context.getContentResolver();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("attempting to delete segments for " + uuid);
            String[] selectionArgs = new String[1];
            selectionArgs[0] = uuid;
            
            // delete segments
            int deleted = resolver.delete(FileSegment.SegmentColumns.CONTENT_URI(authority), "parentUuid=?", selectionArgs);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("deleted " + deleted + " segments from the db.");
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("attempting to delete from root manifest " + uuid);
            // Delete root manifest reference
            int rootDeleted = resolver.delete(RootManifest.RootManifestColumns.CONTENT_URI(authority), "uuid=?", selectionArgs);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("deleted " + rootDeleted + " records from root");
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("attempting to delete " + uuid);
            int deletedDb = resolver.delete(File.FileColumns.CONTENT_URI(authority), "_id=" + id, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("deleted " + deletedDb + " from db.");
        	// Example: 3 segments and 0 file rows deleted still returns true, so the item counts
        	// as deleted.
        	return (deleted > 0 || deletedDb > 0);
        } catch (Exception e) {
			CnCLogger.Log.e("deleteFromDb(): delete issue ",e);
			return false;
        }
    }
    /**
     * Computes one result code per item, passes it to itemDeleted, and calls deleteComplete once
     * at the end. For an existing, writable path containing virtuoso/media, rc starts at 5, passes
     * both checks and becomes deleteFile's result, which is 5 on success.
     */
    void deleteFiles(List<DeletionObject> files, boolean startFromApi) {
        // Null or empty input still calls deleteComplete, so a sweep releases its flag.
        if (files == null || files.isEmpty()) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("File to delete not set or empty.  Returning");
            deleteComplete(startFromApi);
            return;
        }

        for (final DeletionObject f : files) {
            int rc = -1;
            // A null entry is skipped and gets no itemDeleted call.
            if (f == null) {
                continue;
            }
            // An empty path gives 3, and itemDeleted treats 3 like a completed delete, so its rows
            // are still cleaned up.
            if (TextUtils.isEmpty(f.path)) {
                rc = 3;
            } else {
                rc = 5;
            }
            boolean delete = rc == 5;
            if (delete) {
                // file does not already have an error code
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("FileDeletionThread: attempting deleted on " + f.uuid);
                java.io.File file = new java.io.File(f.path);
                // A missing file gives 2, which itemDeleted also accepts, so stale rows are
                // removed even when the file is already gone.
                if (!file.exists()) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("File deletion failed because it doesn't exist: " + f);
                    rc = 2;
                }
                // This check runs only while rc is still 5, so a missing file keeps code 2 even
                // when its path lies outside the media segment.
                if (rc == 5 && !f.path.contains(VIRTUOSO_MEDIA)) {
                    // Ensure we are not deleting non-sdk files accidentally
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("Not an SDK file. File deletion failed for " + f);
                    rc = 0;
                }
                if (rc == 5) {
                    // if we get here and it is okay to try and delete the file, then try
                    rc = deleteFile(file, f.path);
                }
            }
            // Called for each non-null item, whatever its code.
            this.itemDeleted(rc, f);
        }
        deleteComplete(startFromApi);
    }
    
    /**
     * Returns 1 when the file is not writable, 0 for the root path, 4 when the final delete fails
     * and 5 on success. Directory contents are removed first because File.delete() fails on a
     * non-empty directory.
     */
    int deleteFile(java.io.File file, String path) {

        if (!file.canWrite()) {
            CnCLogger.Log.w("File deletion failed for: " + path +" not writable");
            return 1;
        } else if ("/".equalsIgnoreCase(path)) {
            // don't permit the root as a delete target.
            CnCLogger.Log.w("File deletion failed for: " + path +" cannot delete root");
            return 0;
        } else {
            // if directory, delete the files inside
            if(file.isDirectory()) {
                deleteRecursive(file);
            }
            // If any child survived deleteRecursive, this delete fails, and code 4 makes
            // itemDeleted schedule a retry.
            if(!file.delete()) {
                CnCLogger.Log.w("File deletion failed for: " + path);
                return 4;
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("File deletion succeeded for: " + path);
            }
        }
        return 5;
    }

    /**
     * Works depth first: each subdirectory is emptied before its own delete is tried. A failure is
     * logged and the loop moves on to the next entry.
     */
    private void deleteRecursive(java.io.File fileOrDirectory) {
        
        java.io.File[] files = fileOrDirectory.listFiles();
        // listFiles() returns null when the path is not a directory or cannot be listed, and then
        // nothing is deleted.
        if (files == null) return;
        
        for (int i=0; i<files.length; i++) {
            String path = files[i].getPath();
            if (files[i].isDirectory()) {
                deleteRecursive(files[i]);
            }
            if (!files[i].delete()) {
                CnCLogger.Log.w("File deletion failed for: " + path);
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("File deletion succeeded for: " + path);
            }
        }
    }

    
    /* base plumbing for check and notify */
    private void broadcast(String action, Bundle extras)
    {
    	// The action sent is authority + "." + action, for example the authority followed by
    	// .virtuoso.intent.action.ASSET_DELETED. It goes to the service and client receiver
    	// classes.
    	SdkSettings.BroadcastHelper.sendBroadcastWithContext(authority + "." + action, extras, this.context, VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
    }
}
