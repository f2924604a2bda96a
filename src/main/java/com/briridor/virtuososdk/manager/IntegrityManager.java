/*
 * Reconciles downloaded content on disk with the provider's database records, run as a background
 * thread. run() waits for the registry to load and skips the scan if one ran in the last 30
 * minutes. It then clears orphaned segment rows, removes files and folders under the base
 * destination that have no file row, and removes database rows for downloads whose file is gone.
 * Finally it deletes ad files that have no ad cache row. The throttle timestamp is static, so it
 * is shared by every instance in the process.
 */
package com.briridor.virtuososdk.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.database.impl.provider.AdVideoCache;
import com.briridor.virtuososdk.database.impl.provider.FileSegment;
import com.briridor.virtuososdk.database.impl.provider.RootManifest;
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

/**
 * Ensures the DB is consistent with the filesystem / files registered as downloaded
 */


public class IntegrityManager extends Thread {
    /**
     * Columns read for each file row: _id and uuid feed deleteFromDb3, filePath locates the file
     * on disk, and contentState decides whether pending deletions should be triggered.
     */
    private final static String[] fileColumns = new String[] {"_id", "filePath", "uuid", "contentState"};
    /**
     * Ad rows are only checked for existence, so the id and path are enough.
     */
    private final static String[] adFileColumns = new String[] {"_id", "filePath"};
    private final Context context;
    
    private final String authority;
    private final IInternalSettings settings;
    private final IRegistryInstance registry;
    
    public IntegrityManager(Context context, String authority, IInternalSettings settings, IRegistryInstance registry) {
        CnCLogger lm = CnCLogger.Log;
        if(lm.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        	lm.d("IntegrityManager: constructing");
        // Keeps the application context, which lives as long as the process, rather than whatever
        // context the caller passed.
        this.context = context.getApplicationContext();
        this.authority = authority;
        this.settings = settings;
        this.registry = registry;
    }

    /**
     * Works in two passes: disk to database (delete entries with no row), then database to disk
     * (delete rows whose file is missing). The cursor variable is reused by both passes.
     */
    private void removeOrphanedFiles(String dirPath, String advertPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }

        File directoryScan = new File(dirPath);
        File[] assets = directoryScan.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; the database
        // pass below is then skipped too.
        if (assets == null) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;

        for(File file : assets) {
            // Skip the ad directory; it is checked separately
            if(file.getAbsolutePath().equalsIgnoreCase(advertPath)) {
            	continue;
            }
            
            String assetPath = file.getAbsolutePath();

            // Directories are looked up with a trailing slash, so a folder /base/abc only matches
            // a row whose filePath is "/base/abc/".
            if(file.isDirectory()) {
                assetPath = assetPath + "/";
            }

            try {
                cursor = resolver.query( com.briridor.virtuososdk.database.impl.provider.File.FileColumns.CONTENT_URI(authority), fileColumns, "filePath=?", new String[]{assetPath}, null);
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    int downloadState = cursor.getInt(cursor.getColumnIndexOrThrow("contentState"));
                    // a positive content state triggers the pending asset deletions
                    if (downloadState > 0) {
                    	WorkManagerTaskScheduler wtc = new WorkManagerTaskScheduler(true);
                    	wtc.scheduleAssetDelete();
                    	wtc.triggerDownloadDeleteActions(true);
                    	Uri notifyNow = Uri.parse("content://" + authority +"/assets/deletion");
                    	context.getContentResolver().notifyChange(notifyNow, null);
                    }
                } else {
                	CnCLogger lm = CnCLogger.Log;
                    if(lm.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    	lm.i("deleting orphaned content: " + file.toString());
                    boolean deletionSuccessful = false;

                    if (file.isFile()) {
                        deletionSuccessful = file.delete();
                    } else if (file.isDirectory()) {
                        // Only one level is emptied. A nested subfolder is not removed because
                        // File.delete fails on a non-empty directory, so the parent delete fails
                        // too and is logged below.
                        File[] directoryFiles = file.listFiles();

                        if (directoryFiles != null &&  directoryFiles.length > 0) {
                            for (File directoryFile : directoryFiles) {
                                directoryFile.delete();
                            }
                        }

                        deletionSuccessful = file.delete();
                    }

                    if (deletionSuccessful == false) {
                        CnCLogger.Log.w("delete failed: " + assetPath);
                    }
                }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }

        try {
            //we also want to check the DB to make sure that any files that we have marked as downloaded actually exist on disk
            //if they do not  then we should remove these files from the database (so that the app knows they are not downloaded)
            final String where = "pending=0 AND errorType != 11 AND contentState=0";
            cursor = resolver.query( com.briridor.virtuososdk.database.impl.provider.File.FileColumns.CONTENT_URI(authority), fileColumns, where, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // do-while is used because getCount() > 0 guarantees at least one row after
                // moveToFirst.
                do {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                    String filepath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
                    CnCLogger lm = CnCLogger.Log;
                    if(lm.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    	lm.i("Checking to see if downloaded item at " + filepath + " still exists on disk.");
                    File file = new File(filepath);

                    //we have marked it downloaded but it does not actually exist on disk
                    if (!file.exists()) {
                    	if(lm.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    		lm.i("Downloaded content was deleted, but database item still exists.  Deleting database item.");

                        //we delete it from the DB so that the app knows that it is no longer there
                        if (!deleteFromDb3(id, uuid)) {
                            lm.w("delete from db failed for uuid: " + uuid);
                        } else {
                            // notify observers that the downloaded list changed
                            Uri notifyNow = Uri.parse("content://" + authority +"/assets/downloaded");
                            context.getContentResolver().notifyChange(notifyNow, null);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Shared by all instances and guarded by the class lock. 0 means no scan has run yet in this
     * process.
     */
    private static long lastScanTime = 0;

    @Override
    public void run() {
        //block until the registry has loaded
        while(!registry.isLoaded()){
            try{
            	CnCLogger lm = CnCLogger.Log;
            	if(lm.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            		lm.d("Integrity manager waiting on registry");
                Thread.sleep(1000);
            }catch (InterruptedException e){
                CnCLogger.Log.w("Integrity manager wait failed");
            }
        }
        //reset previous scan times if required
        if(!TextUtils.isEmpty(registry.get("reset_integrity"))) {
            registry.set("reset_integrity","");
            synchronized (IntegrityManager.class) {
                lastScanTime = 0;
            }
        }
        long now = System.currentTimeMillis();

        synchronized (IntegrityManager.class) {
            // The window is 30*60*1000 = 1,800,000 ms. Example: last scan at 1,000,000 and now
            // 2,000,000 gives a gap of 1,000,000, which is under the window, so the thread
            // returns. The time is set inside the lock before scanning, so two threads cannot both
            // start a scan.
            if (((now - lastScanTime) < 30L*60L*1000L) && (lastScanTime != 0)) {
                return;
            } else {
                lastScanTime = now;
            }
        }
        CnCLogger lm = CnCLogger.Log;
        if(lm.shouldLog(CommonUtil.CnCLogLevel.INFO))
        	lm.i("Integrity scan: Start");
        
        // The checks run in a fixed order. An exception aborts the remaining checks, but
        // lastScanTime is already set, so the next attempt still waits for the window to pass.
        try {
            String destinationPath = registry.GetRegistryBaseDestinationPath(context, settings);
            String advertPath = registry.GetRegistryAdvertDestinationPath(context, settings);
            if(lm.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            	lm.d("Retrieved Base Destination Path : " + destinationPath);
            //Integrity check 1 - check for orphaned segments
            deleteOrphanedSegments();
            //integrity check 2 - check for orphaned files
            removeOrphanedFiles(destinationPath, advertPath);
            //Integrity check 3 - check for orphaned ad files
            removeOrphanedAdFiles(advertPath);
        } catch (Exception e) {
            CnCLogger.Log.w("Integrity Manager encountered an error during run: " + e.getMessage());
        }
        if(lm.shouldLog(CommonUtil.CnCLogLevel.INFO))
        	lm.i("Integrity scan: Stop");


    }

    /**
     * Integrity Check for Orphaned Ad Files
     * @param advertPath The path name of Ad Files
     */
    private void removeOrphanedAdFiles(String advertPath) {
        if (TextUtils.isEmpty(advertPath)) {
            return;
        }

        File directoryScan = new File(advertPath);
        File[] assets = directoryScan.listFiles();
        if (assets == null) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;

        for(File file : assets) {
            String assetPath = file.getAbsolutePath();

            if(file.isDirectory()) {
                assetPath = assetPath + "/";
            }

            try {
                cursor = resolver.query( AdVideoCache.Columns.CONTENT_URI(authority), adFileColumns, "filePath=?", new String[]{assetPath}, null);
                if (cursor == null || cursor.getCount() == 0) {
                	CnCLogger lm = CnCLogger.Log;
                    if(lm.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    	lm.i("deleting orphaned ad content: " + file.toString());
                    boolean deletionSuccessful = false;

                    if (file.isFile()) {
                        deletionSuccessful = file.delete();
                    } else if (file.isDirectory()) {
                        File[] directoryFiles = file.listFiles();

                        if (directoryFiles != null &&  directoryFiles.length > 0) {
                            for (File directoryFile : directoryFiles) {
                                directoryFile.delete();
                            }
                        }

                        deletionSuccessful = file.delete();
                    }

                    if (deletionSuccessful == false) {
                        CnCLogger.Log.w("delete failed: " + assetPath);
                    }
                }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }

    }
    
    /**
     * Deletes segments, then the root manifest entry, then the file row, in separate calls so the
     * debug log shows which step fails. Returns false on an exception or when segcount plus rows
     * is not positive. Because rows is overwritten by the file-row delete, the manifest count does
     * not count. Example: 0 segments and 1 file row gives true; 3 segments and 0 file rows also
     * gives true.
     */
    private boolean deleteFromDb3(int id,String uuid) {
        boolean result = true;
        int segcount = 0;
        int rows = 0;
        try {
        	ContentResolver resolver = context.getContentResolver();
        	CnCLogger lm = CnCLogger.Log;
            // break out the deletion so that we know which one fails
            if(lm.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            	lm.d("attempting to delete segments for " + uuid);
            segcount = resolver.delete( FileSegment.SegmentColumns.CONTENT_URI(authority), "parentUuid=?", new String[] {uuid});
            if(lm.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                lm.d("deleted " + segcount + " segments from the db.");
                lm.d("attempting to delete from root manifest " + uuid);
            }
        	rows = resolver.delete( RootManifest.RootManifestColumns.CONTENT_URI(authority), "uuid=?", new String[]{uuid} );
            if(lm.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                lm.d("deleted " + rows + " records from root");
                lm.d("attempting to delete " + uuid);
            }
        	// The id is an int placed directly into the selection, so it needs no quoting or
        	// selection arguments.
        	rows = resolver.delete( com.briridor.virtuososdk.database.impl.provider.File.FileColumns.CONTENT_URI(authority), "_id=" + id, null);
            if(lm.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                lm.d("deleted " + rows + " from db.");
        } catch (Exception e) {
            CnCLogger.Log.e("deleteFromDb(): delete issue ", e);
            result = false;
        }
        if ( (segcount+rows) <= 0 ) {
        	result = false;
        }
        return result;
    }
    
    /**
     * The provider's orphaned-fragment URI decides which segments are orphaned. Errors are logged
     * and swallowed so run() continues to the file checks.
     */
    private void deleteOrphanedSegments() {
        try {
        	ContentResolver resolver = context.getContentResolver();
            // A nonzero count is logged as a warning, since any hit means the database had
            // segments with no owner.
            int orphanedCount = resolver.delete(FileSegment.SegmentColumns.ORPHANED_FRAGMENT_URI(authority), null, null);

            if(orphanedCount != 0) {
                CnCLogger.Log.w("Deleted orphaned fragments from database: " + orphanedCount );
            }
        } catch (Exception ex) {
            CnCLogger.Log.e("Exception caught while doing orphaned segment checks ", ex);
        }
    }
}
