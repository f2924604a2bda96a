/*
 * Runs once as a background thread: if the server-settings status equals 1 and auto-delete is
 * switched on, it queries the account's download assets that are older than the configured expiry
 * in days. It then enqueues one asset-delete work item per matching row. In other cases it only
 * logs the two values, and any exception is caught and logged so the thread ends normally.
 */
package app.deletion;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import ad.provider.DownloadContract;
import app.download.executor.WorkManagerScheduler;
import app.inject.NetworkComponents;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import com.briridor.common.utility.Logger2;

public class AutoDeleteManager extends Thread {

    private final Context context;
    private final String accountId;
    private ServerSettingsExt authStatusSource;
    private SettingsExt settingsSource;

    /**
     * Columns fetched for each asset row; the loop finds them by name, so their order here does
     * not matter.
     */
    private static final String PROJECTION[] = {
        "_id",
        "filePath",
        "uuid",
        "assetId",
        "contentState",
        "creationTime"
    };

    public AutoDeleteManager(Context context, String accountId,
                             ServerSettingsExt authStatusSource, SettingsExt settingsSource)
    {
        if (Logger2.isLoggable(Log.DEBUG)){
            Logger2.debug("AutoDeleteManager: constructing");
        }
        // Holding the application context avoids keeping a caller's shorter-lived context, such as
        // an Activity, alive for as long as this thread runs.
        this.context = context.getApplicationContext();
        this.accountId = accountId;
        this.authStatusSource = authStatusSource;
        this.settingsSource = settingsSource;
    }

    /**
     * Queries for assets to delete and enqueues an asset delete operation for each
     */
    private void deleteExpiredFiles() {
        if (Logger2.isLoggable(Log.INFO)) {
            Logger2.info("Handle Auto Delete");
        }

        ContentResolver resolver = context.getContentResolver();
        Cursor c = null;

        try {
            int expiry = settingsSource.getExpiryDays();
            long nowEpochSec = new NetworkComponents().build().timeSource().nowSeconds();

            // Matches rows whose creationTime is before now minus expiry days and whose
            // startWindow has already passed, leaving out errorType 9 and 10; e.g. expiry 2 at now
            // 10,000,000 gives a cutoff of 10,000,000 - 2 * 86,400 = 9,827,200.
            c = resolver.query(
                DownloadContract.Assets.getContentUri(accountId),
                PROJECTION,
                "creationTime < ? AND (errorType != 9 AND errorType != 10) AND startWindow < ?",
                new String[] {String.valueOf(nowEpochSec - (expiry * 86400L)), String.valueOf(nowEpochSec)},
                null);

            // The count check matters because the do-while reads a row before it tests moveToNext,
            // which would fail on an empty cursor.
            if (null != c && c.getCount() > 0) {
                if (Logger2.isLoggable(Log.INFO)){
                    Logger2.info(c.getCount() + " non-downloaded files to delete for " + expiry + " days");
                }

                c.moveToFirst();
                int idIndex = c.getColumnIndexOrThrow("_id");
                do{

                    int id = c.getInt(idIndex);
                    String uuid = c.getString(c.getColumnIndexOrThrow("uuid"));
                    String remoteId = c.getString(c.getColumnIndexOrThrow("assetId"));
                    String path = c.getString(c.getColumnIndexOrThrow("filePath"));

                    // Only schedules the delete; the files are removed later by the queued work,
                    // not on this thread.
                    new WorkManagerScheduler(true).enqueueAssetDeleteWithData(id, uuid, remoteId, path,5, false);

                } while(c.moveToNext());
            }else if (Logger2.isLoggable(Log.INFO)){
                Logger2.info("0 non-downloaded files to delete for " + expiry + " days");
            }
        } finally {
            // The finally block closes the cursor even when a column lookup throws inside the
            // loop.
            if (null != c) {
                c.close();
            }
        }
    }

    @Override
    public void run() {
        if (Logger2.isLoggable(Log.INFO)){
            Logger2.info("AutoDelete scan: Start");
        }

        try{
            int authStatus = authStatusSource.getPort();
            boolean settingsEnabled = settingsSource.isAutoDeleteEnabled();

            if((1 == authStatus) && (settingsEnabled)) {
                deleteExpiredFiles();
            } else if (Logger2.isLoggable(Log.INFO)) {
                Logger2.info("AuthStatus : " + authStatus + " , AutoDeleteEnabled : " + settingsEnabled);
            }
        }catch (Exception e){
            // Failures are logged and swallowed, so the Stop log line still runs and nothing
            // propagates out of the thread.
            Logger2.warn("AutoDelete Manager encountered an error during run: " + e.getMessage());
        }

        if (Logger2.isLoggable(Log.INFO)){
            Logger2.info("AutoDelete scan: Stop");
        }
    }
}
