package com.briridor.virtuososdk.autodownload;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.AssetNoLongerAvailableException;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.autodownload.IPlaylist;
import com.briridor.virtuososdk.client.autodownload.IPlaylistAssetProvider;
import com.briridor.virtuososdk.client.autodownload.IPlaylistConfig;
import com.briridor.virtuososdk.client.autodownload.IPlaylistItem;
import com.briridor.virtuososdk.client.autodownload.VirtuosoPlaylistAssetItem;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.database.impl.provider.PlaylistControl;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.internal.impl.AddAssetProcessor;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylist;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistItem;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.utility.AssetBuilderHelper;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Implements the {@link IInternalPlaylistManager} core playlist CRUD API.
 */
@Singleton
public class VirtuosoPlaylistManager implements IInternalPlaylistManager
{
    public static final int PLAYLIST_ID_COLUMN = 1;
    public static final int INDEX_COLUMN = 3;
    public static final int COMPLETED_ID_COLUMN = 4;
    public static final int DELETED_ID_COLUMN = 6;
    public static final int EXPIRED_ID_COLUMN = 10;
    public static final int ASSET_ID_COLUMN = 2;
    public static final int ID_COLUMN = 0;
    public static final int ITEM_STATE_COLUMN = 7;
    public static final int PENDING_DATE_COLUMN = 8;
    public static final int PLAYBACK_DATE_COLUMN = 9;
    public static final int PENDING_ID_COLUMN = 5;

    public static final int CONFIG_ID_COLUMN = 0;
    public static final int CONFIG_NAME_COLUMN = 1;
    public static final int CONFIG_ASSET_HIST_COLUMN = 2;
    public static final int CONFIG_PLAYBACK_REQ_COLUMN = 3;
    public static final int CONFIG_SEARCH_BEG_COLUMN = 4;
    public static final int CONFIG_COUNT_COLUMN = 5;
    public static final int CONFIG_STATUS_COLUMN = 6;
    
    
	/**
	 * Retrieve the content resolver URI for this.
	 * 
	 * @return the URI for the Virtuoso content provider
	 */
	@Override
	public Uri CONTENT_URI()
	{
		return Uri.parse("content://" + authority + "/playlist"); 
	}
	
   @Override
   public String PlaylistItemStatusAsString(int status) {
      // Status codes are enum ordinals, so reordering PlaylistItemStatus would change what stored
      // values mean.
      for (Common.PlaylistItemStatus e : Common.PlaylistItemStatus.values()) {
         if (e.ordinal() == status) {
            return e.name();
         }
      }
      return "Unrecognised";
   }

   @Override
   public String PlaylistStatusString(int status) {
	      for (Common.PlaylistStatus e : Common.PlaylistStatus.values()) {
	         if (e.ordinal() == status) {
	            return e.name();
	         }
	      }
	      return "Unrecognised";
	   }
	
	private final Context context;
	private final Uri playlistUri;
    private final String authority;
    private final ContentResolver contentResolver;
    private final IVirtuosoClock clock;
    private final IParsingServiceManager parsingServiceManager;
    // The latest time an engine status event was seen
    long lastEngineStatusTime = -1L;

    private IInternalAssetManager assetManager;
    
    /**
     * Constructor
     * @param context the application context.
     * @param authority the application authority string
     */
    @Inject
    public VirtuosoPlaylistManager (
                                           @Named("ApplicationContext")
                                           Context context,
                                           @Named("AppAuthority")
                                           String authority,
                                           IParsingServiceManager parsingServiceManager,
                                           IVirtuosoClock clock) {
        this.context = context;
        this.authority = authority;
        this.contentResolver = context.getContentResolver();
        this.playlistUri = com.briridor.virtuososdk.database.impl.provider.Playlist.Columns.CONTENT_URI(authority);
        this.parsingServiceManager = parsingServiceManager;
        this.clock = clock;
    }


    /**
     * timedOut and alreadyQueued are read by createNextDownloads but never set by createNextAsset,
     * so they stay false.
     */
    private static class CreateOutcome
    {
        boolean timedOut;
        boolean alreadyQueued;
        boolean success;
    }
    
    private static class ProcessingOutcome
    {
        boolean notFound = false;
        boolean cancelled = false;
        boolean retryLater = false;
        private ArrayList<NextAsset> nextDownloads;

        public void addNextDownload(NextAsset nextAsset) {
            if (nextDownloads == null) {
                nextDownloads = new ArrayList<>();
            }
            nextDownloads.add(nextAsset);
        }

        public List<NextAsset> getNextDownloads() {
            return nextDownloads;
        }
    }
     /**
      * Records one next asset and, in step, every playlist that leads to it plus that playlist's
      * item for the asset; items[i] belongs to playlists[i].
      */
     private static class NextAsset
    {
        String assetId;
        AssetParams assetParams;
        ArrayList<Playlist> playlists;
        ArrayList<PlaylistItem> items;
        
        NextAsset (String assetId, Playlist playlist) {
            this.assetId = assetId;
            this.playlists = new ArrayList<>();
            this.items = new ArrayList<>();
            playlists.add(playlist);
            // The item may be null if the playlist holds no item for this asset; later status
            // updates on that entry would then fail.
            items.add(findItemForPlaylist(playlist));
        }
        
        void addPlaylists (ArrayList<Playlist> otherPlaylists) {
            // add playlists from this list not already tracked, and their respective individual asset records
            for (Playlist otherPlaylist : otherPlaylists) {
                // Matching uses contains, and so Playlist.equals; playlists are otherwise compared
                // by reference.
                if (!playlists.contains(otherPlaylist)) {
                    playlists.add(otherPlaylist);
                    items.add(findItemForPlaylist(otherPlaylist));
                }
            }
        }

        PlaylistItem findItemForPlaylist (Playlist playlist){
            for (IInternalPlaylistItem item : playlist.items) {
                if (item.getAssetId().equals(assetId)) {
                    return (PlaylistItem) item;
                }
            }
            return null;
        }
    }
      
    /**
     * Set the pending flag for a playlist item without changing the pending count in database
	 * 
	 * @param playlist the parent playlist
     * @param item the playlist item
     * @param value the pending flag value
     * @return true if succeeded
     */
    private boolean setItemPending(Playlist playlist, IInternalPlaylistItem item, boolean value)
    {
        ContentValues values = new ContentValues();
        // This writes the item's flag only; the playlist's pendingCount column is left for the
        // caller to adjust.
        values.put("pending", value == true ? 1 : 0);
        // Rows are matched by playlist name and asset id, so a duplicate asset within one playlist
        // would update every matching row.
        int updated = contentResolver.update(playlistUri, values, "queueName=? AND assetId=?", new String[]{playlist.getName(), item.getAssetId()});
        if (updated > 0)
        {
            item.setPending(value);
        }
		return updated > 0 ? true : false;
    }

    private Cursor queryPlaylistItems (String playlistName) {
        return contentResolver.query(playlistUri,
                com.briridor.virtuososdk.database.impl.provider.Playlist.FULL_PROJECTION,
                "queueName=?",
                new String[] {playlistName},
                null);
    }

    /**
     * Process downloads required by the playlist provided.  This is called when a significant event
     * has occurred for the specified item.  Typically either pending or complete.For each playlist a
     * check is made for the next asset, dependent on the playlist rules and current state.  This may
     * result in any asset records being created or can under certain conditions result in a call being
     * made back to the asset provider application.
     * @param workingItem the current item to which the event occurred
     * @return true if all operations were successful.
     */
    boolean downloadNextForItem (PlaylistItem workingItem) {
        boolean result = false;
        // All playlists containing this asset are fetched at once so that merged playlists (several
        // containing the same asset) agree on the next download for each.  Up to three passes are made.
        for (int attempts = 0; attempts < 3; attempts++) {
            // Each pass re-reads every playlist from the database, so item states written on the
            // previous pass, such as NOT_FOUND, change what is picked next.
            Map<String, NextAsset> nextDownloads = findNextDownloads(workingItem);
            if (nextDownloads == null) {
                // nothing in any playlists, so return true (success)
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Asset is not in any playlists: "+workingItem.assetId);
                }
                return true;
            }
            ProcessingOutcome outcome = resolveNextDownloads(nextDownloads);
            // A not-found result retries at once, at most three passes in total; if all three are
            // not-found the method returns false.
            if (outcome.notFound) {
                // as we had a not found we want to immediately re-process
                continue;
            }
            // A cancellation returns true, so the caller clears the pending flag even though
            // nothing was queued.
            if (outcome.cancelled) {
                // still returning true as the job here is done, the issue is with the state of the remote service.
                return true;
            }
            // The result is true only when downloads were created here. Retry-later, or all next
            // assets already existing, leaves it false, so the item stays pending for a later
            // pass.
            if (outcome.nextDownloads != null && outcome.nextDownloads.size() != 0) {
                // we were provided with some new items to download so will now create asset
                // records for them.
                createNextDownloads(outcome.getNextDownloads(), false);
                result = true;
            }
            break;
        }
        return result;
    }

    @Override
    public boolean append(IPlaylist playlist)
    {
        // Appends the list contents by appending any new items to the DB table
        IInternalPlaylist oldPlaylist = getPlaylist(playlist.getName());
        
        // Despite its name, this is true when the playlist already exists in the database;
        // !newPlaylist means brand new.
        boolean newPlaylist = oldPlaylist != null;
        // if we hit a failure on playlist full, for example, we will want to know
        boolean newPlaylistFailed = !newPlaylist ? !savePlaylistConfig(playlist) : false;
        if (newPlaylistFailed)
        {
        	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
        	{
        		CnCLogger.Log.i("Playlist append failed for playlist " + playlist.getName());
        	}
        	return false;
        }
        
        Playlist internalPlaylist = (Playlist) playlist;

        // add missing items as a result of playlist append
        boolean failure = !addMissingItems(internalPlaylist);
        if (failure)
        {
        	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
        	{
        		CnCLogger.Log.i("Playlist append failed for playlist " + playlist.getName());
        	}
        	return false;
        }
        
        // handle brand new playlists
        if (!newPlaylist)
        {
        	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
        	{
        		CnCLogger.Log.i("Playlist created, skipping auto-download following append. Playlist: " + playlist.getName());
        	}
        	return true;
        }
        // otherwise we know we have to peform appropriate checks
        if (oldPlaylist.getPendingCount() <= 0)
        {
        	// playlist didn't require any processing
        	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
        	{
        		CnCLogger.Log.i("No pending items to auto-download following append. Playlist: " + playlist.getName());
        	}
        	
            // even if there are no new downloads, the playlist may now be active and needs activating
            if (oldPlaylist.getStatus() != Common.PlaylistStatus.ACTIVE) {
                updatePlaylistStatus(internalPlaylist, Common.PlaylistStatus.ACTIVE);
            }
        	return true;
        }
        
        // carry the stored pending count over to the appended playlist
        int pendingItemsRemaining = internalPlaylist.pendingCount = oldPlaylist.getPendingCount();
        boolean pendingItemsAdded = false;
        // The list is read from the configuration loaded before this append; an empty list has no
        // items to mark.
        if (oldPlaylist.getInternalItems().size() == 0)
        {
        	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
        	{
        		CnCLogger.Log.i(" Playlist has no items, skip auto-download following append. Playlist: " + playlist.getName());
        	}
        	return true;
        }
        // walk back from the end of the list, marking eligible items as 'pending' so they are processed accordingly
        for (int i = oldPlaylist.getInternalItems().size() - 1; i >= 0 ;i--)
        {
            if (pendingItemsRemaining <= 0)
            {
                // up to speed
                break;
            }
            IInternalPlaylistItem item = oldPlaylist.getInternalItems().get(i);
            if (!item.isPending() && oldPlaylist.isEligible(item) == true)
            {
                // need to set this item as pending
                pendingItemsAdded = true;
                // The write result is ignored, so the in-memory count can drop even if the row was
                // not updated.
                setItemPending(internalPlaylist, item, true);
                internalPlaylist.decrementPendingCount();
                pendingItemsRemaining--;
            }
        }
        if (pendingItemsAdded)
        {
	        // reset the playlist status if it's no-longer active
	        if (oldPlaylist.getStatus() != Common.PlaylistStatus.ACTIVE || playlist.getStatus() != Common.PlaylistStatus.ACTIVE)
	        {
	        	updatePlaylistStatus(internalPlaylist, Common.PlaylistStatus.ACTIVE);
	        }
        }
        // The playlist worker is triggered to process the items just marked pending.
        newPlaylistItemsCheck();
        
        return true;
    }

    public boolean appendItems(List<IPlaylist> playlists) {
        boolean result = true;
        if (playlists != null && playlists.size() > 0) {
            for (IPlaylist playlist : playlists) {
                if (!append(playlist)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public IInternalPlaylistItem appendPlaylistAsset(@NonNull IInternalPlaylist playlist, @NonNull String assetId) throws IllegalPlaylistArgumentsException
    {
        if (TextUtils.isEmpty(assetId))
        {
            throw new IllegalPlaylistArgumentsException("Asset ID empty");
        }
        // The count is taken before adding; growth after append shows the item survived
        // addMissingItems, which drops duplicates already stored.
        int currentCount = playlist.getInternalItems().size();
        PlaylistItem item = new PlaylistItem((Playlist) playlist,assetId,playlist.getInternalItems().size());
        playlist.getInternalItems().add(item);
        boolean result = append(playlist);
        if (result == true && playlist.getInternalItems().size() > currentCount)
        {
            // try and find the updated item for the asset
            IInternalPlaylist updated = getPlaylist(playlist.getName());
            List<IInternalPlaylistItem> items = updated.getInternalItems();
            // The search runs from the end so that the newest match for the asset is returned.
            for (int i = items.size() - 1; i >= 0; i--)
            {
                if (items.get(i).getAssetId().equals(assetId) == true)
                {
                    return items.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public void appendPlaylistAssets(@NonNull IInternalPlaylist playlist, @NonNull List<String> assets)
    {
    	// Indexes here only order the in-memory list; addMissingItems stores database indexes from
    	// nextAssetIndex. The append result is discarded.
    	int index = playlist.getInternalItems().size();
    	for (String asset : assets)
    	{
    		PlaylistItem item = new PlaylistItem((Playlist)playlist,asset, index);
    		playlist.getInternalItems().add(item);
    		index++;
    	}
    	append(playlist);
    }

    @Override
    public boolean clear(@NonNull String playlistName) {
        if (TextUtils.isEmpty(playlistName)) {
            throw new IllegalPlaylistArgumentsException("Clear playlist missing name");
        }
        String selectionArgs[] = {playlistName};
        
        // Delete all playlist items in playlist
        int deletedItems = contentResolver.delete(com.briridor.virtuososdk.database.impl.provider.Playlist.Columns.CONTENT_URI(authority), "queueName=?", selectionArgs);
        
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("Clearing playlist. Deleted " + deletedItems + " items from playlist : " + playlistName);
        }
        
        // Delete playlist from playlist table
        return contentResolver.delete(PlaylistControl.Columns.CONTENT_URI(authority), "name=?", selectionArgs) > 0;
    }
    
    @Override
	public boolean clearAll() 
	{
    	// Delete all playlist items
    	int deletedItems =  contentResolver.delete(com.briridor.virtuososdk.database.impl.provider.Playlist.Columns.CONTENT_URI(authority), null, null);
    	
    	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("Clearing all playlists. Deleted " + deletedItems + " items");
        }
    	
    	// Delete all playlists
    	int deletedPlaylists = contentResolver.delete(PlaylistControl.Columns.CONTENT_URI(authority), null, null);
    	
    	if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("Clearing all playlists. Deleted " + deletedPlaylists + " playlists");
        }
    	
        return deletedPlaylists > 0;
	}

    @Override
    public void clearAllCreateInProcess() {

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(playlistUri,
                    com.briridor.virtuososdk.database.impl.provider.Playlist.FULL_PROJECTION,
                    com.briridor.virtuososdk.database.impl.provider.Playlist.Query.WHERE_ITEM_STATE_IS_CREATE_IN_PROCESS,
                    null,
                    null);
            // check to see if we got any results
            if (cursor != null && cursor.getCount() > 0) {
                // set all assets to created if they are already in the database
                cursor.moveToFirst();
                int indexOfAssetId = cursor.getColumnIndex("assetId");
                int indexOfId = cursor.getColumnIndex("_id");
                do  {
                    ContentValues values = new ContentValues();

                    String assetId = cursor.getString(indexOfAssetId);
                    int playlistId = cursor.getInt(indexOfId);
                    Common.PlaylistItemStatus newStatus = Common.PlaylistItemStatus.CREATED;
                    // Items left CREATE_IN_PROCESS, for example after the process stopped during
                    // creation, are resolved by whether an asset record now exists.
                    IAsset asset = getAssetById(assetId);
                    if (asset == null)
                    {
                        // An unexpected state
                        newStatus = Common.PlaylistItemStatus.CREATE_FAILED;
                    }
                    values.put("itemState", newStatus.ordinal());
                    contentResolver.update(ContentUris.withAppendedId(playlistUri, playlistId), values,null,null);
                } while (cursor.moveToNext());
            }
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public IPlaylist create(IPlaylistConfig config)
    {
        return create(config, null);
    }

    @Override
    public IPlaylist find(String name)
    {
        return getPlaylist(name);
    }

    @Override
    public List<IInternalPlaylist> findAllAssetCreateFailedPlaylists()
    {
        // status column value of playlists whose asset creation failed
        return queryPlaylists("status=2", null);
    }

    @Override
    public List<IPlaylist> findAllPlaylists()
    {
        return Collections.unmodifiableList(queryPlaylists(null, null));
    }

    /**
     * Create a new playlist.
     *
     * @param playlistConfig the configuration of the new playlist
     * @param assetIds list of asset id Strings
     * @return a {@link IPlaylist} object or null if create failed
     * @throws java.lang.IllegalArgumentException if an invalid config object is provided
     */
    @Override
    public IPlaylist create(IPlaylistConfig playlistConfig, List<String> assetIds) throws IllegalArgumentException
    {
        // Configure a new playlist
        if (playlistConfig == null)
        {
            throw new IllegalArgumentException("Config cannot be null");
        }

        if (TextUtils.isEmpty(playlistConfig.getName()))
        {
            throw new IllegalArgumentException("Playlist name empty");
        }

        ContentValues values = new ContentValues();
        values.put("name", playlistConfig.getName());
        values.put("playbackRequired", playlistConfig.isPlaybackRequired());
        values.put("assetHistory", playlistConfig.isAssetHistoryConsidered());
        values.put("searchFromBeginning", playlistConfig.isSearchFromBeginningEnabled());

        try {
            contentResolver.insert(PlaylistControl.Columns.CONTENT_URI(authority), values);
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException("Failed to create playlist - is playlist name unique?");
        }

        // If there is an initial asset list add the assets
        if (assetIds!=null && assetIds.size()>0) {
            bulkAddItems(playlistConfig.getName(), assetIds);
        }
        return getPlaylist(playlistConfig.getName());
    }

    /**
	 * Convenience method to retrieve a cursor containing all playlists.
	 * @return a {@link Cursor} object or null if it cannot be retrieved
	 */
    @Override
	public Cursor getCursor()
	{
		return this.getCursor(null, null, null, null);
	}
	
	/**
     * Convenience method to retrieve a cursor containing all playlists.
	 * @return a {@link Cursor} object or null if it cannot be retrieved
	 */
    @Override
	public Cursor getCursor(String[] projection, String selection, String[] selectionArgs)
	{
		return this.getCursor(projection, selection, selectionArgs, null);
	}
	
	/**
     * Convenience method to retrieve a cursor containing all playlists.
	 * @return a {@link Cursor} object or null if it cannot be retrieved
	 */
    @Override
	public Cursor getCursor(String[] projection, String selection, String[] selectionArgs, String sortBy)
	{
		Uri uri = CONTENT_URI();
		ContentResolver resolver = context.getContentResolver();
		Cursor c = resolver.query(uri, projection, selection, selectionArgs, sortBy);
		if (c != null)
		{
			c.setNotificationUri(resolver, uri);
		}
		return c;
	}

    @Override
    public boolean create(IPlaylist playlist)
    {
        if (playlist == null)
            throw new IllegalArgumentException("Playlist argument cannot be null");
        
        // Delete any existing playlist items
        contentResolver.delete(playlistUri, "queueName=?", new String[] {playlist.getName()});
        
        boolean success = savePlaylistConfig(playlist);
        
        if (success) {
            Playlist internalList = (Playlist) playlist;
            // now add items
            success = addMissingItems(internalList);
        }
        return success;
    }

    /**
     * @param playlist the internal playlist to add
     * @return true if they completed successfully (used by pending items to ensure the old pending has been cleared)
     */
    private boolean addMissingItems(Playlist playlist)
    {
        try
        {
            // The set is filled with stored asset ids and then extended with each added id, so an
            // asset repeated within the incoming list is added only once.
            HashSet<String> existingAssets = new HashSet<>();
            ArrayList<String> assetsToAdd = new ArrayList<>();
            ArrayList<String> assetsExistingInPlaylist = new ArrayList<>();
            Cursor cursor = null;
            try
            {
                cursor = queryPlaylistItems(playlist.getName());
                if (cursor.moveToFirst())
                {
                    int assetIdColumn = cursor.getColumnIndex("assetId");
                    do
                    {
                        existingAssets.add(cursor.getString(assetIdColumn));
                    } while (cursor.moveToNext());
                }
            }
            finally
            {
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
            }
            // build a list of items not yet in the DB
            List<IInternalPlaylistItem> playlistItems = playlist.getInternalItems();
            for (IInternalPlaylistItem item : playlistItems)
            {
                // get asset id from item
                String assetId = item.getAssetId();
                // check if this item is in the DB if it isn't add it to list to add
                if (!existingAssets.contains(assetId))
                {
                    existingAssets.add(assetId);
                    assetsToAdd.add(assetId);
                }
                else
                {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    {
                        CnCLogger.Log.d("Asset already exists in Playlist. name: " + playlist.getName() + " asset: " + assetId);
                    }
                    // An id below zero marks an item never stored; it duplicates a stored asset,
                    // so it is dropped from the in-memory list and the stored row is kept.
                    if (item.getId() < 0)
                    {
                        // track assets that are new to this playlist but already in DB
                        assetsExistingInPlaylist.add(assetId);
                    }
                }
            }
            
            if (assetsExistingInPlaylist.size() > 0)
            {
                // remove assets that are already in the DB from the playlist item list
                for (String assetId : assetsExistingInPlaylist)
                {
                    // Only the last matching in-memory item is removed per duplicate, so the
                    // earlier stored entry remains.
                    for (int i = playlistItems.size() - 1; i >= 0; i--)
                    {
                        IInternalPlaylistItem item = playlistItems.get(i);
                        if (item.getAssetId().equals(assetId))
                        {
                            playlistItems.remove(i);
                            break;
                        }
                    }
                }
            }
            
            if (assetsToAdd.size() > 0)
            {
                // Now add all new assets to DB
                if (assetsToAdd.size() == 1)
                {
                    // addItem throws IllegalPlaylistArgumentsException on an insert failure, which
                    // is caught below and makes this method return false.
                    addItem(playlist, assetsToAdd.get(0));
                }
                else
                {
                    // The boolean from bulkAddItems is ignored, so a partial insert still counts
                    // as success here.
                    bulkAddItems(playlist.getName(), assetsToAdd);
                    
                    // we've added a bunch of new items, reset the internal cache to sync with the DB
                    cursor = null;
                    try
                    {
                        cursor = queryPlaylistItems(playlist.getName());
                        playlist.clearItems();
                        playlist.populateFromCursor(cursor);
                    }
                    finally
                    {
                        if (cursor != null && !cursor.isClosed())
                        {
                            cursor.close();
                        }
                    }
                }
            }
            return true;
        }
        catch (IllegalPlaylistArgumentsException ex)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
            {
                CnCLogger.Log.i(ex.getMessage());
            }
            return false;
        }
    }

    /**
     * @param playlistName the name of the playlist
     * @return the index that keeps with the correct order in the given playlist to accommodate a new asset
     */
    private int nextAssetIndex(String playlistName)
    {
    	// one past the highest index currently stored for the playlist
    	Cursor cursor = null;
    	int nextIndex = 0;
    	try
    	{
    		cursor = contentResolver.query(playlistUri, com.briridor.virtuososdk.database.impl.provider.Playlist.FULL_PROJECTION, "queueName=?" , new String[] { playlistName }, "assetIndex DESC");
    		if (cursor != null && cursor.getCount() > 0) 
    		{
                if (cursor.moveToFirst())
                {
                    int indexColumn = cursor.getColumnIndex("assetIndex");
                    // The query is sorted by assetIndex descending, so the first row holds the
                    // maximum index; stored indexes 0, 1 and 4 give 5. An empty playlist gives 0.
                    nextIndex = cursor.getInt(indexColumn) + 1;
                }
    		}
    	}
    	finally
    	{
    		if (cursor != null && !cursor.isClosed())
    		{
    			cursor.close();
    		}
    	}
        return nextIndex;
    }


    private boolean updateAllItemStatus(NextAsset nextAsset, Common.PlaylistItemStatus withStatus) {
        boolean result = true;

        for (PlaylistItem item : nextAsset.items) {
            boolean updated = updateItemStatus(item, withStatus);
            if (!updated) {
                result = false;
            }
        }
        return result;
    }

    private boolean updateAllPlaylistStatus(NextAsset nextAsset, Common.PlaylistStatus withStatus) {
        boolean result = true;

        for (Playlist playlist: nextAsset.playlists) {
            boolean updated = updatePlaylistStatus(playlist, withStatus);
            if (!updated) {
                result = false;
            }
        }
        return result;
    }

    private void createNextDownloads(@NonNull List<NextAsset> nextAssets, boolean force) {
        for (NextAsset nextAsset: nextAssets) {
            // Only the DOWNLOAD case sets assetParams, so any other entry is skipped without
            // touching item state.
            if (nextAsset.assetParams == null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("NextDownload with null asset params for asset id: " + nextAsset.assetId);
                }
                continue;
            }
            updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.CREATE_IN_PROCESS);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Creating autodownload next assetId:" + nextAsset.assetId);
            }

            // Items are marked CREATE_IN_PROCESS before creation so that, if the process stops
            // mid-create, clearAllCreateInProcess can later resolve them to CREATED or
            // CREATE_FAILED.
            CreateOutcome outcome = createNextAsset(nextAsset, force);
            if (outcome.success) {
                if (outcome.timedOut) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Autodownload asset create timeout on next assetId: " + nextAsset.assetId);
                    }
                    // leave in a create-in-process status
                    continue;
                }
                // An asset that was already queued keeps its current item state; only newly
                // created assets move items to CREATED.
                if (!outcome.alreadyQueued) {
                    updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.CREATED);
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Autodownload created and added to queue for next AssetId: " + nextAsset.assetId);
                    }
                }
            }
        }
    }

    private CreateOutcome createNextAsset (@NonNull NextAsset nextAsset, boolean force) {
        CreateOutcome outcome = new CreateOutcome();

        // A latch is used to wait until the observer reports that asset creation is complete
        // before continuing with autodownload.
        IEngVSegmentedFile workingFile = null;
        CountDownLatch latchWithTimeout = new CountDownLatch(1);
        // The caller's own observer is wrapped so it is still notified, and the latch is released
        // only after it has been called.
        SegmentedAssetLatchObserver latchObserver = new SegmentedAssetLatchObserver(latchWithTimeout,nextAsset.assetParams.assetObserver);
        try {
            // The params are cloned with the latch observer so the caller's AssetParams are not
            // mutated; the permission observer is carried over unchanged.
            AddAssetProcessor processor = AddAssetProcessor.createAssetProcessor(AssetBuilderHelper.cloneWithObserver(nextAsset.assetParams,latchObserver, nextAsset.assetParams.permissionObserver),
                    assetManager,
                    parsingServiceManager);
            workingFile = processor.addAssetFromParams();
            // This waits with no timeout until the observer counts down, so timedOut in the
            // outcome is never set by this method and the caller's timeout branch cannot be taken
            // from here.
            latchWithTimeout.await();
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Exception in createAssetDownload: This exception is handled and reported for the sake of tracking.", e);
            }
            // Counting down here releases nothing else, because the await above is on this same
            // thread; it only keeps the latch consistent.
            latchWithTimeout.countDown();
        }

        // Failure means either a non-zero status from the observer or no asset delivered, which
        // includes the exception path where the latch is counted down without the observer ever
        // firing.
        if (latchObserver.status != 0 || latchObserver.asset == null) {
            updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.CREATE_FAILED);
            updateAllPlaylistStatus(nextAsset, Common.PlaylistStatus.ASSET_CREATE_FAILED);
            // A file record may already exist when creation fails part way, so it is deleted to
            // stop an orphaned download entry being left behind.
            if (workingFile != null) {
                assetManager.delete(workingFile);
            }
            // retry create-failed items so the playlists involved are not left stuck
            if (!force) {
                fixCreateFailedItems(force);
            }
            // Playlist state is written before the provider is told, so a failure in the provider
            // callback leaves items CREATED and playlists untouched; one callback is made per
            // playlist in the merged NextAsset.
            outcome.success = false;
        } else {    // asset created
            IBackgroundProcessingManager manager = CommonUtil.initBackgroundProcessing(context);
            if (manager != null) {
                IPlaylistAssetProvider playlistProvider = manager.getPlaylistProvider();
                if (playlistProvider != null) {
                    // inform app
                    for (Playlist playlist: nextAsset.playlists) {
                        try {
                            playlistProvider.didProcessAssetForPlaylist(latchObserver.asset, playlist.getName());
                        } catch (Exception e) {
                            String errorMessage = "Error occurred in didProcessAssetForPlaylist on asset id: " + latchObserver.asset.getAssetId() + " and playlist: " + playlist.getName() + " Exception: " + e.getMessage();
                            CnCLogger.Log.e(errorMessage);
                        }
                    }
                } else {
                    String errorMessage = "Playlist asset provider unavailable when trying to call didProcessAssetForPlaylist on asset id: " + latchObserver.asset.getAssetId();
                    CnCLogger.Log.e(errorMessage);
                }
            } else {
                String errorMessage = "Background processing manager unavailable when trying to call didProcessAssetForPlaylist on asset id: " + latchObserver.asset.getAssetId();
                CnCLogger.Log.e(errorMessage);
            }
            outcome.success = true;
        }
        return outcome;
    }

    /**
     * Queries the delegate to get information on the next asset to download for each playlist provided.  If the item
     * is already downloaded then an update is made to the playlist.  If the item needs to be requested then the
     * delegate is queried to provide details of the asset.
     * @param nextAssets a map of next assets
     * @return a {@link ProcessingOutcome} object. Never null.
     */
    @NonNull
    private ProcessingOutcome resolveNextDownloads(Map<String, NextAsset> nextAssets) {
        ProcessingOutcome outcome = new ProcessingOutcome();
        if (nextAssets == null || nextAssets.size() == 0) {
            return outcome;
        }
        IBackgroundProcessingManager manager = CommonUtil.initBackgroundProcessing(context);
        if (manager == null) {
            if (CnCLogger.Log.shouldLog(Level.WARNING)) {
                CnCLogger.Log.w("Could not process next playlist downloads, background processing manager unavailable");
            }
            return outcome;
        }
        IPlaylistAssetProvider playlistProvider = manager.getPlaylistProvider();
        if (playlistProvider == null) {
            if (CnCLogger.Log.shouldLog(Level.WARNING)) {
                CnCLogger.Log.w("Could not process next playlist downloads, playlist provider unavailable");
            }
            return outcome;
        }
        for (String nextId : nextAssets.keySet()) {
            NextAsset nextAsset = nextAssets.get(nextId);
            // if we have an existing asset we don't need to do anything
            IEngVAsset existingAsset = getAssetById(nextAsset.assetId);
            if (existingAsset != null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Next asset in playlist already downloaded AssetId: " + nextAsset.assetId);
                }
                // need to still mark playlist as downloaded if we have already downloaded the item
                if (existingAsset.getCompletionTime() > 0L) {
                    processAssetDownloadComplete(nextAsset.assetId,existingAsset.getCompletionTime());
                }
                continue;
            }
            // no asset record found so fetch from delegate
            try {
                VirtuosoPlaylistAssetItem response = playlistProvider.getAssetParamsForAssetId(nextAsset.assetId);
                switch (response.option) {
                    case TRY_AGAIN_LATER:
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("PlaylistProvider requested try again later. Marking as pending AssetId: " + nextAsset.assetId);
                        }
                        // The item is reset to UNINITIALIZED, so a later pass asks the provider
                        // again.
                        updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.UNINITIALIZED);
                        outcome.retryLater = true;
                        break;
                    case CANCEL_DOWNLOADING:
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("PlaylistProvider requested cancel downloading. AssetId: " + nextAsset.assetId);
                        }
                        outcome.cancelled = true;
                        updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.AUTODOWNLOAD_CANCELLED);
                        updateAllPlaylistStatus(nextAsset, Common.PlaylistStatus.AUTODOWNLOAD_CANCELLED);
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        {
                            for (Playlist playlist : nextAsset.playlists)
                            {
                                CnCLogger.Log.i("Playlist status changed to autodownload canceled . Playlist: " + playlist.getName());
                            }
                        }
                        break;
                    case DOWNLOAD:
                        // use the asset params provided, cloned for autodownload under the first playlist's name
                        nextAsset.assetParams = AssetBuilderHelper.cloneforAutodownload(response.assetParams, nextAsset.playlists.get(0).getName());
                        outcome.addNextDownload(nextAsset);
                        break;
                    default:
                        // can't download current item, skip item.
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("Request for next Asset returned Not Found. Marking Next-AssetID: Not-Found. Pending processing will repeat. AssetID " + nextAsset.assetId);
                        }
                        updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.NOT_FOUND);
                        outcome.notFound = true;
                }
            } catch (AssetNoLongerAvailableException ex) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Request for next asset: " + nextAsset.assetId + " exception.  Error: " + ex.getMessage());
                }

                updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.NOT_FOUND);
                outcome.notFound = true;
            } catch (Exception ex) {
                CnCLogger.Log.e("Exception prevents processing next asset in playlist: " + nextAsset.assetId + " Exception details: " + ex.getMessage());
                updateAllItemStatus(nextAsset, Common.PlaylistItemStatus.CREATE_FAILED);
                // Any other exception is treated like not found, so the caller retries at once;
                // the item itself is marked CREATE_FAILED.
                outcome.notFound = true;
            }
        }
        return outcome;
    }

    /**
     * Find a map of the next asset Ids to download for the provided asset Id, looking in every
     * playlist which contains that asset.
     * @param workingItem the item whose next assets are looked up
     * @return a Map of assetIds and the playlists and items relating, or null if none
     */
    @Nullable
    private Map<String, NextAsset> findNextDownloads (IInternalPlaylistItem workingItem) {
        Map<String, NextAsset> nextDownloads = null;
        // Selects every playlist that contains the item's asset, so merged playlists share one
        // NextAsset per next asset id.
        List<IInternalPlaylist> currentPlaylists = queryPlaylists("name IN(SELECT queueName FROM assetQueue WHERE assetId=?)", new String[] {workingItem.getAssetId()});
        for (IInternalPlaylist playlist : currentPlaylists) {

            NextAsset nextAsset = createNextDownload((Playlist) playlist, workingItem, false);
            if (nextAsset != null) {
                if (nextDownloads == null) {
                    nextDownloads = new HashMap<>();
                }
                // check if we have this asset
                NextAsset existingNext = nextDownloads.get(nextAsset.assetId);
                if (existingNext != null) {
                    // add playlists from this map not already counted in existing record, and their individual asset records
                    existingNext.addPlaylists(nextAsset.playlists);
                } else {
                    nextDownloads.put(nextAsset.assetId,nextAsset);
                }
            }
        }
        return nextDownloads;
    }

    @Nullable
    private NextAsset createNextDownload (Playlist playlist, IInternalPlaylistItem workingItem, boolean force) {
        NextAsset result = null;
        if (!force) {
            boolean eligible = playlist.isEligible(workingItem);
            if (!eligible) {
                return null;
            }
        }
        IPlaylistItem nextItem = playlist.findNextWithinPlaylist(workingItem.getAssetId());
        if (nextItem != null) {
            result = new NextAsset(nextItem.getAssetId(), playlist);
        }
        return result;
    }

    /**
     * Retrieve any pending items
     *
     * @return a list of {@link PlaylistItem} in no set order
     */
    private List<PlaylistItem> getPendingItems()
    {
        ArrayList<PlaylistItem> itemsToUpdate = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = contentResolver.query(playlistUri, com.briridor.virtuososdk.database.impl.provider.Playlist.FULL_PROJECTION,
                    com.briridor.virtuososdk.database.impl.provider.Playlist.Query.WHERE_ITEM_IS_PENDING, null, null);
            if (cursor != null) {
                boolean gotOne = cursor.moveToFirst();
                while (gotOne) {
                    String playlistName = cursor.getString(cursor.getColumnIndex("queueName"));
                    Playlist pl = (Playlist) getPlaylist(playlistName);
                    itemsToUpdate.add(new PlaylistItem(pl,cursor,getProjectionForPlaylistCursor(cursor)));
                    gotOne = cursor.moveToNext();
                }
            }
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return itemsToUpdate;
    }

    /**
     * Query the playlist configurations and build a playlist, with its items, for each row.
     * @param selection the selection on the playlist configuration table
     * @param selectionArgs the selection arguments
     * @return the matching playlists, never null
     */
    @NonNull
    private List<IInternalPlaylist> queryPlaylists(String selection, String[] selectionArgs)
    {
        ArrayList<IInternalPlaylist> playlists = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = contentResolver.query(PlaylistControl.Columns.CONTENT_URI(authority), PlaylistControl.FULL_PROJECTION, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                boolean gotOne = cursor.moveToFirst();
                while (gotOne)
                {
                    Cursor itemCursor = null;
                    try
                    {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        itemCursor = queryPlaylistItems(name);
                        playlists.add(new Playlist(name, itemCursor, cursor));
                    }
                    finally
                    {
                        if (itemCursor != null && !itemCursor.isClosed())
                        {
                            itemCursor.close();
                        }
                    }
                    gotOne = cursor.moveToNext();
                }
            }
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return playlists;
    }

    /**
     * @param assetId the asset id to look up
     * @return the first asset with the given asset id, or null if there is none
     */
    private IEngVAsset getAssetById(String assetId)
    {
        List<IIdentifier> identifiers = assetManager.getByAssetId(assetId);
        // Only the first match is used when several records share an asset id.
        return identifiers != null && identifiers.size() > 0 ? (IEngVAsset) identifiers.get(0) : null;
    }
    
    /**
     * Convenience method to retrieve the cursor offsets of interest
     * @param cursor the cursor containing the offset details
     * @return an array of column offsets as integers, see PlaylistXXX_COLUMN fields
     */
    public static int[] getProjectionForPlaylistCursor(Cursor cursor)
    {
        // The order of this array matches the *_COLUMN constants above; changing one needs the
        // same change in the other.
        return new int[]{cursor.getColumnIndex("_id"),
                cursor.getColumnIndex("queueName"),
                cursor.getColumnIndex("assetId"),
                cursor.getColumnIndex("assetIndex"),
                cursor.getColumnIndex("complete"),
                cursor.getColumnIndex("pending"),
                cursor.getColumnIndex("deleted"),
                cursor.getColumnIndex("itemState"),
                cursor.getColumnIndex("pendingDate"),
                cursor.getColumnIndex("playbackDate"),
                cursor.getColumnIndex("expired")};
    }
    
    /**
     * Convenience method to retrieve the cursor offsets of interest
     * @param cursor the cursor containing the offset details
     * @return an array of column offsets as integers, see CONFIG_XXX_COLUMN fields
     */
    public static int[] getProjectionForConfigCursor(Cursor cursor)
    {
        // The order matches the CONFIG_*_COLUMN constants above.
        return new int[]{cursor.getColumnIndex("_id"),
                cursor.getColumnIndex("name"),
                cursor.getColumnIndex("assetHistory"),
                cursor.getColumnIndex("playbackRequired"),
                cursor.getColumnIndex("searchFromBeginning"),
                cursor.getColumnIndex("pendingCount"),
                cursor.getColumnIndex("status")};
    }
    
    /**
     * Tests whether any items in the DB are pending.
     * @return true if the DB contains pending items
     */
    private boolean hasPendingItems ()
    {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(playlistUri,
                    com.briridor.virtuososdk.database.impl.provider.Playlist.FULL_PROJECTION,
                    com.briridor.virtuososdk.database.impl.provider.Playlist.Query.WHERE_ITEM_IS_PENDING,
                    null,
                    null);
            // check to see if we got any results
            if (cursor != null && cursor.getCount() > 0) {
                // The cursor is still closed by the finally block when returning early.
                return true;
            }
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Update status (internal, but also DB permanently)
     * @param playlist the playlist for which the status is changing
     * @param newStatus the updated status
     * @return true if status successfully updated
     */
    private boolean updatePlaylistStatus (Playlist playlist, Common.PlaylistStatus newStatus)
    {
        // The in-memory status is set even if the database update fails.
        playlist.status = newStatus;
        ContentValues values = new ContentValues();
        values.put("status", newStatus.ordinal());
        return updatePlaylistValues(playlist.configId, values);
    }

    /**
     * Attempts to add an item to a given playlist, DB and internal collection
     *
     * If the item exists in the playlist already with an id it is not added again.
     * @param playlist the playlist for which the item is to be added
     * @param assetId the assetId for the item to be added
     * @return true if the add completes successfully
     */
    boolean addItem (Playlist playlist, String assetId)
    {
        // find the next index
        final int newIndex = nextAssetIndex(playlist.getName());
        PlaylistItem item = null;
        // check not in list first
        for (int i = playlist.getInternalItems().size() - 1; i >= 0; i--)
        {
            IInternalPlaylistItem existingItem = playlist.getInternalItems().get(i);
            if (existingItem.getAssetId().equals(assetId))
            {
                // have we got an ID?
                item = (PlaylistItem) existingItem;
                // An item with a non-negative id is already stored, so returning false avoids
                // inserting a duplicate row.
                if (item.getId() >= 0)
                {
                    return false;
                }
                // we are good to update the index of this item
                item.index = newIndex;
                break;
            }
        }
        if (item == null)
        {
        	// Create the item
            item = new PlaylistItem(playlist,assetId,newIndex);
            playlist.getInternalItems().add(item);
        }

        ContentValues itemValues = item.getContentValues();

        // check to see if we have the asset record in the DB
        IAsset asset = getAssetById(assetId);
        if (asset != null)
        {
            // if our answer is already in the db, then update the fields with details and avoids the need to process
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("Asset already exists on device. Setting downloadComplete and PlaybackDate. Playlist: " + playlist.getName() + " asset: " + assetId);
            }
            itemValues.put("complete", asset.getCompletionTime());
            // The first play time is multiplied by 1000 before storing, on the same scale
            // processDeletedAsset uses for playbackDate.
            itemValues.put("playbackDate", asset.getFirstPlayTime() * 1000L);
            itemValues.put("itemState", Common.PlaylistItemStatus.CREATED.ordinal());
            item.setStatus(Common.PlaylistItemStatus.CREATED);
            item.downloadComplete = asset.getCompletionTime();
            item.playbackDate = asset.getFirstPlayTime() * 1000L;
        }
        Uri uri = contentResolver.insert(playlistUri, itemValues);
        if (uri != null)
        {
            try
            {
                String lastPathSegment = uri.getLastPathSegment();
                if (lastPathSegment != null)
                {
                    // The provider's returned URI ends in the new row id; a non-numeric id is
                    // turned into a playlist argument exception that addMissingItems catches.
                    int itemId = Integer.parseInt(lastPathSegment);
                    item.id = itemId;
                }
            }
            catch (NumberFormatException e)
            {
                throw new IllegalPlaylistArgumentsException("Failed to add item to database - missing row");
            }
            return true;
        }
        else{
            throw new IllegalPlaylistArgumentsException("Failed to add item to database");
        }
    }
    
    /**
     * Bulk add items to a given playlist identifier, unlike the single-add method this does not check if the item exists
     *
     * @param playlistName the playlist for which the item is to be added
     * @param assets the assetIds to add to the playlist
     * @return true if the add completes successfully
     */
    boolean bulkAddItems(String playlistName, List<String> assets)
    {
        boolean result = false;
        int newIndex = nextAssetIndex(playlistName);
        int count = 0;
        // Indexes increase by one from the next free index; three assets after a maximum stored
        // index of 4 get 5, 6 and 7.
        ContentValues values[] = new ContentValues[assets.size()];
        try
        {
            // indexes continue from the next free index of the playlist
            for (String assetId : assets)
            {
            	IAsset asset = getAssetById(assetId);
                ContentValues newValues = new ContentValues();
                newValues.put("queueName", playlistName);
                newValues.put("assetId", assetId);
                newValues.put("assetIndex", newIndex);
                if (asset != null)
                {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    {
                        CnCLogger.Log.d("Asset already exists on device. Setting downloadComplete and PlaybackDate. Playlist: " + playlistName + " asset: " + assetId);
                    }
                    newValues.put("complete", asset.getCompletionTime());
                    newValues.put("playbackDate", asset.getFirstPlayTime() * 1000L);
                    newValues.put("itemState", Common.PlaylistItemStatus.CREATED.ordinal());
                }
                else
                {
                    newValues.put("complete", 0);
                    newValues.put("playbackDate", 0);
                    newValues.put("itemState", Common.PlaylistItemStatus.UNINITIALIZED.ordinal());
                }
                values[count++] = newValues;
                newIndex++;
            }
            int inserted = contentResolver.bulkInsert(playlistUri, values);
            // Success requires every row inserted; exceptions are logged and turned into false
            // rather than thrown.
            if (inserted == assets.size())
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
            {
                CnCLogger.Log.i(e.getMessage());
            }
            result = false;
        }
        return result;
    }
    
    /**
     * Save a playlist configuration to database.  If the playlist coming in is already a member of the playlists table in the database
     * this will result in an update of the appropriate row.
     *
     * @param newPlaylist an {@link IPlaylist} configuration
     * @return true if it is successfully saved or updated, false otherwise
     */
    private boolean savePlaylistConfig(IPlaylist newPlaylist)
    {
    	boolean result = false;
    	if (newPlaylist != null && !TextUtils.isEmpty(newPlaylist.getName()))
    	{
    		ContentValues config = new ContentValues();
    		config.put("assetHistory", newPlaylist.isAssetHistoryConsidered());
    		config.put("searchFromBeginning", newPlaylist.isSearchFromBeginningEnabled());
    		config.put("playbackRequired", newPlaylist.isPlaybackRequired());

    		Cursor cursor = null;
    		try
    		{
    			// First check if item already exists, need to update playlists table too
    			cursor = contentResolver.query(PlaylistControl.Columns.CONTENT_URI(authority), PlaylistControl.FULL_PROJECTION, "name=?", new String[] { newPlaylist.getName() }, null);
    			// No matching row means an insert; the new row id becomes the playlist's configId,
    			// which later status updates depend on.
    			if (cursor == null || cursor.getCount() == 0)
    			{
    				// haven't found one add new
    				config.put("name", newPlaylist.getName());
    				Uri uri = contentResolver.insert(PlaylistControl.Columns.CONTENT_URI(authority), config);
                    if (uri != null)
                    {
                        int configId = -1;
                        try
                        {
                            String stringID = uri.getLastPathSegment();
                            if (stringID != null)
                            {

                                configId = Integer.parseInt(stringID);
                                result = true;
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            throw new IllegalPlaylistArgumentsException("Failed to add playlist config to database - missing row");
                        }
                        ((IInternalPlaylist)newPlaylist).setConfigId(configId);
                    }
                    else
                    {
                        throw new IllegalPlaylistArgumentsException("Failed to add playlist config to database");
                    }
    			}
    			else
    			{
    				// found an item already, so act as an update
                    Playlist playlist = (Playlist) newPlaylist;
    				cursor.moveToFirst();
    				int configId = playlist.configId = cursor.getInt(cursor.getColumnIndex("_id"));
                	// reset the pending count
                	config.put("pendingCount", 0);
    				Uri uri = Uri.withAppendedPath(PlaylistControl.Columns.CONTENT_URI(authority), String.valueOf(configId));
    				int updated = contentResolver.update(uri, config, null, null);
    				if (updated > 0)
    				{
    					result = true;
    				}
    			}
    		}
    		finally
    		{
    			if (cursor != null && !cursor.isClosed())
    			{
    				cursor.close();
    			}
    		}
    	}
    	return result;
    }

    @Nullable
    public IInternalPlaylist getPlaylist(String name)
    {
        Cursor cursor = null;
        Cursor itemCursor = null;
        try
        {
            cursor = contentResolver.query(PlaylistControl.Columns.CONTENT_URI(authority), PlaylistControl.FULL_PROJECTION, "name=?", new String[] {name}, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                itemCursor = queryPlaylistItems(name);
                // The Playlist is built while both cursors are still open; they are closed in the
                // finally block after it returns.
                return new Playlist(name, itemCursor, cursor);
            }
            return null;
        }
        finally
        {
            if (itemCursor != null && !itemCursor.isClosed())
            {
                itemCursor.close();
            }
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
    }

    @Override
    public void handleEngineStatusChange(VirtuosoEngineStatus status) {
        // If more than 30 seconds passed between engine status events with status 1, process all playlists.
        if (status.status() == 1) {
            long newTime = System.currentTimeMillis();
            // The first status-1 event only records the time; processing starts on a later
            // status-1 event that arrives more than 30000 ms after the previous one.
            if (lastEngineStatusTime != -1L && newTime - lastEngineStatusTime > 30000L) {
                PlaylistWorker.processPlaylists(context, false);
            }
            lastEngineStatusTime = newTime;
        }
    }

    /**
     * Check for new items and process accordingly.
     */
    @Override
    public void newPlaylistItemsCheck() {
        PlaylistWorker.processPlaylists(context, false);
    }

    /**
     * Update the download complete date for any items with the given assetId. Items not yet
     * marked created are marked created.
     *
     * @param assetId    the assetId of the item to process
     * @param completedDate the date & time of the asset completion
     */
    @Override
    public void processAssetDownloadComplete(String assetId, long completedDate) {
        Cursor cursor = null;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("updating download complete for playlist items with assetId: " + assetId);
        }
        try {
            // fetch any playlist items with a matching asset id
            cursor = contentResolver.query(playlistUri, com.briridor.virtuososdk.database.impl.provider.Playlist.FULL_PROJECTION, "assetId=?", new String[]{assetId}, null);
            // check to see if we got any results
            if (cursor != null && cursor.getCount() > 0) {
                // update each item with a download complete date
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Marking " + cursor.getCount() + " playlist items as download complete for assetId: " + assetId);
                }
                boolean gotOne = cursor.moveToFirst();
                while (gotOne) {
                    // Create a record with the download complete value
                    long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                    // itemState holds an enum ordinal, so a stored value outside the enum range
                    // throws here.
                    Common.PlaylistItemStatus itemStatus = Common.PlaylistItemStatus.values()[cursor.getInt(cursor.getColumnIndex("itemState"))];
                    // The value read here is discarded.
                    cursor.getString(cursor.getColumnIndex("queueName"));
                    ContentValues values = new ContentValues();
                    values.put("complete", completedDate);
                    // update this item to the created state if it is not already
                    if (itemStatus != Common.PlaylistItemStatus.CREATED) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("Found PlaylistItem not marked created. Marking as Created now. AssetId: " + assetId + " state: " + PlaylistItemStatusAsString(itemStatus.ordinal()));
                        }
                        values.put("itemState", Common.PlaylistItemStatus.CREATED.ordinal());
                    }
                    contentResolver.update(ContentUris.withAppendedId(playlistUri, rowId), values, null, null);
                    gotOne = cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Process an asset which has been deleted.  If playback was active the matching created items are
     * marked pending and deleted, otherwise they are reset to uninitialized.
     *
     * @param assetId           the assetId of the item (there may be multiple item records but all
     *                          will need to be processed)
     * @param wasPlaybackActive whether the asset had it's playback active date set
     * @param playbackDate      the playback date, stored multiplied by 1000 when positive
     * @param expire            true if the playlist item is to expire instead of delete
     */
    @Override
    public void processDeletedAsset(String assetId, boolean wasPlaybackActive, long playbackDate, boolean expire) {
        if (assetId == null) {
            return;
        }
        // Update the matching playlist item records in the database
        ContentValues values = new ContentValues();
        // Only rows matching WHERE_ASSETID_IS_AND_CREATED are touched. Playback-active items
        // become pending, so the next asset gets fetched; the others are reset so the asset can be
        // created again.
        if (wasPlaybackActive) {
            // Set to pending state and mark deleted. If playback was set in the asset, add it into the playlist item
            values.put("pending", true);
            values.put("pendingDate", clock.time());
            if (playbackDate > 0L) {
                // playbackDate is multiplied by 1000 only when positive, so a zero or negative
                // value leaves the stored date unchanged.
                values.put("playbackDate", playbackDate * 1000L);
            }
            values.put("deleted", 1);
            values.put("expired", expire);
        } else {
            // reset the item so it can be created again
            values.put("itemState", Common.PlaylistItemStatus.UNINITIALIZED.ordinal());
            values.put("complete", 0);
            values.put("deleted", 0);
        }
        // update all items with this asset id
        contentResolver.update(com.briridor.virtuososdk.database.impl.provider.Playlist.Columns.CONTENT_URI(authority), values, com.briridor.virtuososdk.database.impl.provider.Playlist.Query.WHERE_ASSETID_IS_AND_CREATED, new String[]{assetId});
    }

    /**
     * Process all items marked as pending
     */
    @Override
    synchronized public void processPendingItems()
    {
        // Create failures are only repaired here when pending work exists; with none pending this
        // call does nothing before the loop.
        if (hasPendingItems()) {
            fixCreateFailedItems(false);
        }

        List<PlaylistItem> itemsToUpdate = getPendingItems();
        if (itemsToUpdate.size() > 0) {
            for (PlaylistItem item: itemsToUpdate) {
                // in case the pending item has already been processed (i.e. by being the next item in a previous pending item)
                if (item.isPending()) {
                    boolean success = downloadNextForItem(item);
                    if (success) {
                        // need to update all list items with the same assetId
                        for (PlaylistItem firstPass : itemsToUpdate) {
                            if (firstPass.getAssetId().equals(item.getAssetId())) {
                                setItemPending(firstPass.playlist,firstPass, !success);
                            }
                        }
                    }
                    // This runs after each processed item, so create failures produced by that
                    // item are retried before the next pending item.
                    fixCreateFailedItems(false);
                }
            }
        }
    }

    /**
     * Fixes any items which previously could not be created, by retrying the next download after each
     * create-failed item.  Playlists where nothing could be found are marked NO_ASSETS_REMAINING.
     *
     * @param invokedFromReconcile not used by this implementation
     */
    @Override
    public void fixCreateFailedItems(boolean invokedFromReconcile) {
        // First check if there are any playlists with asset create failed status
        List<IInternalPlaylist> playlists = findAllAssetCreateFailedPlaylists();
        // Selects playlists with status column 2; see findAllAssetCreateFailedPlaylists.
        if (playlists.size() == 0) {
            return;
        }

        // For each create failed item in each playlist, try to recover
        for (IInternalPlaylist internalPlaylist : playlists) {
            boolean foundFailedItem = false;
            for (IInternalPlaylistItem item : internalPlaylist.getInternalItems()) {
                if (item.getItemStatus() == Common.PlaylistItemStatus.CREATE_FAILED) {
                    // A create-failed item still marked pending is left for processPendingItems
                    // rather than retried here.
                    if (!item.isPending()) {
                        boolean foundNext = false;
                        int items = internalPlaylist.getItems().size();
                        int attempts = 0;
                        // protect against too many retries
                        while (attempts < items) {
                            attempts++;
                            Playlist playlist = (Playlist) internalPlaylist;
                            // force skips the eligibility check, because a create-failed item
                            // would not otherwise qualify as a starting point.
                            NextAsset nextAsset = createNextDownload(playlist, item, true);
                            if (nextAsset != null) {
                                Map<String, NextAsset> nextDownloads = new HashMap<>();
                                nextDownloads.put(nextAsset.assetId, nextAsset);

                                ProcessingOutcome outcome = resolveNextDownloads(nextDownloads);
                                if (outcome.notFound) {
                                    // as we had a not found, redo it to see if we can track the next asset
                                    continue;
                                }
                                if (outcome.cancelled) {
                                    // A cancellation counts as found so the playlist keeps
                                    // AUTODOWNLOAD_CANCELLED instead of being overwritten with
                                    // NO_ASSETS_REMAINING.
                                    foundNext = true;
                                    break;
                                }
                                if (outcome.retryLater) {
                                    // the provider asked to retry later, so give up for now
                                    return;
                                }
                                if (outcome.nextDownloads != null && outcome.nextDownloads.size() != 0) {
                                    // we were provided with some new items to download so will now create asset
                                    // records for them.
                                    createNextDownloads(outcome.getNextDownloads(), true);
                                    updatePlaylistStatus(playlist, Common.PlaylistStatus.ACTIVE);
                                    foundNext = true;
                                    break;
                                }
                            }
                            // Reached when no next item exists or nothing was resolved, which ends
                            // the retries for this item.
                            break;
                        }
                        if (!foundNext) {
                            // mark playlist NO_ASSETS_REMAINING so that playlist moves to no assets remaining state
                            updatePlaylistStatus((Playlist) internalPlaylist, Common.PlaylistStatus.NO_ASSETS_REMAINING);
                        }
                        // Found a create failed item
                        foundFailedItem = true;
                    }
                }
            }
            // A playlist flagged ASSET_CREATE_FAILED that has no retryable failed item is closed
            // off so it is not selected again on every pass.
            if (foundFailedItem == false) {
                // Couldn't find failed item in playlist, so mark playlist as no assets remaining to note it is not actionable
                updatePlaylistStatus((Playlist) internalPlaylist, Common.PlaylistStatus.NO_ASSETS_REMAINING);
            }
        }
    }
    
    /**
     * Starts playlist processing at startup.
     */
    @Override
    public void runStartupActions()
    {
        PlaylistWorker.processPlaylists(context, true);
    }

    @Override
    public void setAssetManager(IInternalAssetManager newValue)
    {
    	assetManager = newValue;
    }
    
    /**
     * Update the playback date for any items with the given assetId.
     * 
     * @param assetId the assetId of the item to process
     * @param newPlaybackDate the date & time of the update
     * @return true if successfully updated, false otherwise
     */
    @Override
    public boolean setPlaybackDate(String assetId, long newPlaybackDate)
    {
        ContentValues cv = new ContentValues();
        cv.put("playbackDate", newPlaybackDate);
        return contentResolver.update(playlistUri, cv, "assetId=?", new String[]{assetId}) > 0;
    }

    @Override
    public boolean updateItemStatus(IInternalPlaylistItem item, Common.PlaylistItemStatus newStatus)
    {
        // The update is by row id, so an item never stored, with a negative id, matches no row and
        // returns false.
        Uri uri = ContentUris.withAppendedId(com.briridor.virtuososdk.database.impl.provider.Playlist.Columns.CONTENT_URI(authority), item.getId());
        ContentValues cv = new ContentValues();
        cv.put("itemState", newStatus.ordinal());
        int updated = context.getContentResolver().update(uri, cv, null, null);
        // we have DB updated so reflect in model
        if (updated > 0)
        {
            item.setStatus(newStatus);
        }
        // The in-memory status changes on any positive update count, but success is reported only
        // when exactly one row changed.
        return updated == 1;
    }

    @Override
    public boolean updatePlaylistValues(int playlistId, ContentValues values)
    {
    	Uri uri = ContentUris.withAppendedId(PlaylistControl.Columns.CONTENT_URI(authority), playlistId);
    	int updated = context.getContentResolver().update(uri, values, null, null);
    	return updated > 0;
    }


    /**
     * Internal class to wait for completion of the asset creation to assist with the order of
     * execution
     */

    private static class SegmentedAssetLatchObserver implements ISegmentedAssetFromParserObserver {
        int status;
        private CountDownLatch latch;
        private ISegmentedAsset asset;

        ISegmentedAssetFromParserObserver observer;
        public SegmentedAssetLatchObserver(CountDownLatch latch, ISegmentedAssetFromParserObserver observer)
        {
            this.latch = latch;
            this.asset = null;
            this.observer = observer;
        }

        @Override
        public void complete(ISegmentedAsset asset, int status, boolean recovered)
        {
            this.asset = asset;
            this.status = status;
            if (this.observer != null) {
                this.observer.complete(asset, status, recovered);
            }
            latch.countDown();
        }
    }
}
