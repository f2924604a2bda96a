/*
 * Holds one playlist entry's state in memory and moves it to and from storage. An item is built
 * either fresh, as an uninitialized entry with no row id, or from the current row of a playlist
 * cursor, using the column-index array that Playlist.populateFromCursor gets from
 * VirtuosoPlaylistManager.getProjectionForPlaylistCursor. getContentValues turns the state back
 * into a row. Time fields are kept as longs where zero means unset, and their getters return null
 * for it. Playlist.isQualified and Playlist.isEligible read the pending, deleted, downloaded,
 * expired and playback values to pick the next item to download.
 */
package com.briridor.virtuososdk.autodownload;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.briridor.virtuososdk.Common.PlaylistItemStatus;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistItem;

import java.util.Date;

/*
 * This class is an internal implementation only. You should not reference this
 * class directly.
 */
public class PlaylistItem implements IInternalPlaylistItem {
	
	/**
	 * getName and getContentValues both read the owning playlist's name, so it must be non-null
	 * before either is called.
	 */
	Playlist playlist;
	int id;
	int index;
	String assetId;
	Long downloadComplete;
	boolean pending;
	PlaylistItemStatus itemStatus;
	Long pendingDate;
	Long playbackDate;
	boolean userDeleted; // this flag indicates that the user deleted the download.
	boolean expired;

	/*
	 * Internal constructor.
	 */
	PlaylistItem(Playlist playlist, String assetId, int index) {
		// Passes downloadComplete 0 and all flags false, so a new item reads as never downloaded,
		// not pending, not deleted and not expired.
		this(playlist, assetId, index, 0, false, false, false);
	}

	PlaylistItem(Playlist playlist, String assetId, int index, long downloadComplete, boolean pending, boolean userDeleted, boolean expired)
	{
		// -1 marks an item with no stored row id yet. The cursor constructor reads the id from the
		// row instead.
		this.id = -1;
		this.playlist = playlist;
		this.assetId = assetId;
		this.index = index;
		this.downloadComplete = downloadComplete;
		this.pending = pending;
		this.userDeleted = userDeleted;
		this.expired = expired;
		// Zero means unset. getPlaybackDate and getPendingDate return null for it, which
		// Playlist.isEligible reads as never played.
		this.playbackDate = 0L;
		this.pendingDate = 0L;
		this.itemStatus = PlaylistItemStatus.UNINITIALIZED;
	}

	/*
	 * Internal constructor. Used by Playlist. 
	 */
	PlaylistItem(Playlist playlist, @NonNull final Cursor cursor, @NonNull final int[] items) {
		this.playlist = playlist;
		this.id = cursor.getInt(items[0]);
		this.assetId = cursor.getString(items[2]);
		this.index = cursor.getInt(items[3]);
		this.downloadComplete = cursor.getLong(items[4]);
		this.pending = cursor.getInt(items[5]) == 1;
		this.userDeleted = cursor.getInt(items[6]) == 1;
		this.expired = cursor.getInt(items[10]) == 1;
		this.pendingDate = cursor.getLong(items[8]);
		// The stored int is used as an ordinal into PlaylistItemStatus.values(), so reordering
		// that enum would change how existing rows decode. An out-of-range value throws.
		this.itemStatus = PlaylistItemStatus.values()[cursor.getInt(items[7])];
		this.playbackDate = cursor.getLong(items[9]);
	}
	
	/**
	 * The row has no id, and the status is stored as its ordinal to match the values()[...] lookup
	 * above. Booleans are put as booleans, while the cursor constructor reads them back as an int
	 * compared with 1.
	 */
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
        cv.put("assetId", this.assetId);
        cv.put("queueName", playlist.getName());
        cv.put("assetIndex", this.index);
        cv.put("complete", downloadComplete);
        cv.put("pending", pending);
        cv.put("itemState", itemStatus.ordinal());
        cv.put("playbackDate", playbackDate);
        cv.put("pendingDate", pendingDate);
        cv.put("deleted", userDeleted);
        cv.put("expired", expired);
        return cv;
	}
	
	/*
	 * @see IPlaylistItem#getAssetId()
	 */
	@Override
	public String getAssetId() {
		return assetId;
	}

	/*
	 * @see IInternalPlaylistItem#getDownloadComplete()
	 */
	@Override
	public Date getDownloadComplete() {
		// Only a positive value becomes a Date. The 0 set by the short constructor gives null,
		// which Playlist.isQualified reads as not yet downloaded.
		return this.downloadComplete > 0 ? new Date(downloadComplete) : null;
	}

	/*
	 * @see IInternalPlaylistItem#getId()
	 */
	@Override
	public int getId() {
		return this.id;
	}

	/*
	 * @see IPlaylistItem#getIndex()
	 */
	@Override
	public int getIndex() {
		return index;
	}
	
	/*
	 * @see IInternalPlaylistItem#getItemStatus()
	 */
	@Override
	public PlaylistItemStatus getItemStatus() {
		return itemStatus;
	}

	/*
	 * @see IInternalPlaylistItem#getItemStatusAsString()
	 */
	@Override
	public String getItemStatusAsString() {
		return itemStatus.name();
	}
	
	/*
	 * @see IPlaylistItem#getName()
	 */
	@Override
	public String getName() {
		return this.playlist.getName();
	}
	
	/*
	 * @see IInternalPlaylistItem#getPendingDate()
	 */
	@Override
	public Date getPendingDate() {
		return this.pendingDate > 0 ? new Date(this.pendingDate) : null;
	}
	
	/*
	 * @see IInternalPlaylistItem#getPlaybackDate()
	 */
	@Override
	public Date getPlaybackDate() {
		return this.playbackDate > 0 ? new Date(this.playbackDate) : null;
	}
	
	/*
	 * @see IPlaylistItem#isExpired()
	 */
	@Override
	public boolean isExpired() {
		return this.expired;
	}
	
	/*
	 * @see IInternalPlaylistItem#isPending()
	 */
	@Override
	public boolean isPending() {
		return pending;
	}

	/*
	 * @see IPlaylistItem#isUserDeleted()
	 */
	@Override
	public boolean isUserDeleted() {
		return userDeleted;
	}

	/*
	 * @see IInternalPlaylistItem#setPending(boolean)
	 */
	@Override
	public void setPending(boolean pending) {
		// Changes only the in-memory flag. Nothing here writes it to storage.
		this.pending = pending;
	}

	/*
	 * @see IInternalPlaylistItem#setStatus(PlaylistItemStatus)
	 */
	@Override
	public void setStatus(final PlaylistItemStatus itemStatus) {
		// Changes only the in-memory status. Storage is updated only when getContentValues is
		// written out elsewhere.
		this.itemStatus = itemStatus;
	}


}
