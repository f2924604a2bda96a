/*
 * Holds the values of one playlist item row read from a cursor and exposes them through QueueItem.
 * Only status and pending have setters.
 */
package app.playlist;

import android.database.Cursor;

import com.briridor.virtuososdk.Common;

import queue.QueueItem;

import java.util.Date;

public class PlaylistItem implements QueueItem {

    String assetId;

    Playlist playlist;

    int itemRowId;
    int attempts;
    Common.PlaylistItemStatus status;
    Long sizeBytes;
    Long timestamp;
    Long lastPlayed;
    boolean downloadFlag;
    boolean deleted;
    boolean pending;

    /**
     * The iIds positions read here are 0 row id, 2 asset id, 3 attempts, 4 size, 5 pending, 6
     * deleted, 7 status ordinal, 8 last played, 9 timestamp and 10 download flag. Because getLong
     * returns a primitive, the Long fields are never null.
     */
    PlaylistItem(Playlist playlist,  Cursor cursor, int[] iIds) {

        this.playlist = playlist;
        itemRowId = cursor.getInt(iIds[0]);
        assetId = cursor.getString(iIds[2]);
        attempts = cursor.getInt(iIds[3]);
        sizeBytes = cursor.getLong(iIds[4]);
        pending = cursor.getInt(iIds[5]) == 1;
        deleted = cursor.getInt(iIds[6]) == 1;
        downloadFlag = cursor.getInt(iIds[10]) == 1;
        lastPlayed = cursor.getLong(iIds[8]);
        status = Common.PlaylistItemStatus.values()[cursor.getInt(iIds[7])];
        timestamp = cursor.getLong(iIds[9]);

    }



    @Override
    public String getAssetId() {
        return assetId;
    }

   @Override
    public Common.PlaylistItemStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(Common.PlaylistItemStatus status) {
        this.status = status;
    }

    @Override
    public boolean isPending() {
        return pending;
    }

    @Override
    public void setPending(boolean pending) {
        this.pending = pending;
    }


    @Override
    public Date getTimestampDate() {
        // A timestamp of 0 or less means none, so null is returned; a positive value is read as
        // milliseconds since the epoch.
        return (timestamp>0) ? new Date(timestamp) : null;
    }


    @Override
    public boolean hasDownloadFlag() {
        return downloadFlag;
    }

    public String getStatusName() {
        return this.status.name();
    }

    @Override
    public int getId() {
        return this.itemRowId;
    }
}
