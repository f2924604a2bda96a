package com.briridor.virtuososdk.internal.interfaces.autodownload;

import android.database.Cursor;
import android.net.Uri;

import com.briridor.virtuososdk.autodownload.IllegalPlaylistArgumentsException;
import com.briridor.virtuososdk.client.autodownload.IPlaylist;

import java.util.List;

/**
 * Engine-side playlist: the client view plus the item storage and the next-item search the
 * playlist manager uses.
 */
public interface IInternalPlaylist extends IPlaylist {

    /**
     * Appends an asset to the end of the playlist.
     */
    void appendAsset(String assetId) throws IllegalPlaylistArgumentsException;

    /**
     * Removes every item of the playlist.
     */
    void clearItems();

    /**
     * @return the next item after the asset that is eligible for download, or null.
     */
    IInternalPlaylistItem findNextWithinPlaylist(String assetId);

    /**
     * @return the engine-side items of the playlist.
     */
    List<IInternalPlaylistItem> getInternalItems();

    /**
     * @return the content URI of the items of this playlist.
     */
    Uri getItemsContentUri();

    /**
     * @return a cursor over the items of this playlist.
     */
    Cursor getItemsCursor();

    /**
     * @return a cursor over the items of this playlist that match the selection.
     */
    Cursor getItemsCursor(String selection, String[] selectionArgs, String sortOrder);

    /**
     * @return true if the item may be downloaded now.
     */
    boolean isEligible(IInternalPlaylistItem item);

    /**
     * Loads the playlist from the current row of the cursor.
     */
    void populateFromCursor(Cursor cursor);

    /**
     * @param id the id of the playlist configuration row.
     */
    void setConfigId(int id);

    /**
     * @return the number of pending items.
     */
    int getPendingCount();
}
