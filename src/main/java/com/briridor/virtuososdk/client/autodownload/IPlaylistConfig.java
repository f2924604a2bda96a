package com.briridor.virtuososdk.client.autodownload;

/**
 * Settings of an auto-download playlist.
 */
public interface IPlaylistConfig
{
    /**
     * @return the unique name of the playlist
     */
    String getName();

    /**
     * @return true when an item must have been played before the next one is downloaded
     */
    boolean isPlaybackRequired();

    /**
     * @return true when assets previously downloaded are considered when picking the next item
     */
    boolean isAssetHistoryConsidered();

    /**
     * @return true when the search for the next item starts at the beginning of the playlist
     */
    boolean isSearchFromBeginningEnabled();
}
