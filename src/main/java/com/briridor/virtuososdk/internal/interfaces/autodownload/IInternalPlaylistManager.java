package com.briridor.virtuososdk.internal.interfaces.autodownload;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.autodownload.IllegalPlaylistArgumentsException;
import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;

import java.util.List;

/**
 * Internal extension of the public playlist manager, adding the hooks the engine uses for startup,
 * status changes, asset creation failures, downloads and deletions.
 */
public interface IInternalPlaylistManager extends IPlaylistManager {

    /**
    * Set the asset manager the Playlist Manager can use internally.
    * @param mngr the asset manager to set
    */
    void setAssetManager(IInternalAssetManager mngr);

    /**
     * Called on startup to run any actions that require to be run during start up
     */
    void runStartupActions();

    /**
     * Handle any state change required for playlist items based on a engine status update.
     *
     */
    void handleEngineStatusChange (VirtuosoEngineStatus status);

    /**
     * Check processing of new playlist items
     */
    void newPlaylistItemsCheck();

    /**
     * Clear all create in process statuses from playlist items.
     */
    void clearAllCreateInProcess();

    /**
     * Find all playlists that have createFailed status
     */
    List<IInternalPlaylist> findAllAssetCreateFailedPlaylists();

    /**
     * Fix playlist items with createFailed status.
     * @param resetItems whether to try and recreate the download assets
     */
    void fixCreateFailedItems(boolean resetItems);

    /**
     * Update the playlist item values and follow through any additional actions required based on status change
     * @param item the item to update
     * @param itemStatus the item status to change to
     * @return true for success, otherwise false
     */
    boolean updateItemStatus(IInternalPlaylistItem item, Common.PlaylistItemStatus itemStatus);

    /**
     * Process any items that are still in the pending state
     */
    void processPendingItems();

    /**
     * Update the playlist database with the content values passed for the playlist id specified
     * @param playlistId the id of the playlist to update
     * @param newValues the content values to update
     * @return true if successful, otherwise false
     */
    boolean updatePlaylistValues(int playlistId, ContentValues newValues);

    /**
     * Process an asset download complete event.
     * @param assetId the id of the asset that was downloaded
     * @param bytesDownloaded the number of bytes that were downloaded
     */
    void processAssetDownloadComplete(String assetId, long bytesDownloaded);

    /**
     * Add new assets to an existing playlist container
     *
     * @param existingPlaylist the existing playlist
     * @param assets asset ids
     */
    void appendPlaylistAssets(@NonNull final IInternalPlaylist existingPlaylist, @NonNull final List<String> assets);
    /**
     * Sets playback date for the specified asset or playlist item
     * @param key the key of the playlist item to set the date for
     * @param date the date to set for playback.
     * @return true for success otherwise false.
     */
    boolean setPlaybackDate(String key, long date);



    /**
     * Adds one asset id to an existing playlist and returns the new playlist item; throws
     * IllegalPlaylistArgumentsException when the arguments are rejected. The bulk
     * appendPlaylistAssets declares no such exception.
     */
    IInternalPlaylistItem appendPlaylistAsset(@NonNull final IInternalPlaylist existingPlaylist, @NonNull final String assetid)
            throws IllegalPlaylistArgumentsException;

    /**
     * Process items that have been deleted.
     * @param itemId the id of the deleted item
     * @param downloadComplete true if the item had been downloaded completely.
     * @param bytesDownloaded the bytes that downloaded
     * @param playbackStarted true if playback had started on the deleted asset.
     */
    void processDeletedAsset(String itemId, boolean downloadComplete, long bytesDownloaded, boolean playbackStarted);

}
