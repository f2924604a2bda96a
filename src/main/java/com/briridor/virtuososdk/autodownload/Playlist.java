package com.briridor.virtuososdk.autodownload;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.virtuososdk.Common.PlaylistItemStatus;
import com.briridor.virtuososdk.Common.PlaylistStatus;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.autodownload.IPlaylistItem;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylist;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistItem;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/*
 * This class is an internal implementation only. You should not reference this
 * class directly.
 */
public class Playlist implements IInternalPlaylist {
	
	/**
	 * The loaded items in playlist order; findNextWithinPlaylist walks them in this order and
	 * getInternalItems hands out this same list, so changes made through it show up here.
	 */
	ArrayList<IInternalPlaylistItem> items;
	private String name;
	int configId;
	boolean playbackRequired;
	boolean assetHistoryConsidered;
	boolean searchFromBeginningEnabled;
	int pendingCount;
	PlaylistStatus status;
	
	/*
	 * Internal constructor.
	 */
	Playlist(@NonNull final String name, @Nullable final Cursor cursor, @NonNull final Cursor configCursor) {
		this.name = name;
		this.items = new ArrayList<>();
		// An empty config cursor leaves configId 0, every flag false, pendingCount 0 and status
		// null, so getStatusAsString would throw on such a playlist.
		if (configCursor.getCount() != 0) {
			// Only a cursor still before its first row is moved, so a caller can pass a cursor
			// already positioned on the wanted row.
			if (configCursor.isBeforeFirst()) 
				configCursor.moveToFirst();
			final int[]	config = VirtuosoPlaylistManager.getProjectionForConfigCursor(configCursor);
			this.configId = configCursor.getInt(config[0]);
			this.playbackRequired = configCursor.getInt(config[3]) == 1;
			this.assetHistoryConsidered = configCursor.getInt(config[2]) == 1;
			this.searchFromBeginningEnabled = configCursor.getInt(config[4]) == 1;
			this.pendingCount = configCursor.getInt(config[5]);
			// Status is stored as an enum ordinal, so reordering PlaylistStatus changes the
			// meaning of rows already stored.
			this.status = PlaylistStatus.values()[configCursor.getInt(config[6])];
		}
		populateFromCursor(cursor);
	}
	
	/**
	 * Returns true only when the item may be downloaded next, and as a side effect stores it as
	 * NEXT_ITEM; some rejected items also have their status rewritten to CREATED.
	 */
	boolean isQualified(@NonNull final PlaylistItem item) {
		if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Playlist checking if asset: " + item.assetId + " is qualified");
		if (item.isPending()) {
			if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Asset is pending. Skipping asset: " + item.assetId);
			return false;
		}
		// An item the user deleted after a finished download is never offered again.
		if (item.isUserDeleted() && item.getDownloadComplete() != null) {
			if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Asset downloaded, deleted. Playlist does not allow repeated download. Skipping asset: " + item.assetId);
			return false;
		}
		// check current state
		switch (item.getItemStatus()) {
		case CREATED:
		case USER_DELETED:
		case NEXT_ITEM:
		case NOT_FOUND:
		case AUTODOWNLOAD_CANCELLED:
		{
			if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) {
				switch (item.getItemStatus()) {
				case CREATED:
					CnCLogger.Log.i("Asset already created. Skipping asset: " + item.assetId);
					break;
				case USER_DELETED:
					CnCLogger.Log.i("Asset was delete by user. Skipping asset: " + item.assetId);
					break;
				case NEXT_ITEM:
					CnCLogger.Log.i("Asset is next item processing. Skipping asset: " + item.assetId);
					break;
				case NOT_FOUND:
					CnCLogger.Log.i("Asset is not found. Skipping asset: " + item.assetId);
					break;
				case AUTODOWNLOAD_CANCELLED:
					CnCLogger.Log.i("Asset cancelled. Invalid state! Skipping asset: " + item.assetId);
				}
			}
			
			// we're not qualified
			return false;
		}
		case CREATE_FAILED:
		case CREATE_IN_PROCESS:
		case UNINITIALIZED:
		{
			// does the asset exist already?
			List<IIdentifier> assets = CommonUtil.getDIAssetHelper().getAssetManager().getByAssetId(item.getAssetId());
			
			// If the asset already exists on the device the item is skipped; a content state of 0
			// also records the item as CREATED so later searches skip it at the switch.
			if (assets !=null && assets.size()!=0){
				// mark the item as created when the asset content state is 0
				if(((IEngVAsset)assets.get(0)).getContentState() == 0)
					CommonUtil.getDIAssetHelper().getPlaylistManager().updateItemStatus(item, PlaylistItemStatus.CREATED);
				
				if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Asset exists on device. Skipping. Skipping asset: " + item.assetId);
				return false;
			}

			// failed and in-process items are not qualified
			switch (item.getItemStatus()) {
			case CREATE_FAILED:
			case CREATE_IN_PROCESS:
				if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Asset not qualified. PlaylistItem.item State: " + item.getItemStatusAsString());
				return false;
			// UNINITIALIZED falls out of this block and on through the outer default to the
			// qualified path.
			default:
				//all others fall through
			}
		}
		default:
			break;
		}
		// set to next_item state and return as qualified
		CommonUtil.getDIAssetHelper().getPlaylistManager().updateItemStatus(item, PlaylistItemStatus.NEXT_ITEM);
		return true;
	}
	
	/*
	 * @see IPlaylist#append(List)
	 */
	@Override
	public void append(@NonNull final List<String> assetIds) {
		// A single id goes through appendAsset, so a duplicate throws; a list of several goes
		// through the batch call and an empty list does nothing.
		if (assetIds.size()==1) {
			appendAsset(assetIds.get(0));
		} else if (assetIds.size()>1){
			CommonUtil.getDIAssetHelper().getPlaylistManager().appendPlaylistAssets(this, assetIds);
		}
	}

	/*
	 * @see IPlaylist#appendAsset(String)
	 */
	@Override
	public void appendAsset(String assetId) throws IllegalPlaylistArgumentsException{
		final IInternalPlaylistItem appendedItem = CommonUtil.getDIAssetHelper().getPlaylistManager().appendPlaylistAsset(this,assetId);
		// A null item from the manager is read as the asset id already being in the playlist.
		if (appendedItem == null) throw new IllegalPlaylistArgumentsException("Asset ID already exists in playlist");
	}
	
	/*
	 * Increments the pending asset count and writes the new count to disk.
	 */
	void incrementPendingCount() {
		// The new count is written at once so the stored playlist row matches the field.
		pendingCount++;
		ContentValues cv = new ContentValues();
		cv.put("pendingCount", pendingCount);
		CommonUtil.getDIAssetHelper().getPlaylistManager().updatePlaylistValues(configId, cv);
	}
	
	/*
	 * Decrements the pending asset count, if above 0, and writes the new count to disk.
	 */
	void decrementPendingCount() {
		// The count never goes below 0; a decrement at 0 only logs a warning.
		if(pendingCount>0) {
			pendingCount--;
			ContentValues cv = new ContentValues();
			cv.put("pendingCount", pendingCount);
			CommonUtil.getDIAssetHelper().getPlaylistManager().updatePlaylistValues(configId, cv);
		} else {
			CnCLogger.Log.w("Decrementing playlist asset count which is already 0");
		}
	}
	
	/*
	 * @see IPlaylist#clear()
	 */
	@Override
	public void clear() {
		CommonUtil.getDIAssetHelper().getPlaylistManager().clear(name);
	}
	
	/*
	 * Clears the local items (does not clear from disk).
	 */
	@Override
	public void clearItems() {
		items.clear();
	}

	/*
	 * @see IPlaylist#contains(String)
	 */
	@Override
	public boolean contains(@NonNull final String assetId) {
		// Matching is by exact asset id equality; an empty list returns false at once.
		if (items.size()==0) {
			return false;
		}
		for (IPlaylistItem i : items) {
			if(i.getAssetId().equals(assetId)){
				return true;
			}
		}
		return false;
	}

	/*
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(@Nullable final Object o) {
		// Equality and hashCode both rest only on the name, so two Playlist objects with the same
		// name are equal whatever their items.
		if(o instanceof Playlist)
			return ((Playlist)o).name.equals(name);
		return false;
	}

	/*
	 * This is an internal method and should not be called directly 
	 * @see IInternalPlaylist#findNextWithinPlaylist(String)
	 */	 
	@Override
	public IInternalPlaylistItem findNextWithinPlaylist(final String assetId) {

		if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Looking for next asset following asset id:  " + assetId);
		
		// When search from the beginning is enabled the whole list is scanned, skipping only
		// assetId itself. Otherwise scanning starts after the first item with assetId, so an id
		// not in the list yields null. Each qualified result has already been marked NEXT_ITEM by
		// isQualified.
		IInternalPlaylistItem resultAsset = null, item;
		boolean bAssetFound = false;
		
		Iterator<IInternalPlaylistItem> iterator = items.iterator();
		while(iterator.hasNext() && resultAsset == null) {
			item = iterator.next();
				
			if(isSearchFromBeginningEnabled()) {
				// skip the asset itself
				if (assetId.equals(item.getAssetId())) {
					continue;
				}

				if(isQualified((PlaylistItem) item)) {
					resultAsset = item;
				}
					
			}
			
			// otherwise just cycle until we find the asset, and start search for next
			else {
				// if we find the asset, we're searching
				if(!bAssetFound) {
					if (assetId.equals(item.getAssetId())) {
						bAssetFound = true;
					}
					continue;
				}
				
				// otherwise we're in start-looking mode
				if(isQualified((PlaylistItem) item)) {
					resultAsset = item;
				}
			}
		}

		if (resultAsset != null) {
			if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Selected asset for playlist: " + assetId);
		} else {
			if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("No assets remaining on playlist: " + name);
			// Each search that finds nothing raises the pending count by one and writes it to
			// disk.
			incrementPendingCount();
		}

		return resultAsset;
	}

	/*
	 * @see IPlaylist#get(int)
	 */
	@Override
	public IPlaylistItem get(int index) {
		// Rejects negative indexes as well as ones past the end.
		if (index>=items.size() || index < 0) {
			throw new IndexOutOfBoundsException();
		}
		return items.get(index);
	}

	/*
	 * @see IInternalPlaylist#getInternalItems()
	 */
	@Override
	public List<IInternalPlaylistItem> getInternalItems() {
		// The live list is returned, unlike getItems, which wraps it read-only.
		return items;
	}

	/*
	 * @see IPlaylist#getItems()
	 */
	@Override
	public List<IPlaylistItem> getItems() {
		return Collections.unmodifiableList(items);
	}

	/*
	 * @see IPlaylist#getItemsContentUri()
	 */
	@Override
	public Uri getItemsContentUri() {
		String uri;
		uri = "content://" + CommonUtil.getDIAssetHelper().getAuthority() + "/" + "playlistitems" + "/" + name;
		return Uri.parse(uri);
	}

	/*
	 * @see IPlaylist#getItemsCursor()
	 */
	@Override
	public Cursor getItemsCursor() {
		return getItemsCursor(null, null, null);
	}

	/*
	 * @see IPlaylist#getName()
	 */
	@Override
	public String getName() {
		return name;
	}
	
	/*
	 * @see IPlaylist#getPendingCount()
	 */
	@Override
	public int getPendingCount() {
		return this.pendingCount;
	}
	
	/*
	 * @see IPlaylist#getStatus()
	 */
	@Override
	public PlaylistStatus getStatus() {
		return status;
	}

	/*
	 * @see IPlaylist#getStatusAsString()
	 */
	@Override
	public String getStatusAsString() {
		return status.name();
	}

	/*
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return name.hashCode();
	}

	/*
	 * @see IPlaylist#isAssetHistoryConsidered()
	 */
	@Override
	public boolean isAssetHistoryConsidered() {
		return this.assetHistoryConsidered;
	}

	/*
	 * @see IPlaylist#isEligible(IInternalPlaylistItem)
	 */
	@Override
	public boolean isEligible(IInternalPlaylistItem item) {
		// if the playlist is in an invalid state then return false
		if (this.status != PlaylistStatus.ACTIVE) {
			if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Playlist not eligible for new download. In failed state.  Asset ID: " + item.getAssetId());
			return false;
		}
		// if playback is not required for eligibility then return true;
		if ((playbackRequired || item.isExpired()) && item.getPlaybackDate() == null) {
			// when looking for eligibility check if the asset history should be considered.
			if (assetHistoryConsidered) {
				// retrieve asset record
				List<IIdentifier> assets = CommonUtil.getDIAssetHelper().getAssetManager().getByAssetId(item.getAssetId());
				// first if we have an asset and it has been played.
				if (assets != null && assets.size() > 0) {
					// With history considered, a first play time above 0 on the stored asset
					// counts in place of the item's own playback date.
					if (((IEngVAsset)assets.get(0)).getFirstPlayTime() > 0) {
						// eligible.
						if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Playlist eligible for new download based upon asset history play time.  Asset ID: " + item.getAssetId());
						return true;
					}
				}
			}
			if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) CnCLogger.Log.i("Playlist not eligible for new download, Asset never played.  Asset ID: " + item.getAssetId());
			return false;	
		} else {
			return true;
		}
	}
	
	/*
	 * @see IPlaylist#isPlaybackRequired()
	 */
	@Override
	public boolean isPlaybackRequired() {
		return this.playbackRequired;
	}
	
	/*
	 * @see IPlaylist#isSearchFromBeginningEnabled()
	 */
	@Override
	public boolean isSearchFromBeginningEnabled() {
		return this.searchFromBeginningEnabled;
	}

	/*
	 * @see IPlaylist#populateFromCursor(Cursor)
	 */
	@Override
	public void populateFromCursor(final Cursor cursor) {
		// A null or empty cursor adds nothing. Rows are appended to the existing items, so a
		// reload without clearItems would duplicate them.
		if (cursor != null) {
			PlaylistItem item = null;
			if (cursor.getCount() != 0) {
				final int[] items = VirtuosoPlaylistManager.getProjectionForPlaylistCursor(cursor);
				boolean	exists = cursor.moveToFirst();
				while (exists) {
					item = new PlaylistItem(this, cursor, items) ;
					this.items.add(item);
					exists = cursor.moveToNext();
				}
			}
		}
	}
	
	/*
	 * @see IInternalPlaylist#setConfigId(int)
	 */
	@Override
	public void setConfigId(int id) {
		this.configId = id;
	}

	/*
	 * @see IPlaylist#getItemsCursor(String, String[], String)
	 */
	@Override
	public Cursor getItemsCursor(String selection, String[] selectionArgs, String sortOrder) {
		Uri itemsUri;
		itemsUri = getItemsContentUri();
		ContentResolver cr = CommonUtil.getDIAssetHelper().getAppContext().getContentResolver();
		Cursor c = cr.query(itemsUri, null, selection, selectionArgs, sortOrder);
		// The cursor is tied to the items Uri so observers are told when the playlist items
		// change.
		c.setNotificationUri(cr, itemsUri);
		return c;
	}
	
}
