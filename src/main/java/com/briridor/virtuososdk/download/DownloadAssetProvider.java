/*
 * Supplies a downloader with its next work item and the limits it must respect, reading the asset
 * manager's download queue, the settings and the storage info. getItemBundle is the main path: it
 * either packs the next queued item into a Bundle with the progress-update settings and the
 * cellular and storage limits, or, when nothing can be downloaded, reports whether the queue holds
 * only errored or blocked items. The cellular limit is computed the same way in
 * getAllowedCellQuota and getItemBundle, and the storage info is refreshed before each read of the
 * available space.
 */
package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloadProvider;
import com.briridor.virtuososdk.internal.interfaces.downloader.IPelvaRaDownloadManager;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

public class DownloadAssetProvider implements IDownloadProvider {

    private final Context context;
    private final IInternalSettings settings;
    private final IRegistryInstance registry;
    private final ClientStorageInfo storageInfo;
    /**
     * Set on every getItemBundle call: true when no next download was found, false when an item
     * was packed.
     */
    protected boolean noMoreItemsAfterItemBundle;
    private final IInternalAssetManager assetManager;
    /**
     * Optional and null until setPelvaRaDownloadManager is called; it is only told about the case
     * where there is no next download.
     */
    private IPelvaRaDownloadManager pelvaRaDownloadManager = null;

    /**
     * Returns a new instance
     *
     * @param context the current application context object for the application using the manager
     */
    public DownloadAssetProvider(Context context, IInternalAssetManager aMan, IInternalSettings settings, IRegistryInstance reg, ClientStorageInfo storeInfo) {
        this.context = context;
        this.assetManager = aMan;
        this.settings = settings;
        this.registry = reg;
        this.storageInfo = storeInfo;
    }

    @Override
    public double getAllowedCellQuota() {
        if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE))
            CnCLogger.Log.v("getAllowedCellQuota.");
        // A negative cellular quota setting means no limit, so Double.MAX_VALUE is returned
        // instead of the computed remaining quota.
        return settings.getCellularDataQuota() < 0 ? Double.MAX_VALUE : CommonUtil.getAvailableQuota(registry, settings);
    }

    @Override
    public double getAllowedStorageQuota() {
        // Refreshes first so the reported free space reflects the current state of storage rather
        // than the last update.
        storageInfo.update();
        return storageInfo.getAvailable();
    }

    @Override
    public int getMaxSegmentErrors() {
        return settings.getMaxPermittedSegmentErrors();
    }

    @Override
    public Bundle getItemBundle() {
        IIdentifier item = assetManager.getDownloadQueue().getNextDownload();
        noMoreItemsAfterItemBundle = false;
        Bundle data = null;
        // With no next download, null is returned unless the queue is non-empty and every entry
        // can be accounted for by the errored, denied and blocked counts.
        if (item == null) {
            if (pelvaRaDownloadManager != null) {
                pelvaRaDownloadManager.newItem();
            }
            // no next download: check whether the queue only holds errored or blocked items
            int q = assetManager.getDownloadQueue().size();
            int errored = assetManager.getDownloadQueue().maxErroredCount();
            int denied_account = assetManager.getDownloadQueue().deniedAccountCount();
            int denied_device = assetManager.getDownloadQueue().deniedAssetCount();
            int denied_asset = assetManager.getDownloadQueue().deniedAssetCopiesCount();
            int blocked_fp = assetManager.getDownloadQueue().unavailablePelvaRaDownloadsCount();
            int totalErrored = errored + denied_account + denied_device + denied_asset + blocked_fp;
            // The queue counts as stuck only when it is not empty and its size does not exceed the
            // summed counts. For example, q=3 with 1 errored and 2 account-denied gives 3 <= 3, so
            // a bundle with JUST_MAX_ERRED_ITEMS and the MDA flag is returned, while q=0 returns
            // null.
            if ( (q <= totalErrored) && (q != 0)) {
                CnCLogger.Log.w("no downloads or all errored, qsize: " + q + " errored: " + errored);
                data = new Bundle();
                data.putBoolean("JUST_MAX_ERRED_ITEMS", true);
                if (denied_account > 0)
                    data.putBoolean("JUST_MAX_ERRED_ITEMS_WITH_MDA", true);
                if (denied_device > 0)
                    data.putBoolean("JUST_MAX_ERRED_ITEMS_WITH_MAD", true);
                if (denied_asset > 0)
                    data.putBoolean("JUST_MAX_ERRED_ITEMS_WITH_MAC", true);
                if (blocked_fp > 0)
                    data.putBoolean("JUST_BLOCKED_FP_ITEMS", true);
            }
            noMoreItemsAfterItemBundle = true;
        } else {
            // Type 1 items are handled as IEngVFile and type 4 as IEngVSegmentedFile; any other
            // type is sent on without path regeneration.
            if (item.getType() == 1) {
                // update the file path in case the writable directory changed since the download was queued
                IEngVFile file = (IEngVFile)item;
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE))
                    CnCLogger.Log.v("updating file path.");
                file.regenerateFilePath(settings, registry, context);
                // Writes the regenerated path back to the queue before the item is packed into the
                // bundle.
                assetManager.getDownloadQueue().updateFromDownloader(file, true);
            }
            else if (item.getType() == 4) {
                IEngVSegmentedFile file = (IEngVSegmentedFile) item;
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE))
                    CnCLogger.Log.v("updating file path hls.");
                file.regenerateFilePath(settings, registry, context);
                assetManager.getDownloadQueue().updateFromDownloader(file, true);
            }

            // Storage is refreshed here so that max_download_size is the current free space.
            storageInfo.update();
            data = new Bundle();
            data.putAll(getProgressUpdateConfiguration());
            data.putParcelable("download_file_data", item);
            // Same rule as getAllowedCellQuota: a negative setting means unlimited.
            double max = settings.getCellularDataQuota() < 0 ? Double.MAX_VALUE : CommonUtil.getAvailableQuota(registry, settings);
            data.putDouble("max_download_size_cellular", max);
            data.putDouble("max_download_size", storageInfo.getAvailable());
        }
        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG))
            CnCLogger.Log.d("-getItemBundle: done "+noMoreItemsAfterItemBundle);
        return data;
    }

    @Override
    public Bundle getProgressUpdateConfiguration() {
        Bundle data = new Bundle();
        data.putLong("virtuososdk.progressupdate.onMillisecond", settings.getProgressUpdateByTime());
        data.putInt("virtuososdk.progressupdate.onPercent", settings.getProgressUpdateByPercent());
        return data;
    }

    @Override
    public boolean itemsQueued() {
        // True when the queue reports a next download; this uses the same lookup as getItemBundle.
        return (assetManager.getDownloadQueue().getNextDownload() != null);
    }

    /**
     * Set a pelvara download manager that is notified when no next download is available.
     *
     * @param manager the fast play download manager
     */
    public void setPelvaRaDownloadManager(IPelvaRaDownloadManager manager) {
        pelvaRaDownloadManager = manager;
    }

}
