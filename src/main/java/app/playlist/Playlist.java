/*
 * Builds an in-memory playlist from two database cursors, one holding the playlist's settings row
 * and one holding its item rows, and serves it as a Queue. findNextAsset walks the items and asks
 * isQualified about each. isQualified filters an item and also records status changes (NEXT_ITEM,
 * CREATED) through the settings' ad store. When nothing qualifies, pendingCount is raised and
 * written back to the playlist row. canDownloadNewAsset separately decides whether another
 * download may start, using the playlist status, the item's flags and the device's play history.
 * Equality and hashing rest on the playlist id alone.
 */
package app.playlist;

import android.content.ContentValues;
import android.database.Cursor;

import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.utility.CommonUtil;

import queue.Queue;
import queue.QueueItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Playlist implements Queue {
    private String playlistId;
    ArrayList items;
    int rowId;

    boolean downloadUnplayed;
    boolean checkPlayHistory;
    boolean ordered;
    Common.PlaylistStatus status;
    int pendingCount;

    /**
     * Settings are read only when the settings cursor has rows, and only from its first row.
     * Otherwise the flags stay false, pendingCount stays 0 and status stays null, which makes
     * canDownloadNewAsset refuse. Items are loaded either way.
     */
    Playlist(String id, Cursor itemCursor, Cursor cursor) {

        playlistId = id;
        items = new ArrayList();
        if (cursor.getCount() != 0) {
            if (cursor.isBeforeFirst()) {
                cursor.moveToFirst();
            }

            int iIds[] = PlaylistQueueManager.playlistColumnIndexes(cursor);
            rowId = cursor.getInt(iIds[0]);
            downloadUnplayed = cursor.getInt(iIds[3]) == 1;
            checkPlayHistory = cursor.getInt(iIds[2]) == 1;
            ordered = cursor.getInt(iIds[4]) == 1;
            pendingCount= cursor.getInt(iIds[5]);
            // Status is stored as an enum ordinal, so a stored value outside the enum's range
            // throws ArrayIndexOutOfBoundsException here.
            status= Common.PlaylistStatus.values()[cursor.getInt(iIds[6])];
        }
        loadItems(itemCursor);
    }


    @Override
    public List getItems() {
        return items;
    }

    @Override
    public List getReadOnlyItems() {
        // The unmodifiable wrapper is a view over the same list, so it reflects later additions.
        return Collections.unmodifiableList(items);
    }

    /**
     * Checks run in a fixed order: pending, then already downloaded but deleted (sizeBytes > 0),
     * then the status switch. Only UNINITIALIZED with no matching asset on the device, or a status
     * the switch does not list, reaches the end, where the item is marked NEXT_ITEM and true is
     * returned.
     */
    boolean isQualified(PlaylistItem item) {
        if (Logger2.isLoggable(4)) {
            Logger2.info("Playlist checking if asset: " + item.assetId + " is qualified");
        }

        if (item.pending) {
            if (Logger2.isLoggable(4)) {
                Logger2.info("Asset is pending. Skipping asset: " + item.assetId);
            }
            return false;
        }

        if (item.deleted && item.sizeBytes > 0) {
            if (Logger2.isLoggable(4)) {
                Logger2.info("Asset downloaded, deleted. Playlist does not allow repeated download. Skipping asset: " + item.assetId);
            }
            return false;
        }


        switch (item.status) {
            case NOT_FOUND:
            case USER_DELETED:
            case NEXT_ITEM:
            case CREATED:
            case AUTODOWNLOAD_CANCELLED: {
                if (Logger2.isLoggable(4)) {
                    switch (item.status) {
                        case NOT_FOUND:
                            Logger2.info("Asset is not found. Skipping asset: " + item.assetId);
                            break;
                        case USER_DELETED:
                            Logger2.info("Asset was delete by user. Skipping asset: " + item.assetId);
                            break;
                        case NEXT_ITEM:
                            Logger2.info("Asset is next item processing. Skipping asset: " + item.assetId);
                            break;
                        case CREATED:
                            Logger2.info("Asset already created. Skipping asset: " + item.assetId);
                            break;
                        case AUTODOWNLOAD_CANCELLED:
                            Logger2.info("Asset cancelled. Invalid state! Skipping asset: " + item.assetId);
                            break;
                    }
                }
                return false;
            }
            case UNINITIALIZED:
            case CREATE_IN_PROCESS:
            case CREATE_FAILED: {

                // If any device asset has this id, the item is skipped. Its status is recorded as
                // CREATED only when the first match's content state is 0.
                List l = CommonUtil.getSettings().getAssetManager().findByAssetId(item.assetId);
                if (null != l && l.size() > 0) {
                    if (((IEngVAsset) l.get(0)).getContentState() == 0) {
                        CommonUtil.getSettings().getAdStore().setItemStatus(item, Common.PlaylistItemStatus.CREATED);
                    }
                    if (Logger2.isLoggable(4)) {
                        Logger2.info("Asset exists on device. Skipping. Skipping asset: " + item.assetId);
                    }
                    return false;
                }

                // Past the device lookup, only UNINITIALIZED falls through to qualify.
                if (item.status == Common.PlaylistItemStatus.CREATE_FAILED ||
                        item.status == Common.PlaylistItemStatus.CREATE_IN_PROCESS) {
                    if (Logger2.isLoggable(4)) {
                        Logger2.info("Asset not qualified. PlaylistItem.item State: " + item.getStatusName());
                    }
                    return false;
                }

            }
        }
        // Marking the chosen item NEXT_ITEM makes later passes reject it through the NEXT_ITEM
        // case above.
        CommonUtil.getSettings().getAdStore().setItemStatus(item, Common.PlaylistItemStatus.NEXT_ITEM);

        return true;
    }

    /**
     * Raises the count in memory first, then writes the new value to the playlist row identified
     * by rowId.
     */
    void incrementPendingCount() {
        ++pendingCount;
        ContentValues v = new ContentValues();
        v.put("pendingCount", pendingCount);
        CommonUtil.getSettings().getAdStore().updatePlaylist(rowId, v);
    }

    /**
     * In ordered mode the scan starts at the first item, skips the current asset, and the first
     * qualified item wins. Otherwise only items after the current asset count. Example with items
     * A, B, C and current B: ordered mode checks A, then C, while the other mode checks only C. If
     * the id is absent from the list, the unordered scan finds nothing. The argument must be
     * non-null.
     */
    public QueueItem findNextAsset(String currentDownloadingAssetId) {
        if (Logger2.isLoggable(4)) {
            Logger2.info("Looking for next asset following asset id:  " + currentDownloadingAssetId);
        }

        QueueItem next = null;
        boolean found = false;

        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {

            PlaylistItem temp = (PlaylistItem) ((QueueItem) iterator.next());

            if (isOrdered()) {
                if (currentDownloadingAssetId.equals(temp.getAssetId())) continue;
                if (isQualified(temp)) {
                    next = temp;
                    break;
                }
            }
            else {
                // Only items after the current asset are considered
                if (!found) {
                    if (currentDownloadingAssetId.equals(temp.getAssetId())) {
                        found = true;
                    }
                }
                else if (isQualified(temp)) {
                    next = temp;
                    break;
                }
            }
        }

        if (next != null) {
            if (Logger2.isLoggable(4)) {
                Logger2.info("Selected asset for playlist: " + currentDownloadingAssetId);
            }

        }
        else {
            if (Logger2.isLoggable(4)) {
                Logger2.info("No assets remaining on playlist: " + playlistId);
            }
            // An empty result is recorded by persisting a higher pendingCount.
            incrementPendingCount();
        }

        return next;
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        // Compares ids only, which keeps it consistent with hashCode.
        if(object instanceof Playlist) {
            equal = ((Playlist) object).playlistId.equals(this.playlistId) ;
        }
        return equal;
    }

    public String getPlaylistId() {
        return playlistId;
    }


    /**
     * A non-ACTIVE or unset status refuses first. When the playlist does not require unplayed
     * downloads and the item carries no download flag, the answer is true. A stored timestamp also
     * allows the download. Otherwise device play history decides. Example: downloadUnplayed true,
     * no timestamp, checkPlayHistory false gives false.
     */
    public boolean canDownloadNewAsset(QueueItem assetToCheck) {

        if (status != Common.PlaylistStatus.ACTIVE) {
            if (Logger2.isLoggable(4)) {
                Logger2.info("Playlist not eligible for new download. In failed state.  Asset ID: " + assetToCheck.getAssetId());
            }
            return false;
        }

        if (!downloadUnplayed &&
                !assetToCheck.hasDownloadFlag())
            return true;


        if (assetToCheck.getTimestampDate() != null) return true;

        if (checkPlayHistory) { // fall back to the play time stored for the asset on the device
            List l = CommonUtil.getSettings().getAssetManager().findByAssetId(assetToCheck.getAssetId());
            // Only the first matching device asset is consulted, and a first play time above 0
            // counts as played.
            if (null != l && l.size() > 0 && ((IEngVAsset) l.get(0)).getFirstPlayTime() > 0) {
                if (Logger2.isLoggable(4)) {
                    Logger2.info("Playlist eligible for new download based upon asset history play time.  Asset ID: " + assetToCheck.getAssetId());
                }
                return true;
            }
        }

        if (Logger2.isLoggable(4)) {
            Logger2.info("Playlist not eligible for new download, Asset never played.  Asset ID: " + assetToCheck.getAssetId());
        }
        return false;

    }


    public boolean isOrdered() {
        return ordered;
    }

    @Override
    public int hashCode() {
        return playlistId.hashCode();
    }

    /**
     * Rows are appended without clearing, so calling this again adds every row a second time. A
     * null or empty cursor leaves the list unchanged.
     */
    public void loadItems(Cursor cursor){
        if(cursor != null && cursor.getCount()!= 0) {

            int iIds[] = PlaylistQueueManager.itemColumnIndexes(cursor);

            for (boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext()) {
                PlaylistItem item = new PlaylistItem(this, cursor, iIds);
                items.add(item);
            }
        }
    }
}
