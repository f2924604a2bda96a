package com.briridor.virtuososdk.internal.interfaces.autodownload;

import com.briridor.virtuososdk.Common.PlaylistItemStatus;
import com.briridor.virtuososdk.client.autodownload.IPlaylistItem;

/**
 * Engine-side playlist item: the client view plus the pending flag and status the engine sets.
 */
public interface IInternalPlaylistItem extends IPlaylistItem {

    /**
     * @return the database id of the item.
     */
    int getId();

    /**
     * @param pending true while the item waits to be downloaded.
     */
    void setPending(boolean pending);

    /**
     * @param itemStatus the new status of the item.
     */
    void setStatus(PlaylistItemStatus itemStatus);
}
