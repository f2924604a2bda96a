package com.briridor.virtuososdk.client;

import android.database.Cursor;
import android.net.Uri;

/**
 * The download queue: the assets waiting to be downloaded, in order.
 */
public interface IQueue {

    /**
     * Told whether an asset was queued and whether the backplane permitted its download.
     */
    interface IQueuedAssetPermissionObserver {
        /**
         * @param queued              true if the asset was added to the queue
         * @param downloadPermitted   true if the download permission was granted
         * @param asset               the asset
         * @param permissionErrorCode the permission response code
         */
        void onQueuedWithAssetPermission(boolean queued, boolean downloadPermitted, IAsset asset, int permissionErrorCode);
    }

    /**
     * @return the content URI of the queue, for change notifications
     */
    Uri CONTENT_URI();

    /**
     * Adds the asset to the end of the queue.
     */
    void add(IAsset asset);

    /**
     * Adds the asset to the end of the queue.
     *
     * @param observer told of the queue and permission result; may be null
     */
    void add(IAsset asset, IQueuedAssetPermissionObserver observer);

    /**
     * Adds the asset at the given queue position.
     */
    void addAt(IAsset asset, int position);

    /**
     * Adds the asset at the given queue position.
     *
     * @param observer told of the queue and permission result; may be null
     */
    void addAt(IAsset asset, int position, IQueuedAssetPermissionObserver observer);

    /**
     * Moves the queued asset to the given position.
     */
    void move(IAsset asset, int position);

    /**
     * Moves the queued asset with the given id to the given position.
     */
    void move(int assetId, int position);

    /**
     * @return the number of assets in the queue
     */
    int size();

    /**
     * Resets the retry count of the queued asset with the given id.
     *
     * @return true if the count was reset
     */
    boolean clearRetryCount(int assetId);

    /**
     * Resets the queue's download state.
     */
    void flush();

    Cursor getCursor();

    Cursor getCursor(String[] projection, String selection, String[] selectionArgs);

    Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortOrder);
}
