package com.briridor.virtuososdk.client.autodownload;

import com.briridor.virtuososdk.Common;

import java.util.Date;

/**
 * One asset of an auto-download playlist, as the client sees it.
 */
public interface IPlaylistItem
{
    /**
     * @return the asset id of the item
     */
    String getAssetId();

    /**
     * @return when the item's download completed, or null if it has not
     */
    Date getDownloadComplete();

    /**
     * @return the position of the item in its playlist
     */
    int getIndex();

    /**
     * @return the status of the item
     */
    Common.PlaylistItemStatus getItemStatus();

    /**
     * @return the name of the item's status
     */
    String getItemStatusAsString();

    /**
     * @return the name of the playlist holding the item
     */
    String getName();

    /**
     * @return when the item became pending, or null if it is not pending
     */
    Date getPendingDate();

    /**
     * @return when the item was first played, or null if it has not been played
     */
    Date getPlaybackDate();

    /**
     * @return true if the item's asset has expired
     */
    boolean isExpired();

    /**
     * @return true while the item waits to be downloaded
     */
    boolean isPending();

    /**
     * @return true if the user deleted the item's asset
     */
    boolean isUserDeleted();
}
