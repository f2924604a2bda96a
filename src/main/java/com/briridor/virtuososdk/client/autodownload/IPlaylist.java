package com.briridor.virtuososdk.client.autodownload;

import com.briridor.virtuososdk.Common;

import java.util.List;

/**
 * An auto-download playlist, as the client sees it: its configuration, its status and its items.
 */
public interface IPlaylist
{
    /**
     * Appends the assets to the end of the playlist.
     */
    void append(List<String> assetIds);

    /**
     * Appends one asset to the end of the playlist.
     */
    void appendAsset(String assetId);

    /**
     * Removes the playlist's items.
     */
    void clear();

    /**
     * @return true if the playlist holds an item for the asset
     */
    boolean contains(String assetId);

    /**
     * @return the item at the index
     */
    IPlaylistItem get(int index);

    /**
     * @return the items of the playlist, read-only
     */
    List<IPlaylistItem> getItems();

    /**
     * @return the unique name of the playlist
     */
    String getName();

    /**
     * @return the status of the playlist
     */
    Common.PlaylistStatus getStatus();

    /**
     * @return the name of the playlist's status
     */
    String getStatusAsString();

    /**
     * @return true when assets previously downloaded are considered when picking the next item
     */
    boolean isAssetHistoryConsidered();

    /**
     * @return true when an item must have been played before the next one is downloaded
     */
    boolean isPlaybackRequired();

    /**
     * @return true when the search for the next item starts at the beginning of the playlist
     */
    boolean isSearchFromBeginningEnabled();
}
