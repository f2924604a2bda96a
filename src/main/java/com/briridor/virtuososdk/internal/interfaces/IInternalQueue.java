package com.briridor.virtuososdk.internal.interfaces;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IQueue;

import java.util.List;

/**
 * Engine-side download queue. Counts and reset methods here act on persisted queue records.
 */
public interface IInternalQueue extends IQueue
{
    /*
   * QUEUE URI and Observation
   */
    Uri CONTENT_Q_OBS_URI();

    /**
     * URI used to look up a queue record by its database id.
     */
    Uri CONTENT_LOOKUP_DB_ID_URI();

    /*
     * Adds the given asset to the queue and triggers the download
     * route only if it is downloadable
     * @param a - the asset object
     * @param <code>observer<code/> - permission observer to be notified of response
     * @param downloadAdsOnly - true to download ads only
     */
    void add(IAsset a, @Nullable IQueue.IQueuedAssetPermissionObserver observer, boolean downloadAdsOnly);

    /**
     * @param currentState a content state value
     * @return the number of records
     */
    int contentstate(int currentState);

    /**
     * Mark a content as complete in the download queue.
     *
     * @param asset update content to be complete.
     * @return true if update executed.
     */
    boolean markComplete(IEngVAsset asset);

    /**
     * Mark a content as errored in the download queue.
     *
     * @param asset content to be marked as errored.
     * @return true if update executed.
     */
    boolean markErrored(IEngVAsset asset);

    /**
     * Update the database based on the download session.
     */
    boolean updateFromDownloader(IEngVAsset assetToUpdate, boolean force);

    /**
     * Remove all MAC/MAD permission responses from uncompleted content assets.
     */
    void resetAllPermissionsOnAssets();

    /**
     * Returns the current queue.
     * NOTE: This is an unsynchronized list as it is now. YOU MUST synchronize on
     * this list if making use of it in the context of concurrent operations to avoid
     * {@link java.util.ConcurrentModificationException}. i.e.
     *
     * <pre>
     * synchronized (list)
     * {
     *    // decode the list here
     *    for (IIdentifier Id : list) {
     *    // some operation
     *    }
     * }
     * </pre>
     */
    public List<IIdentifier> getList();

    /**
     * Call to aquire a getList of assets with the MAC permission bit set so that they might be checked
     * against the backplane.
     *
     */
    public void resetMACPermissionsOnAssets();

    /**
     * Call to aquire a getList of assets with the MAD permission bit set so that they might be checked
     * against the backplane.
     */
    public void resetMADPermissionsOnAssets();

    /**
     * Call to aquire a getList of assets with the MDA permission bit set so that they might be checked
     * against the backplane.
     */
    public void resetMDAPermissionsOnAssets();

    /**
     * Returns number of assets not denied by account rob but also not allowable for download.
     *
     * @return number of records.
     */
    int deniedAssetCount();

    /**
     * Returns number of assets not denied by account rob but also not allowable for download based on quota.
     *
     * @return number of records.
     */
    int deniedAccountCount();

    /**
     * Number of assets that are blocked by number of copies constraint.
     *
     * @return number of records.
     */
    int deniedAssetCopiesCount();

    /**
     * @param asset Contains the Asset UUID for which to set parse complete
     */
    void setParseComplete(IAsset asset);

    /**
     * @return the next item in the queue that is of TD or VO type whichever has been made available first.
     */
    IIdentifier getNextDownload();

    /**
     * Returns number of assets with erroredWaiting state and that have max_retry_count == retry_count,
     * for fast-play enabled assets.
     *
     * @return number of records
     */
    int maxErroredCount();

    /**
     * Returns the count of currently available, but erroneous fast-play assets of types TD and VO.
     *
     * @return number of records
     */
    int unavailablePelvaRaDownloadsCount();
}
