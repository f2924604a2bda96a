/*
 * Finds content rows that are flagged for removal or are not in the downloaded state, removes
 * their files from disk, and then either deletes their provider records or marks them removed,
 * broadcasting the outcome. remove() queries the candidates and runs a non-forced pass guarded by
 * the deleting flag; enqueueRequest() runs a single forced deletion that ignores that flag.
 * deleteFiles() turns each candidate into a numeric result code through path checks and
 * deleteFile(), and handleDeletionResult() acts on that code together with the row's contentState.
 * Each pass ends in onDeleteComplete(), which reschedules outstanding requests and releases the
 * flag for non-forced runs.
 */
package app.deletion;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.workmanager.AssetDeleteWorker;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;

import app.backplane.store.DownloadEventStore;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import app.virtuoso.bridge.DownloadRequestQueue;
import ad.provider.DownloadContract;
import ad.provider.FragmentUris;
import ad.provider.ManifestContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Deletion runs on the calling thread: startDeletion calls deleteFiles directly, so callers of
 * remove() and enqueueRequest() block until every candidate has been handled.
 */
public class DeletionTask  implements DownloadRequestQueue {
    private final Context context;
    private final String authority;
    private final DownloadEventStore listener;
    /**
     * Set while a non-forced pass owns the run. compareAndSet in startDeletion stops two remove()
     * calls from overlapping, and onDeleteComplete clears it only for non-forced passes.
     */
    private AtomicBoolean deleting;

    public DeletionTask(Context context, String authority, DownloadEventStore listener) {
        this.context = context;
        this.authority = authority;
        this.listener=listener;
        deleting = new AtomicBoolean(false);
    }

    /**
     * Builds one DeletionObject per matching row, in cursor order. A row matches when it is not
     * yet removed and has either errorType 11 or a nonzero contentState, or when it is already
     * removed and has contentState 1, 2, 4 or 5. Removed rows with state 0 or 3 are never picked
     * up again. Returns an empty list, not null, when the cursor is null or has no rows.
     */
    private List queryDeletionCandidates(){
        List foundFiles = new ArrayList();
        Cursor cur = null;
        try {
            ContentResolver resolver = context.getContentResolver();

            Uri queryUri = Uri.parse("content://" + authority + "/content");
            String selection = "( removed=0 AND ( errorType=11 OR contentState!=0 )) OR " +
                    "(removed=1 AND ( contentState=2 OR contentState=1 OR contentState=4 OR contentState=5))";
            // The projection order fixes the indexes read below: 0 is _id, 1 uuid, 2 filePath, 3
            // contentState and 4 assetId. Reordering these columns means updating every
            // getInt/getString index.
            cur = resolver.query(queryUri, new String[]{"_id",
                    "uuid", "filePath", "contentState", "assetId"
            }, selection, null, null);
            if (cur != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cur.moveToFirst();
                while(!cur.isAfterLast()) {
                    DeletionObject candidate = new DeletionObject(
                            cur.getInt(0) ,
                            cur.getString(1),
                            cur.getString(4),
                            cur.getString(2),
                            cur.getInt(3)
                    );
                    //Hold back files that have been played recently.
                    boolean addObj = true;
                    // A candidate whose asset matches the segmented file recorded in CommonUtil is
                    // checked against its recorded play time. candidate.assetId is dereferenced
                    // here, so the row must carry an assetId.
                    if (CommonUtil.segmentedFile != null &&
                            candidate.assetId.equalsIgnoreCase(CommonUtil.segmentedFile.getAssetId())) {
                        //Check the timestamp and if it was within the last 15 minutes
                        if (CommonUtil.timestamp != 0) {
                            // Seconds since the recorded play, truncated to whole minutes. For
                            // example, a play 200 seconds ago gives a delta of 200 and a diff of
                            // 3.
                            long delta = new VirtuosoDIClockHelper().getClock().timeInSeconds() - CommonUtil.timestamp;
                            long diff = TimeUnit.SECONDS.toMinutes(delta);
                            if (diff < 15) {
                                // Defers the row: a delete worker is queued to run 16 - diff
                                // minutes later, one minute past the 15-minute window (a diff of 3
                                // gives 13 minutes), and this candidate is left out of the current
                                // pass. APPEND chains onto pending work with the same unique name
                                // instead of replacing it.
                                WorkManager wm = WorkManager.getInstance(
                                        CommonUtil.getSettings().getContext());
                                OneTimeWorkRequest workReq = new OneTimeWorkRequest.Builder(AssetDeleteWorker.class)
                                        .setInitialDelay( 16 - diff, TimeUnit.MINUTES )
                                        .build();
                                wm.enqueueUniqueWork("VirtuosoDeleteWorker", ExistingWorkPolicy.APPEND, workReq);
                                Logger2.info("Delaying deletion on object due to last play time: " + candidate.filePath);
                                addObj = false;
                            } else {
                                // Once the window has passed, the recorded play is cleared so
                                // later queries stop holding this asset back.
                                CommonUtil.segmentedFile = null;
                                CommonUtil.timestamp =0;
                            }
                        }
                    }
                    if(addObj) {
                        foundFiles.add(candidate);
                        if (Logger2.isLoggable(4))
                            Logger2.info("Found and created deletion object for file at " + candidate.filePath);
                    }
                    cur.moveToNext();
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even when the query or a row read
            // throws.
            if(cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return foundFiles;
    }

    /**
     * Sets removed=1 on the row through the silentupdate path, with the row id appended. Failures
     * are logged and swallowed, so the caller can't tell whether the flag was written. Once the
     * flag is set, a contentState 3 row no longer matches the candidate query.
     */
    private void markRemoved( int key ){
        try {
            ContentResolver content = context.getContentResolver();
            int updated = 0;
            if( Logger2.isLoggable(3)) Logger2.debug("attempting set removed flag on "+key);
            ContentValues values = new ContentValues();
            values.put("removed", 1);
            Uri uri = ContentUris.withAppendedId(Uri.parse("content://" + authority + "/internal/silentupdate"), key);
            updated = content.update(uri, values, null, null);
            if( Logger2.isLoggable(3)) Logger2.debug("set removed on "+updated);
        }  catch (Exception e) {
            Logger2.error("markRemoved(): issue ", e);
        }
    }

    /**
     * Removes the directory's contents depth-first, children before their own entry, and leaves
     * the given directory for the caller to delete. A null listFiles result (not a directory, or
     * unreadable) ends the call with nothing removed. Each failed delete is logged and the walk
     * continues.
     */
    private void deleteRecursively(File file){
        String filename;

        File[] fileArray = file.listFiles();
        if (fileArray == null) return;

        for(int i=0; i< fileArray.length; ++i){

            filename = fileArray[i].getPath();

            if(fileArray[i].isDirectory()){
                deleteRecursively(fileArray[i]);
            }

            if (fileArray[i].delete() == false) {
                Logger2.warn("File deletion failed for: " + filename );
            }else if( Logger2.isLoggable(4)) Logger2.info("File deletion succeeded for: " + filename );

        }
    }

    /**
     * Removes the asset's database records child-first: fragment rows by parentUuid, then the root
     * manifest by uuid, then the content row by id. Returns true when at least one fragment or
     * content row was deleted; the manifest count is not part of the result. Any exception is
     * logged and yields false.
     */
    private boolean deleteFromDb(int key, String uuid){
        boolean returnVal = false;
        try {
            ContentResolver content = context.getContentResolver();
            int fragments = 0;
            int updated = 0;
            if( Logger2.isLoggable(3)) Logger2.debug("attempting to delete segments for "+uuid);

            // first delete any segments in the db
            String[] whereArgs = new String[]{uuid};
            fragments =  content.delete(FragmentUris.getFragmentUri(authority), "parentUuid=?", whereArgs);

            if( Logger2.isLoggable(3)) Logger2.debug("deleted "+fragments+" segments from the db.");

            if( Logger2.isLoggable(3)) Logger2.debug("attempting to delete from root manifest "+uuid);
            // second remove the root manifest if its present
            int root =  content.delete(ManifestContract.contentUri(authority), "uuid=?", whereArgs);

            if( Logger2.isLoggable(3)) Logger2.debug("deleted "+root+" records from root");

            // then remove the content record
            if( Logger2.isLoggable(3)) Logger2.debug("attempting to delete "+uuid);

            updated =  content.delete(DownloadContract.ContentUris2.getContentUri(authority), "_id="+key, null);

            if( Logger2.isLoggable(3)) Logger2.debug("deleted "+updated+" from db.");
            // Example: 0 fragments and 1 content row gives true, and 3 fragments with 0 content
            // rows also gives true.
            returnVal = (fragments + updated > 0);
        }  catch (Exception e) {
            Logger2.error("deleteFromDb(): delete issue ", e);
        }
        return returnVal;
    }

    /**
     * A non-forced pass returns false without doing any work when another pass holds the flag or
     * when it loses the compareAndSet race. A forced pass always runs and returns true. Because a
     * forced pass never sets the flag, it can run at the same time as a non-forced pass.
     */
    private boolean startDeletion(List files, boolean force) {

        if (Logger2.isLoggable(3)) Logger2.debug("Passed mDeletionLock in remove()");
        if (deleting.get() && !force) {
            if (Logger2.isLoggable(3)) Logger2.debug("Skipping remove(), execution in progress");
            return false;
        } else if (Logger2.isLoggable(4)) Logger2.info("Removing files objects from disk: ");
        // attempt to take the lock : will return false and skip if already running and non forced
        if (force || deleting.compareAndSet(false, true)) {
            deleteFiles(files, force);
        } else {
            return false;
        }

        return true;
    }


    /**
     * Deletes one known asset at once as a forced pass, so the deleting flag neither blocks it nor
     * is changed by it. downloadState becomes the object's contentState and so decides what
     * handleDeletionResult does with the row.
     */
    @Override
    public boolean enqueueRequest(int id, String uuid, String assetId, String filePath, int downloadState) {

        if( Logger2.isLoggable(4)) Logger2.info("Starting remove(DeletionObject).");

        List files = Collections.singletonList(new DeletionObject(id, uuid, assetId,filePath, downloadState));

        return startDeletion(files, true);
    }

    /**
     * Returns a result code for handleDeletionResult: 1 when the file is not writable, 0 when the
     * path is the root, 4 when the delete fails (a retry is scheduled later), and 5 when the file
     * is deleted. Directories are emptied first because File.delete only removes empty
     * directories.
     */
    int deleteFile(File file, String filePath) {

        if (!file.canWrite()) {
            Logger2.warn("File deletion failed for: " + filePath + " not writable");
            return 1;
        }

        // Never delete the filesystem root.
        if("/".equalsIgnoreCase(filePath)){
            Logger2.warn("File deletion failed for: " + filePath + " cannot delete root");
            return 0;
        }

        if (file.isDirectory()) {
            deleteRecursively(file);
        }

        if (file.delete() == false) {
            Logger2.warn("File deletion failed for: " + filePath);
            return 4;
        }
        if (Logger2.isLoggable(4)) Logger2.info("File deletion succeeded for: " + filePath);
        return 5;
    }

    /**
     * Gives each candidate a result code and passes it to handleDeletionResult one at a time: 3
     * when the path is empty, 2 when the file is missing, 0 when the path lacks the SDK media
     * segment, and otherwise deleteFile's code. Null entries are skipped. onDeleteComplete also
     * runs for an empty list, so a non-forced pass releases its flag unless an exception escapes.
     */
    void deleteFiles(List files, boolean force) {

        if (files == null || files.isEmpty()) {
            if (Logger2.isLoggable(3)) Logger2.debug("File to delete not set or empty.  Returning");
            onDeleteComplete(force);
            return;
        }

        final Iterator it = files.iterator();
        int result = 0;

        while (it.hasNext()) {
            DeletionObject next = (DeletionObject) it.next();
            if (next == null) continue;

            // Example: a path inside the media folder that exists and is writable ends with 5,
            // while the same path missing from disk ends with 2 and skips the checks that follow.
            result = TextUtils.isEmpty(next.filePath) ? 3 : 5;
            //We must have file path to delete the file
            if (result == 5) {

                if (Logger2.isLoggable(4))
                    Logger2.info("FileDeletionThread: attempting deleted on " + next.uuid);

                File file = new File(next.filePath);
                if (!file.exists()) {
                    if (Logger2.isLoggable(4))
                        Logger2.info("File deletion failed because it doesn't exist: " + next);
                    result = 2;
                }
                // Only paths containing this fixed segment are treated as SDK files. Any other
                // path is reported as an invalid request (0) and is not touched on disk.
                if( result == 5 && !next.filePath.contains("virtuoso/media")){
                    if (Logger2.isLoggable(4))
                        Logger2.info("Not an SDK file. File deletion failed for "+ next);
                    result = 0;
                }

                if( result == 5) {
                    result = deleteFile(file, next.filePath);
                }
            }
            handleDeletionResult(result, next);
        }

        // reset deletion lock on completion
        onDeleteComplete(force);
    }

    /**
     * Runs at the end of every pass, empty or not. It schedules outstanding requests again and
     * clears the flag only for non-forced passes, because forced passes never set it.
     */
    public void onDeleteComplete(boolean force) {
        if(Logger2.isLoggable(3)) Logger2.debug("Starting deleteComplete().");
        //Schedule any outstanding requests
        ScheduledRequestWorker.scheduleRequests(context);
        //Reset delete lock
        if ( !force ) deleting.set(false);
        if(Logger2.isLoggable(3)) Logger2.debug("finished deleteComplete().");
    }

    /**
     * Acts first on the result code and then on the row's contentState. Code 0 and unknown codes
     * only log. Code 4 schedules a forced retry and returns without broadcasting. Codes 1, 2, 3
     * and 5 all go on to the database step, so the row is still cleaned up when the file was
     * missing, unwritable or had no path.
     */
    public void handleDeletionResult(int result, DeletionObject deletion) {

        if(Logger2.isLoggable(3)) Logger2.debug("Deletion completed with " + result);

        //Cannot handle null request
        if (deletion == null) {
            Logger2.error("Cannot complete deletion for a null object");
            return;
        }

        boolean success = true;
        LicenseManager licenseMgr = new LicenseManager();
        Bundle payload, broadcast;


        switch (result) {
            //If this was a invalid delete request mark the potential outcome
            case 0:
                Logger2.warn("Invalid deletion request for " + deletion.id + " at " + deletion.filePath);
                break;

            //If this was a failed deletion attempt mark it for a retry
            case 4:
                Logger2.warn("deletion failed for " + deletion.id + " requesting new delete");
                WorkManagerTaskScheduler scheduler = new WorkManagerTaskScheduler();
                scheduler.scheduleAssetDelete(deletion.id, deletion.uuid, deletion.assetId, deletion.filePath, deletion.contentState, true);
                return;

            case 3:
                Logger2.warn("No path provided for " + deletion.id);
                // fall through
            case 1:
            case 2:
            case 5:
                // contentState 0 leaves the row untouched but still sends the deleted broadcast
                // below.
                switch (deletion.contentState) {
                    case 0:
                        break;

                    // State 3 rows are kept but flagged removed, their license keys are dropped,
                    // and an expired action is broadcast in place of the deleted one. The return
                    // skips the deleted broadcast.
                    case 3:
                        markRemoved( deletion.id );
                        licenseMgr.withAssetId(deletion.assetId);
                        licenseMgr.removeKeysForAsset(context);

                        broadcast = new Bundle();
                        broadcast.putString("com.briridor.virtuososdk.client.pckg", authority);
                        broadcast.putInt("_id", deletion.id);

                        SdkSettings.BroadcastHelper.sendBroadcastWithContext(authority + ".virtuoso.intent.action.ASSET_EXPIRED",
                                broadcast, context, VirtuosoContentBox.ClientMessageReceiver.class,
                                VirtuosoService.ServiceMessageReceiver.class);
                        return;

                    case 1:
                    case 2:
                    case 4:
                    case 5:
                        // Rows in states 1, 2, 4 and 5 are deleted outright. Keys are removed and
                        // the event store is given the cause only after the database delete
                        // succeeds; a failed delete returns without broadcasting.
                        success = deleteFromDb(deletion.id, deletion.uuid);

                        if (success) {
                            if (Logger2.isLoggable(3)) Logger2.debug("deletion okay registering event");
                            licenseMgr.withAssetId(deletion.assetId);
                            licenseMgr.removeKeysForAsset(context);
                            // removeMode is set from contentState in the DeletionObject
                            // constructor. State 2 maps to REMOTE, 4 to INTERNAL and 5 to
                            // FAILED_DOWNLOAD, while state 1 stays USER.
                            DownloadEventStore.TriggerSource triggerSource = DownloadEventStore.TriggerSource.USER; //cause of this deletion
                            if(deletion.removeMode==1) triggerSource = DownloadEventStore.TriggerSource.REMOTE;
                            else if ( deletion.removeMode==2) triggerSource = DownloadEventStore.TriggerSource.INTERNAL;
                            else if ( deletion.removeMode==5) triggerSource = DownloadEventStore.TriggerSource.FAILED_DOWNLOAD;
                            listener.updateSource(deletion.assetId, deletion.uuid, triggerSource);
                        }

                        if (!success) return;
                        break;

                    // An unknown state is logged and still falls through to the deleted broadcast.
                    default:
                        Logger2.error("Invalid contentstate of " + deletion.contentState + " for " + deletion.id);
                        break;
                }

                // The deleted broadcast carries the authority, the row id, the assetId and the
                // uuid, so receivers can identify the asset without a query.
                payload = new Bundle();
                payload.putString("com.briridor.virtuososdk.client.pckg", authority);
                payload.putInt("_id", deletion.id);
                payload.putString("assetId", deletion.assetId);
                payload.putString("uuid", deletion.uuid);

                SdkSettings.BroadcastHelper.sendBroadcastWithContext(authority + ".virtuoso.intent.action.ASSET_DELETED",
                        payload, context, VirtuosoService.ServiceMessageReceiver.class,
                        VirtuosoContentBox.ClientMessageReceiver.class);
                break;

            default:
                Logger2.warn("Unhandled deletion response code " + result);
                break;
        }
    }

    /**
     * Entry point for routine cleanup: collects candidates and runs a non-forced pass. Returns
     * true when there is nothing to delete or the pass ran, and false when another non-forced pass
     * already holds the flag.
     */
    @Override
    public boolean remove() {

        if( Logger2.isLoggable(4)) Logger2.info("Starting remove().");

        boolean result = false;
        List files = queryDeletionCandidates();

        if (files.size() > 0) {
            result = startDeletion(files, false);
        } else {
            result = true;
            Logger2.info("No files to delete at this time");
        }

        return result;
    }

    /**
     * Snapshot of one content row holding what deletion needs. The constructor derives removeMode
     * once from contentState: 2 becomes 1, 4 becomes 2, 5 stays 5, and any other state gives 0.
     * handleDeletionResult later uses removeMode to pick the event trigger source.
     */
    class DeletionObject {
        public int removeMode = 0;  //Trigger source derived from the content state
        public int id; //Row id of the content record
        public String uuid;  // The SDK uuid
        public String assetId; // The SDK assetId
        public String filePath; //Absolute file path
        public int contentState;  //Stored content state

        public DeletionObject(int id, String uuid, String assetId, String path, int state) {
            this.id = id;
            this.uuid = uuid;
            this.assetId = assetId;
            this.filePath = path;
            contentState = state;
            if (contentState == 2)
                removeMode = 1;
            else if (contentState == 4)
                removeMode = 2;
            else if (contentState == 5)
                removeMode = 5;
            else removeMode = 0;
        }
    }
}
