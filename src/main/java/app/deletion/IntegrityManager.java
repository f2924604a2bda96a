/*
 * Runs a throttled consistency check between the content provider and the download folders on its
 * own thread. run() waits for the registry to load, applies a one-time reset flag, and skips the
 * scan when one ran within the last 30 minutes in any instance. The scan deletes orphaned fragment
 * rows, reconciles the destination folder with content rows in both directions, and then removes
 * ad files that no ad row references. Per-file failures are logged and the loop moves on; an
 * exception escaping checkContentAndFiles skips the ad cleanup.
 */
package app.deletion;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import ad.provider.AdVideoColumns;
import ad.provider.DownloadContract;
import ad.provider.FragmentUris;
import ad.provider.ManifestContract;

import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;
import app.download.executor.WorkManagerScheduler;

import com.briridor.common.utility.Logger2;

public class IntegrityManager extends Thread {

    /**
     * Used by both passes of checkContentAndFiles: the first reads only contentState, and the
     * second reads _id, uuid and filePath.
     */
    private static final String[] CONTENT_PROJECTION = new String[]{"_id",
            "filePath",
            "uuid",
            "contentState"};

    private static final String[] FILE_PATH_PROJECTION = new String[]{"_id",
            "filePath"};

    /**
     * Shared by all instances and guarded by the class lock. A value of 0 means no scan has run
     * yet or a reset was requested, and it lets the next scan proceed.
     */
    private static long lastScanTime = 0;

    private final String authority;
    private final Context context;
    private final RegistryStore registry;
    private final SettingsExt storageConfig;

    public IntegrityManager(Context c, String a, SettingsExt storageConfig, RegistryStore registry) {
        if (Logger2.isLoggable(3)) Logger2.debug("IntegrityManager: constructing");
        // Keeps the application context, so a long-running thread holds no reference to the
        // caller's shorter-lived context.
        context = c.getApplicationContext();
        authority = a;
        this.storageConfig = storageConfig;
        this.registry = registry;
    }

    /**
     * The provider's orphan fragment URI decides which rows count as orphaned. This method only
     * deletes through that URI and logs the count when it is nonzero.
     */
    private void deleteOrphanedSegments() {
        try {
            ContentResolver resolver = context.getContentResolver();
            int numOrphans = resolver.delete(FragmentUris.orphanFragmentUri(authority),null,null);
            if(numOrphans != 0) {
                Logger2.warn("Deleted orphaned fragments from database: " + numOrphans);
            }
        }catch(Exception e){
            Logger2.error("Exception caught while doing orphaned segment checks ", e);
        }
    }

    /**
     * Checks each direct entry of basePath and deletes it when no ad row has exactly that
     * filePath. Directories are matched with a trailing slash, so stored directory paths must end
     * in '/' for the directory to be kept. A directory is emptied one level deep before it is
     * removed; if any child remains, the parent delete fails and is only logged.
     */
    private void deleteOrphanedAdFiles (String basePath){
        if(TextUtils.isEmpty(basePath)) return;
        File watchDir = new File(basePath);
        File[] fileArray = watchDir.listFiles();
        if(fileArray == null) return;
        ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        for(File cur : fileArray){
            String filePath = cur.getAbsolutePath();
            if( cur.isDirectory() ){
                filePath+="/";
            }
            try {
                c = resolver.query(AdVideoColumns.AdVideoContent.getContentUri(authority), FILE_PATH_PROJECTION, "filePath=?", new String[]{filePath}, null);
                if( c == null || c.getCount() == 0){
                    if (Logger2.isLoggable(4))
                        Logger2.info("deleting orphaned ad content: " + cur.toString());
                    boolean deleted = false;
                    if (cur.isFile ()) {
                        deleted = cur.delete();
                    } else if (cur.isDirectory ()) {
                        File[] fileNames = cur.listFiles();
                        if(fileNames != null && fileNames.length > 0) {
                            for (File file : fileNames) {
                                //Delete each file
                                file.delete();
                            }
                        }
                        //Now delete parent;
                        deleted = cur.delete();

                    }
                    if (!deleted) {
                        Logger2.warn("delete failed: " + filePath);
                    }
                }
            } finally {
                // The cursor is reassigned for each entry and closed in finally, so every
                // per-entry query is released even when a delete throws.
                if (c != null) c.close();
            }

        }
    }

    /**
     * Runs in two passes. First, each entry of basePath other than the filesPath folder is matched
     * to content rows by exact filePath (directories with a trailing slash): entries with no row
     * are deleted, and entries whose row has contentState above 0 trigger a deletion run. Second,
     * rows with pending=0, errorType not 11 and contentState 0 whose file is gone from disk have
     * their database records removed.
     */
    private void checkContentAndFiles(String basePath, String filesPath){
        if(TextUtils.isEmpty(basePath)) return;
        File watchDir = new File(basePath);
        File[] fileArray = watchDir.listFiles();
        if(fileArray == null) return;
        ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        //First clean up orphaned content
        boolean deleted;
        for(File cur : fileArray){
            String filePath = cur.getAbsolutePath();
            // The filesPath folder may sit inside basePath. Skipping it here, with a
            // case-insensitive match, keeps the ad folder from being treated as orphaned content.
            if(!filePath.equalsIgnoreCase(filesPath)) {
                if( cur.isDirectory() ){
                    filePath+="/";
                }
                try {
                    c = resolver.query(DownloadContract.ContentUris2.getContentUri(authority), CONTENT_PROJECTION, "filePath=?", new String[]{filePath}, null);
                    if (c == null || c.getCount() == 0) {
                        if (Logger2.isLoggable(4))
                            Logger2.info("deleting orphaned content: " + cur.toString());
                        deleted = false;
                        if (cur.isFile()) {
                            deleted = cur.delete();
                        } else if (cur.isDirectory()) {
                            File[] fileNames = cur.listFiles();
                            if (fileNames != null && fileNames.length > 0) {
                                for (File file : fileNames) {
                                    //Delete each file
                                    file.delete();
                                }
                            }
                            //Now delete parent;
                            deleted = cur.delete();

                        }
                        if (!deleted) {
                            Logger2.warn("delete failed: " + filePath);
                        }
                    } else {
                        c.moveToFirst();
                        // Only the first matching row's state is checked.
                        if (c.getInt(c.getColumnIndexOrThrow("contentState")) > 0) {
                            // The record is not in the downloaded state: schedule a deletion run
                            WorkManagerScheduler wm = new WorkManagerScheduler(true);
                            wm.enqueueAssetDelete();
                            wm.handleShutdown(true);
                            Uri restartUri = Uri.parse("content://" + authority + "/assets/deletion");
                            context.getContentResolver().notifyChange(restartUri, null);
                        }
                    }
                } finally {
                    if (c != null) c.close();
                }
            }
        }

        // second check if any db items still exist.  If they don't remove them from
        // the list.
        try {
            c = resolver.query(DownloadContract.ContentUris2.getContentUri(authority), CONTENT_PROJECTION,
                    "pending=0 AND errorType != 11 AND contentState=0", null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    int id = c.getInt(c.getColumnIndexOrThrow("_id"));
                    String uuid = c.getString(c.getColumnIndexOrThrow("uuid"));

                    String path = c.getString(c.getColumnIndexOrThrow("filePath"));
                    
                    if (Logger2.isLoggable(4))
                        Logger2.info( "Checking to see if downloaded item at " + path + " still exists on disk.");
                    // new File throws on a null path, so a row without a filePath ends the scan
                    // through the catch in run().
                    File f = new File(path);
                    if (!f.exists()) {
                        if (Logger2.isLoggable(4)) Logger2.info("Downloaded content was deleted, but database item " +
                                "still exists.  Deleting database item.");

                        if(!deleteFromDb3(id, uuid)){
                            Logger2.warn( "delete from db failed for uuid: "+uuid);
                        } else {
                            // Observers of the downloaded URI are notified only after the records
                            // were actually removed.
                            Uri restartUri = Uri.parse("content://" + authority + "/assets/downloaded");
                            context.getContentResolver().notifyChange(restartUri, null);
                        }
                    }

                } while (c.moveToNext());
            }
        } finally {
            if (c!=null) c.close();
        }
    }

    /**
     * Same child-first delete as in DeletionTask: fragments, then the root manifest, then the
     * content row. Returns true when any fragment or content row was removed, and false on an
     * exception.
     */
    private boolean deleteFromDb3(int key, String uuid){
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
            returnVal = (fragments + updated > 0);
        }  catch (Exception e) {
            Logger2.error("deleteFromDb(): delete issue ", e);
        }
        return returnVal;
    }

    @Override
    public void run(){
        // Wait for the registry to startup
        while(!registry.isLoaded()) {
            try {
                if( Logger2.isLoggable(3)) Logger2.debug("Integrity manager waiting on registry");
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Logger2.warn("Integrity manager wait failed");
            }
        }

        // A non-empty reset_integrity value forces the next scan by zeroing lastScanTime. The
        // value is cleared first, so the reset applies only once.
        String reset = registry.get( "reset_integrity");
        if( !TextUtils.isEmpty(reset) ){
            registry.putValue("reset_integrity", "");
            synchronized (IntegrityManager.class) {
                lastScanTime = 0;
            }
        }

        long now = System.currentTimeMillis();
        // 30 minutes in milliseconds. Example: with the last scan at T, a run at T plus 20 minutes
        // gives 1,200,000 ms, which is under 1,800,000, so it returns; a run at T plus 31 minutes
        // goes ahead. lastScanTime is claimed inside the lock before scanning, so two threads
        // starting together run only one scan.
        long cooldown = 30 * 60 *1000;
        synchronized (IntegrityManager.class) {
            if( now - lastScanTime < cooldown && lastScanTime != 0 ){
                // a scan already ran within the cooldown period
                return;
            }
            lastScanTime = now;
        }

        if( Logger2.isLoggable(4)) Logger2.info("Integrity scan: Start");

        try {
            String destPath = registry.buildUrl(context, storageConfig);
            String filesPath = registry.getUserAgentFor(context, storageConfig);
            if( Logger2.isLoggable(3)) Logger2.debug("Retrieved Base Destination Path : "+destPath);

            // Orphaned fragment rows are removed first, then content files are reconciled, then ad
            // files.
            deleteOrphanedSegments();

            checkContentAndFiles(destPath, filesPath);

            deleteOrphanedAdFiles(filesPath);

        } catch (Exception e) {
            Logger2.warn("Integrity Manager encountered an error during run: "+e.getMessage());
        }

        if (Logger2.isLoggable(4)) Logger2.info("Integrity scan: Stop");
    }

}
