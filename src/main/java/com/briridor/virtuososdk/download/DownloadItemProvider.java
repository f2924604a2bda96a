/*
 * Serves the download engine's item callbacks from the shared download queue. When the engine asks
 * for work, getItemBundle peeks at the queue head without removing it. It refreshes that item's
 * file path, then packs the item with progress-update settings and cellular and storage byte
 * limits into a Bundle. When the queue is empty, it may ask the fast-play manager for more work.
 * It may also return a Bundle of flags explaining why nothing is left. The quota getters and
 * getItemBundle share the same settings, registry and storage-quota objects passed in at
 * construction.
 */
package com.briridor.virtuososdk.download;

import android.content.Context;
import android.os.Bundle;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;
import downloader.AbortSignal;
import downloader.FastPlayCallback;
import storage.StorageQuota;

/**
 * Internal implementation of the item provider callback.
 */
public abstract class DownloadItemProvider implements AbortSignal {
    /**
     * Reset to false at the start of each getItemBundle call and set true only when the queue head
     * was null, so it describes the most recent call only.
     */
    protected boolean noMoreItemsAfterItemBundle;
    private final Context context;
    private final ExtendedAssetManager downloadQueue;
    private final SettingsExt downloadConfig;
    private final RegistryStore quotaInfo;
    private final StorageQuota storageQuota;
    /**
     * Stays null until setPelvaRaDownloadManager is called; while null, an empty queue triggers no
     * fast-play item request.
     */
    private FastPlayCallback pelvaRaManager = null;

    public DownloadItemProvider(Context context, ExtendedAssetManager downloadQueue, SettingsExt downloadConfig, RegistryStore quotaInfo, StorageQuota storageQuota) {
        this.context = context;
        this.downloadQueue = downloadQueue;
        this.downloadConfig = downloadConfig;
        this.quotaInfo = quotaInfo;
        this.storageQuota = storageQuota;
    }

    @Override
    public double getAllowedCellQuota() {
        if (Logger2.isLoggable(2)) {
            Logger2.verbose("getAllowedCellQuota.");
        }
        // A negative configured cell quota means no cellular limit and is reported as
        // Double.MAX_VALUE; any value of zero or more goes through CommonUtil.computeCellQuota
        // with the registry data.
        return downloadConfig.getCellQuota() < 0 ? Double.MAX_VALUE : CommonUtil.computeCellQuota(quotaInfo, downloadConfig);
    }

    @Override
    public double getAllowedStorageQuota() {
        // Refreshing first makes the returned byte allowance reflect current storage rather than
        // the last refresh.
        storageQuota.refresh();
        return storageQuota.getAllowedBytes();
    }

    @Override
    public Bundle getItemBundle() {
        // retrieve the next item from the download queue.
        IIdentifier iel = downloadQueue.getDownloadQueue().peek();

        noMoreItemsAfterItemBundle = false;

        // Remains null when the queue is empty and the counts below do not all explain the
        // emptiness, so the engine can receive a null Bundle.
        Bundle multiItemPacket = null;
        if (iel == null) {
            // queue is empty, yet engine has asked for an item.
            if (pelvaRaManager != null) {
                pelvaRaManager.postNewItemRequest();
            }
            // These counts are read from the same queue object whose peek just returned null, so
            // they describe items that exist but are not being handed out.
            int size = downloadQueue.getDownloadQueue().size();
            int m = downloadQueue.getDownloadQueue().getErroredCount();
            int n = downloadQueue.getDownloadQueue().getMdaExceededCount();
            int o = downloadQueue.getDownloadQueue().getMadExceededCount();
            int p = downloadQueue.getDownloadQueue().getMacExceededCount();
            int q = downloadQueue.getDownloadQueue().getBlockedPelvaRaCount();
            // Flags are sent only when the queue holds items and every one can be accounted for by
            // an error or limit count; for example size 3 with errored 1, MDA 1 and blocked 1
            // gives 3 <= 3 and a flag Bundle, while size 0 always yields null.
            if (size <= (m + n + o + p + q) && size != 0) {
                Logger2.warn("no downloads or all errored, qsize: " + size + " errored: " + m);
                multiItemPacket = new Bundle();
                multiItemPacket.putBoolean("JUST_MAX_ERRED_ITEMS", true);
                // Each sub-flag is added only when its own count is nonzero, so the engine can
                // tell which limits applied alongside the general flag.
                if (n > 0) {
                    multiItemPacket.putBoolean("JUST_MAX_ERRED_ITEMS_WITH_MDA", true);
                }
                if (o > 0) {
                    multiItemPacket.putBoolean("JUST_MAX_ERRED_ITEMS_WITH_MAD", true);
                }
                if (p > 0) {
                    multiItemPacket.putBoolean("JUST_MAX_ERRED_ITEMS_WITH_MAC", true);
                }
                if (q > 0) {
                    multiItemPacket.putBoolean("JUST_BLOCKED_FP_ITEMS", true);
                }
            }
            // no more items in the queue.
            noMoreItemsAfterItemBundle = true;

        } else {
            // Only types 1 and 4 get a path refresh and are written back; an item of any other
            // type is still handed to the engine unchanged.
            if (iel.getType() == 1) {
                IEngVFile f = (IEngVFile) iel;
                if (Logger2.isLoggable(2)) {
                    Logger2.verbose("updating file path.");
                }
                // The storage path is recomputed from current settings and registry just before
                // the engine receives the item, then updateItem stores the change in the queue.
                f.updateFilePath(downloadConfig, quotaInfo, context);

                downloadQueue.getDownloadQueue().updateItem(f, true);
            } else if (iel.getType() == 4) {

                IEngVSegmentedFile f = (IEngVSegmentedFile) iel;
                if (Logger2.isLoggable(2)) {
                    Logger2.verbose("updating file path hls.");
                }
                f.updateFilePath(downloadConfig, quotaInfo, context);

                downloadQueue.getDownloadQueue().updateItem(f, true);
            }

            // otherwise, pass the iel back to the download engine.
            storageQuota.refresh();

            // cellular quota and max size both provide a bytes size limit.
            double worstCellQuota = downloadConfig.getCellQuota() < 0 ? Double.MAX_VALUE : CommonUtil.computeCellQuota(quotaInfo, downloadConfig);
            // The storage quota is refreshed and the cellular limit uses the same
            // negative-means-unlimited rule as getAllowedCellQuota. The progress settings are
            // copied in first, then the item and both byte limits under their own keys.
            multiItemPacket = new Bundle();
            multiItemPacket.putAll(getProgressUpdateConfiguration());
            multiItemPacket.putParcelable("download_file_data", iel);
            multiItemPacket.putDouble("max_download_size_cellular", worstCellQuota);
            multiItemPacket.putDouble("max_download_size", storageQuota.getAllowedBytes());
        }
        if (Logger2.isLoggable(3)) {
            Logger2.debug("-getItemBundle: done " + noMoreItemsAfterItemBundle);
        }
        return multiItemPacket;
    }

    @Override
    public int getMaxSegmentErrors() {
        // Passes the configured value straight through, with no default or range check here.
        return downloadConfig.getMaxSegmentErrors();
    }

    @Override
    public Bundle getProgressUpdateConfiguration() {
        // The engine reads the progress-update interval and percentage step from these two keys;
        // both values come unchanged from the settings.
        Bundle config = new Bundle();
        long millisecond = downloadConfig.getProgressUpdateMillis();
        config.putLong("virtuososdk.progressupdate.onMillisecond", millisecond);
        int percent = downloadConfig.getProgressUpdatePercent();
        config.putInt("virtuososdk.progressupdate.onPercent", percent);
        return config;
    }

    @Override
    public boolean itemsQueued() {
        // just a quick look at the head of the queue, if its null theres nothing queued.
        IIdentifier iel = downloadQueue.getDownloadQueue().peek();
        // peek leaves the item in the queue, so calling this has no effect on what getItemBundle
        // returns next.
        return (iel != null);
    }

    /**
     * Accepts any FastPlayCallback, or null to stop the empty-queue item requests.
     */
    public void setPelvaRaDownloadManager(FastPlayCallback manager) {
        pelvaRaManager = manager;
    }
}
