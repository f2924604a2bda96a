/*
 * Keeps auto-download playlists and their items as rows in a content provider, and moves each
 * playlist forward by creating the next asset download when an earlier item is done or has failed.
 * Reads go through queryQueues, getQueueByName and loadActiveItems, which turn cursors into
 * Playlist and PlaylistItem objects; writes are ContentValues updates keyed by row id or by asset
 * id. checkQueues and updatePlaylists find the next asset through buildNextDownload, merge the
 * hits per asset id, and hand them to createNextAssets. createNextAssets then blocks in
 * createAssetDownload until the engine's parser observer reports. setAssetManager must be called
 * before any path that reaches the engine, because the engine field starts out null.
 */
package app.playlist;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.autodownload.PlaylistWorker;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.autodownload.IPlaylistItem;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.internal.impl.AddAssetProcessor;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import com.briridor.virtuososdk.utility.AssetBuilderHelper;
import app.session.SessionController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ad.provider.PlaylistItemContract;
import ad.provider.PlaylistContract;

import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.SegmentedFileCallback;

import queue.Queue;
import queue.QueueItem;
import queue.QueueManager;

/**
 * QueueManager implementation that keeps the auto download playlists in a content provider
 */
public class PlaylistQueueManager implements QueueManager
{
    /**
     * Used for the item-level status updates and for the background worker and
     * background-processing calls.
     */
    private final Context context;
    private final ContentResolver resolver;
    private final String authority;
    private final Uri baseUri;
    
    /**
     * Null until setAssetManager or attach is called; findFirstItem, createAssetDownload and
     * engine.delete all dereference it.
     */
    private ExtendedAssetManager engine;        
    /**
     * Passed to AddAssetProcessor each time a next asset is created.
     */
    private final SegmentedFileCallback downloadPolicy;
    /**
     * Supplies the elapsed-time value that updateAssetState writes into pendingDate.
     */
    private final SessionController clock;

    /**
     * Wall-clock time of the last engine status of 1 that was acted on, or -1 before the first
     * one, so the first such status only starts the 30 second window.
     */
    long lastStatusCheckMillis = -1;
    
    /**
     * Construct a Manager object. Note that an AssetManager instance will be required before
     * this object is fully functional. See setAssetManager.
     */
    public PlaylistQueueManager(final Context context, final String authority, final SegmentedFileCallback policy, final SessionController clock)
    {
        this.context = context;
        this.authority = authority;
        this.resolver = context.getContentResolver();
        this.baseUri = PlaylistItemContract.PlaylistItemUris.contentUri(this.authority);
        this.downloadPolicy = policy;
        this.clock = clock;
    }
    
    /**
     * Matches on playlist name plus asset id, so every row for that asset in that playlist
     * changes, not just the row behind item. The in-memory flag is changed only when at least one
     * row was updated, which keeps the object in step with storage.
     */
    private boolean setPendingFlag(Playlist queue, QueueItem item, boolean pending)
    {
        ContentValues values = new ContentValues();
        values.put("pending", pending ? 1 : 0);
        int total = resolver.update(baseUri, values,
                "queueName=? AND assetId=?", new String[]
                        {queue.getPlaylistId(), item.getAssetId()});
        
        if (total > 0)
            item.setPending(pending);
        
        return total > 0;
    }
    

    /**
     * Returns an open cursor over every item row of the named playlist; the caller must close it.
     */
    private Cursor queryQueueItems(String playlistName)
    {
        return resolver.query(baseUri, PlaylistItemContract.projection, "queueName=?", new String[] {playlistName}, null);
    }

    /**
     * The seven column indexes come back in a fixed order (row id, name, history, playback
     * required, search from beginning, pending count, status), so callers depend on that order. On
     * Android a column missing from the cursor gives -1.
     */
    public static int[] playlistColumnIndexes(Cursor cursor)
    {
        return new int[] {cursor.getColumnIndex("_id"), cursor.getColumnIndex("name"),
                cursor.getColumnIndex("assetHistory"), cursor.getColumnIndex("playbackRequired"),
                cursor.getColumnIndex("searchFromBeginning"), cursor.getColumnIndex("pendingCount"),
                cursor.getColumnIndex("status")};
    }

    /**
     * Index positions 0 to 10 are a fixed layout that PlaylistItem construction reads, so a column
     * must not be reordered without changing its readers. A missing column gives -1.
     */
    public static int[] itemColumnIndexes(Cursor cursor)
    {
        int[] indexes = new int[11];
        indexes[0] = cursor.getColumnIndex("_id");
        indexes[1] = cursor.getColumnIndex("queueName");
        indexes[2] = cursor.getColumnIndex("assetId");
        indexes[3] = cursor.getColumnIndex("assetIndex");
        indexes[4] = cursor.getColumnIndex("complete");
        indexes[5] = cursor.getColumnIndex("pending");
        indexes[6] = cursor.getColumnIndex("deleted");
        indexes[7] = cursor.getColumnIndex("itemState");
        indexes[8] = cursor.getColumnIndex("pendingDate");
        indexes[9] = cursor.getColumnIndex("playbackDate");
        indexes[10] = cursor.getColumnIndex("expired");
        return indexes;
    }
    
    /**
     * Builds one Playlist per matching playlist row, with the cursor moved to that row. A second
     * cursor holds that playlist's items. Each item cursor is closed right after its Playlist is
     * built, so the Playlist must copy what it needs. Example: two matching rows give two
     * playlists and three queries in all. No match returns an empty list, never null.
     */
    private List queryQueues(final String where, final String[] args)
    {
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        try
        {
            cursor = resolver.query(PlaylistContract.PlaylistUris.contentUri(authority), PlaylistContract.projection, where, args, null);
            if (cursor != null && cursor.getCount() > 0) {
                boolean moveResult = cursor.moveToFirst();
                while (moveResult) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    Cursor items = null;
                    try {
                        items = queryQueueItems(name);
                        result.add(new Playlist(name, items, cursor));
                    } finally {
                        if (items != null && !items.isClosed())
                            items.close();
                    }
                    moveResult = cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return result;
    }

    /**
     * Result of processing a set of next downloads. retry makes callers try again, stop ends the
     * search as handled, and abort ends updatePlaylists at once.
     */
    private static class NextDownloadResult
    {
        private ArrayList downloads;
        boolean retry = false;
        boolean stop = false;
        boolean abort = false;

        public List getDownloads() {
            return downloads;
        }
    }

    /**
     * Returns a result whose three flags are all false and whose download list is left unset. When
     * searchNext has entries, it also calls initBackgroundProcessing and logs a warning at level
     * 5.
     */
    private NextDownloadResult processNextDownloads(Map searchNext)
    {
        NextDownloadResult result = new NextDownloadResult();
        if (searchNext != null && searchNext.size() != 0) {
            CommonUtil.initBackgroundProcessing(this.context);
            if (Logger2.isLoggable(5)) {
                Logger2.warn("Could not process next playlist downloads, background processing manager unavailable");
            }
        }
        return result;
    }

    /**
     * Load the playlist items that are still pending
     */
    private List loadActiveItems()
    {
        // Each matching row costs another playlist lookup through getQueueByName. The parent is
        // null when no playlist row has that queueName.
        ArrayList result = new ArrayList();
        Cursor cursorQueues = null;
        try
        {
            // The same selection that hasItems counts, so both see the same set of rows.
            cursorQueues = resolver.query(baseUri, PlaylistItemContract.projection, PlaylistItemContract.PlaylistItemSelections.selectionPendingNotCancelled, null, null);
            if (cursorQueues != null) {
                boolean moveResult = cursorQueues.moveToFirst();
                while (moveResult) {
                    String queueId = cursorQueues.getString(cursorQueues.getColumnIndex("queueName"));
                    // Builds a fresh Playlist for each item row, even when two rows share a
                    // playlist, so parents are distinct objects.
                    Playlist parent = (Playlist)this.getQueueByName(queueId);
                    PlaylistItem item = new PlaylistItem(parent, cursorQueues, itemColumnIndexes(cursorQueues));
                    result.add(item);
                    moveResult = cursorQueues.moveToNext();
                }
            }
        } finally {
            if (cursorQueues != null && !cursorQueues.isClosed())
                cursorQueues.close();
        }
        return result;
    }


    @SuppressWarnings({"rawtypes", "unchecked"})
    private Map findNextDownloadsForAsset(QueueItem completedItem)
    {
        // look up the queues by asset id
        List queues = queryQueues("name IN(SELECT queueName FROM assetQueue WHERE assetId=?)", new String[]{completedItem.getAssetId()});
        // Stays null rather than becoming an empty map when no playlist yields a next asset;
        // ensureAssetInPlaylists reads null as meaning the asset is in no playlist.
        Map result = null;

        // for each queue get next asset to download
        int size = queues.size();
        // Hits for the same next asset from different playlists are merged into one NextDownload,
        // so the asset is created once. Example: playlists A and B both point to asset X, giving
        // one entry for X with queues [A, B].
        for (int n = 0; n < size; n++) {
            Playlist queue = (Playlist)queues.get(n);

            // borderPolicy false means each playlist's canDownloadNewAsset check applies before a
            // next asset is chosen.
            NextDownload nextDownload = buildNextDownload(queue, completedItem, false);
            if (nextDownload != null) {
                if (result == null)
                    result = new HashMap();
                NextDownload existing = (NextDownload)result.get(nextDownload.assetId);
                if (existing != null)
                    existing.addQueues(nextDownload.queues);
                else
                    result.put(nextDownload.assetId, nextDownload);
            }
        }
        return result;
    }

    /**
     * Checks only whether any pending, non-cancelled item row exists, and closes the cursor before
     * returning.
     */
    private boolean hasItems()
    {
        Cursor cursor = null;
        try
        {
            cursor = resolver.query(baseUri, PlaylistItemContract.projection, PlaylistItemContract.PlaylistItemSelections.selectionPendingNotCancelled, null, null);
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * Query the database for active playlists
     */
    @SuppressWarnings("rawtypes")
    public List getActiveQueues()
    {
        // Status 2 is the stored ordinal that selects the playlists this manager treats as active,
        // and updatePlaylists works only on those.
        return queryQueues("status=2", null);
    }
    
    /**
     * Query the database for a specific playlist by name
     */
    public Queue getQueueByName(String playlistName)
    {
        // Returns null when no playlist row has this name. Otherwise the Playlist is built while
        // both cursors are open, and both are closed in finally whether or not construction
        // throws.
        Cursor cursor = null;
        Cursor items = null;
        Playlist queue = null;
        try
        {
            cursor = resolver.query(PlaylistContract.PlaylistUris.contentUri(authority), PlaylistContract.projection, "name=?", new String[] { playlistName }, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                items = queryQueueItems(playlistName);
                queue = new Playlist(playlistName, items, cursor);
            }
        } finally {
            if (items != null && !items.isClosed())
                items.close();
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        
        return queue;
    }
    
    /**
     * Synchronized, so two checks cannot interleave their reads and writes of the same pending
     * rows.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public synchronized void checkQueues()
    {
        // Check playlist creation complete
        if (hasItems())
            updatePlaylists(false);

        // Check all items not cancelled and still pending
        List activeItems = loadActiveItems();
        // activeItems is a snapshot taken before the loop. When setPendingFlag clears rows later
        // in the loop, those PlaylistItem objects are updated too, so isPending skips them on
        // later passes.
        if (activeItems.size() > 0) {
            for (Object activeItem : activeItems) {
                PlaylistItem item = (PlaylistItem) activeItem;
                if (item.isPending()) {
                    // True when the asset is in no playlist, the search was told to stop, or
                    // next-asset creation was started. In those cases the pending flag is cleared
                    // on every snapshot item with the same asset id, across all playlists.
                    boolean foundExisting = ensureAssetInPlaylists(item);
                    if (foundExisting) {
                        for (Object otherItem : activeItems) {
                            PlaylistItem findExisting = (PlaylistItem) otherItem;
                            if (findExisting.getAssetId().equals(item.getAssetId()))
                                setPendingFlag(findExisting.playlist, findExisting, !foundExisting);
                        }
                    }
                    // Runs after each pending item, so playlist statuses reflect that item's
                    // outcome before the next one is handled.
                    updatePlaylists(false);
                }
            }
        }
    }

    /**
     * Resolves items left in the in-process state. A row becomes CREATED when the engine holds any
     * asset with its asset id, and CREATE_FAILED otherwise.
     */
    @Override
    public void updateItemStates()
    {
        Cursor itemsRemaining = null;
        try {
            itemsRemaining = resolver.query(baseUri, PlaylistItemContract.projection, PlaylistItemContract.PlaylistItemSelections.selectionInProcess, null, null);

            // for each item, mark it created or failed depending on whether the engine has an asset for it
            if (itemsRemaining != null && itemsRemaining.getCount() > 0) {
                // moveToFirst succeeds here because the count was checked above. The loop ends
                // when moveToNext returns false after the last row.
                itemsRemaining.moveToFirst();
                final int assetColIndex = itemsRemaining.getColumnIndex("assetId");
                final int idColIndex = itemsRemaining.getColumnIndex("_id");
                while (true) {
                    // check engine to see if this was associated with an asset
                    ContentValues values = new ContentValues();
                    String assetId = itemsRemaining.getString(assetColIndex);
                    int itemId = itemsRemaining.getInt(idColIndex);

                    // find any asset in the engine with this app identifier
                    IEngVSegmentedFile foundAsset = findFirstItem(assetId);

                    Common.PlaylistItemStatus status = (foundAsset != null) ? Common.PlaylistItemStatus.CREATED : Common.PlaylistItemStatus.CREATE_FAILED;
                    values.put("itemState", status.ordinal());
                    // The update is by row id, so only this item changes even when other rows
                    // share the asset id.
                    Uri itemUri = ContentUris.withAppendedId(baseUri, itemId);
                    resolver.update(itemUri, values, null, null);

                    if (!itemsRemaining.moveToNext())
                        break;
                }
            }
        } finally {
            if (itemsRemaining != null && !itemsRemaining.isClosed())
                itemsRemaining.close();
        }
    }

    @Override
    public void startWorker() {
        // Passes true, while the throttled call in onEngineStatus passes false.
        PlaylistWorker.processPlaylists(context, true);
    }

    /**
     * Returns the first asset the engine finds for this asset id, or null
     */
    private IEngVSegmentedFile findFirstItem(String assetId)
    {
        // Takes the first asset the engine returns and ignores any others with the same id. A null
        // or empty result gives null.
        IEngVSegmentedFile foundAsset = null;
        List assets = engine.findAssets(assetId);
        if (assets != null && assets.size() > 0)
            foundAsset = (IEngVSegmentedFile) assets.get(0);
        return foundAsset;
    }

    @Override
    public void setAssetManager(ExtendedAssetManager engine) {
        this.engine = engine;
    }

    /** Other name of setAssetManager, the one the asset store calls when it is built. */
    public void attach(ExtendedAssetManager engine) {
        setAssetManager(engine);
    }

    /**
     * Updates one playlist row by its id and reports whether at least one row changed.
     */
    @Override
    public boolean updatePlaylist(int id, ContentValues values)
    {
        Uri uri = ContentUris.withAppendedId(
                PlaylistContract.PlaylistUris.contentUri(this.authority), id);
        return context.getContentResolver().update(uri, values, null, null) > 0;
    }

    /**
     * The in-memory status changes whenever any row was updated, but true is returned only when
     * exactly one row was.
     */
    @Override
    public boolean setItemStatus(QueueItem item, Common.PlaylistItemStatus status)
    {
        // update local
        Uri uri = ContentUris.withAppendedId(PlaylistItemContract.PlaylistItemUris.contentUri(authority), item.getId());
        ContentValues values = new ContentValues();
        values.put("itemState", status.ordinal());
        int updated = context.getContentResolver().update(uri, values, null, null);
        if (updated > 0)
            item.setStatus(status);
        return updated == 1;
    }

    // keep track of calls to check queue status, to ensure the background service
    // is running, but without overwhelming it
    @Override
    public void onEngineStatus(VirtuosoEngineStatus status)
    {
        // Only status 1 counts. Example: the first call at t=0 records the time, a call at 20000
        // ms does nothing, and one at 31000 ms starts the worker and moves the mark to 31000.
        if (status.status() == 1) {
            long millis = System.currentTimeMillis();
            if (lastStatusCheckMillis != -1) {
                if (millis - lastStatusCheckMillis > (30 * 1000)) {
                    PlaylistWorker.processPlaylists(context, false);
                    lastStatusCheckMillis = millis;
                }
            } else {
                lastStatusCheckMillis = millis;
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void updatePlaylists(boolean borderPolicy)
    {
        // Each active playlist ends this pass either ACTIVE, when a next asset was created from
        // one of its failed items, or NO_ASSETS_REMAINING.
        List queues = getActiveQueues();
        if (queues.size() == 0)
            return;

        for (Object item : queues) {
            Queue queue = (Queue) item;
            boolean found = false;

            // Only items whose creation failed and that are no longer pending are used as starting
            // points for the next asset.
            for (QueueItem queueItem : (List<QueueItem>) queue.getItems()) {
                // items whose asset creation failed and that are not pending
                if ((queueItem.getStatus() == Common.PlaylistItemStatus.CREATE_FAILED) &&
                        !queueItem.isPending()) {
                    // look for the next download, retrying at most once per pending item
                    int length = queue.getReadOnlyItems().size();
                    int n = 0;
                    while (true) {
                        if (n < length) {
                            n++;
                            // borderPolicy true skips canDownloadNewAsset, so a failed item can
                            // move on even when the playlist would not take a new asset.
                            NextDownload nextDownload = buildNextDownload((Playlist)queue, queueItem, true);
                            if (nextDownload != null) {
                                Map searchResult = new HashMap();
                                searchResult.put(nextDownload.assetId, nextDownload);
                                NextDownloadResult result = processNextDownloads(searchResult);
                                if (result.retry) {
                                    continue;
                                }
                                if (result.stop) {
                                    break;
                                }
                                if (result.abort) {
                                    // Abort leaves updatePlaylists at once, so the remaining
                                    // playlists keep their stored status for this pass.
                                    return;
                                }
                                if (result.downloads != null && result.downloads.size() != 0) {
                                    createNextAssets(result.getDownloads(), true);
                                    setQueueStatus((Playlist) queue, Common.PlaylistStatus.ACTIVE);
                                    break;
                                }
                            }
                        }

                        // Reached when there is no next asset, when no downloads came back, or
                        // after the last permitted retry.
                        setQueueStatus((Playlist) queue, Common.PlaylistStatus.NO_ASSETS_REMAINING);
                        break;
                    }
                    found = true;
                }
            }
            // no failed item to continue from, so nothing is left in this playlist
            if (!found)
                setQueueStatus((Playlist) queue, Common.PlaylistStatus.NO_ASSETS_REMAINING);
        }
    }

    /**
     * Sets the in-memory status before the write, so the object shows the new status even when no
     * row is updated.
     */
    private boolean setQueueStatus(Playlist queue, Common.PlaylistStatus status)
    {
        int id = queue.rowId;
        queue.status = status;
        ContentValues values = new ContentValues();
        values.put("status", status.ordinal());
        return updatePlaylist(id, values);
    }

    /**
     * Handle download complete by marking the associated QueueItems as complete,
     * and as created where they were not marked so yet.
     */
    @Override
    public void onDownloadComplete(String assetId, long timeMillis)
    {
        // find any PlaylistItems for this assetId
        if (Logger2.isLoggable(4))
            Logger2.info("updating download complete for playlist items with assetId: " + assetId);
        Cursor cursorItems = null;
        int size;
        try
        {
            // Every row for the asset is updated, whatever playlist it belongs to.
            cursorItems = resolver.query(baseUri, PlaylistItemContract.projection, "assetId=?", new String[] { assetId }, null);

            // only do state updates if we find items
            if (cursorItems != null && cursorItems.getCount() > 0) {
                size =  cursorItems.getCount();
                if (Logger2.isLoggable(4))
                    Logger2.info("Marking " + size + " playlist items as download complete for assetId: " + assetId);

                boolean moveResult = cursorItems.moveToFirst();
                while (moveResult)
                {
                    long id = cursorItems.getLong(cursorItems.getColumnIndex("_id"));
                    // The stored itemState must be a valid ordinal of PlaylistItemStatus, because
                    // indexing values() with anything else throws.
                    Common.PlaylistItemStatus status = Common.PlaylistItemStatus.values()[cursorItems.getInt(cursorItems.getColumnIndex("itemState"))];
                    String queueName = cursorItems.getString(cursorItems.getColumnIndex("queueName"));

                    ContentValues values = new ContentValues();
                    values.put("complete", timeMillis);

                    // A finished download implies the asset exists, so any other state is
                    // corrected to CREATED in the same update that stamps complete.
                    if (status != Common.PlaylistItemStatus.CREATED) {
                        if (Logger2.isLoggable(4))
                            Logger2.info("Found PlaylistItem not marked created. Marking as Created now. AssetId: " + assetId + " state: " + status.name());
                        values.put("itemState", Common.PlaylistItemStatus.CREATED.ordinal());
                    }

                    // Each row is updated by its own id, so the state correction applies per row.
                    resolver.update(ContentUris.withAppendedId(baseUri, id), values, null, null);

                    moveResult = cursorItems.moveToNext();
                }
            }
        } finally {
            if (cursorItems != null && !cursorItems.isClosed())
                cursorItems.close();
        }
    }

    /**
     * Maps a stored status ordinal back to its enum name. Example: a value outside the enum's
     * ordinals, such as -1, gives "Unrecognised".
     */
    public String statusName(int status)
    {
        for (Common.PlaylistStatus s : Common.PlaylistStatus.values())
        {
            if (s.ordinal() == status)
                return s.name();
        }
        return "Unrecognised";
    }

    /**
     * Update the playback date for any PlaylistItem with this asset id
     * @return True if any items were updated
     */
    @Override
    public boolean updatePlaybackDate(String assetId, long playbackDateMillis)
    {
        // Stamps every item with this asset id in every playlist. False means no row matched.
        ContentValues values = new ContentValues();
        values.put("playbackDate", playbackDateMillis);
        int rows = resolver.update(baseUri, values, "assetId=?", new String[] { assetId });
        return rows > 0;
    }

    @Override
    public void updateAssetState(String assetId, boolean complete, long playbackDate, boolean expired)
    {
        // find any PlaylistItems for this assetId
        if (assetId == null)
            return;

        // Null asset ids are ignored above, so the selection argument below is never null.
        ContentValues values = new ContentValues();
        if (complete)
        {
            // The complete branch marks the rows pending again, records the clock's elapsed time,
            // and sets deleted and expired. Those rows then match the pending selection that
            // checkQueues reads.
            values.put("pending", true);
            values.put("pendingDate", this.clock.getElapsedMillis());
            // The value is written only when positive and is scaled by 1000 first. Example: 5 is
            // stored as 5000, and 0 leaves the column unchanged.
            if (playbackDate > 0)
                values.put("playbackDate", playbackDate * 1000);
            values.put("deleted", 1);
            values.put("expired", expired);
        }
        else
        {
            // The not-complete branch resets the rows to UNINITIALIZED with complete and deleted
            // cleared.
            values.put("itemState", Common.PlaylistItemStatus.UNINITIALIZED.ordinal());
            values.put("complete", 0);
            values.put("deleted", 0);
        }
        Uri itemUri = PlaylistItemContract.PlaylistItemUris.contentUri(authority);
        resolver.update(itemUri, values, PlaylistItemContract.PlaylistItemSelections.selectionCreated, new String[] { assetId });
    }

    @Override
    public boolean clearAll()
    {
        // Item rows are deleted before playlist rows. Only the playlist count decides the return,
        // so a store holding items but no playlists returns false.
        int numItems = resolver.delete(PlaylistItemContract.PlaylistItemUris.contentUri(authority), null, null);
        if (Logger2.isLoggable(3))
            Logger2.debug("Clearing all playlists. Deleted " + numItems + " items");
        int numPlaylists = resolver.delete(PlaylistContract.PlaylistUris.contentUri(authority), null, null);
        if (Logger2.isLoggable(3))
            Logger2.debug("Clearing all playlists. Deleted " + numPlaylists + " playlists");
        return numPlaylists > 0;
    }

    /**
     * Look for the asset that follows this completed one in every playlist that holds it,
     * and start creating those next downloads.
     */
    boolean ensureAssetInPlaylists(PlaylistItem completedItem)
    {
        boolean result = false;

        // Only a retry result uses another pass. Every other outcome leaves after the first pass,
        // so there are at most three searches.
        int limit = 3;
        for (int n = 0; n < limit; n ++) {
            @SuppressWarnings("rawtypes")
            Map searchNext = findNextDownloadsForAsset(completedItem);
            if (searchNext == null) {
                // not in any playlist
                if (Logger2.isLoggable(4))
                    Logger2.info("Asset is not in any playlists: " + completedItem.assetId);
                // An asset in no playlist counts as handled, which lets checkQueues clear its
                // pending flag.
                result = true;
                break;
            }

            NextDownloadResult groups = processNextDownloads(searchNext);
            if (groups.retry) {
                continue;
            }
            else if (groups.stop) {
                result = true;
                break;
            }
            else if (groups.downloads == null || groups.downloads.size() == 0)
                break;

            // start creating the next assets
            createNextAssets(groups.getDownloads(), false);
            result = true;
            break;
        }
        return result;
    }

    /**
     * updatePlaylist is true when called from updatePlaylists, and it is passed on so a failed
     * creation does not restart updatePlaylists from inside itself.
     */
    private void createNextAssets(List nextDownloads, boolean updatePlaylist)
    {
        int size = nextDownloads.size();
        for (int n = 0; n < size; n++)
        {
            NextDownload nextDownload = (NextDownload)nextDownloads.get(n);
            // Entries without asset parameters are skipped and keep their current item state.
            if (nextDownload.assetParams == null) {
                if (Logger2.isLoggable(4))
                    Logger2.info("NextDownload with null asset params for asset id: " + nextDownload.assetId);
                continue;
            }

            // mark the asset's items as being created
            setItemsStatus(nextDownload, Common.PlaylistItemStatus.CREATE_IN_PROCESS);

            if (Logger2.isLoggable(4))
                Logger2.info("Creating autodownload next assetId:" + nextDownload.assetId);

            AssetCreateResult autoQueueResult = createAssetDownload(nextDownload, updatePlaylist);
            // createAssetDownload sets only completed, so timedOut and aborted keep their default
            // false and a completed result is marked CREATED.
            if (autoQueueResult.completed) {
                if (autoQueueResult.timedOut) {
                    // asset creation timed out
                    if (Logger2.isLoggable(4)) {
                        Logger2.info("Autodownload asset create timeout on next assetId: " + nextDownload.assetId);
                    }
                    continue;
                }
                if (!autoQueueResult.aborted) {
                    // asset download added to the queue
                    // mark queue items now as no longer create failed
                    setItemsStatus(nextDownload, Common.PlaylistItemStatus.CREATED);
                    if (Logger2.isLoggable(4)) {
                        Logger2.info("Autodownload created and added to queue for next AssetId: " + nextDownload.assetId);
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Create an asset manager download for the associated nextDownload object.
     * Blocks until the parser observer has reported the result.
     */
    private AssetCreateResult createAssetDownload(NextDownload nextDownload, boolean updatePlaylist)
    {
        // Stays null when createAsset throws, which keeps engine.delete from running on the
        // failure path.
        IEngVSegmentedFile asset = null;
        AssetCreateResult result = new AssetCreateResult();
        final CountDownLatch latch = new CountDownLatch(1);
        // Wraps the caller's own observer so it still gets the complete callback, while this
        // method waits for the same callback on the latch.
        AssetCreateObserver observer = new AssetCreateObserver(latch, nextDownload.assetParams.assetObserver);
        try {
            final AssetParams assetParams = nextDownload.assetParams;
            asset = AddAssetProcessor.createProcessor(AssetBuilderHelper.cloneWithObserver(assetParams, observer, assetParams.permissionObserver), engine, downloadPolicy).createAsset();
            // Blocks the calling thread until the observer's complete method counts the latch
            // down, with no timeout.
            latch.await();
        } catch (Exception e){
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Exception in createAssetDownload: This exception is handled and reported for the sake of tracking.", e);
            }
            // Reached only when createAsset throws, so await was never called. Counting down here
            // leaves the latch released in case a late callback arrives.
            latch.countDown(); // allow this to exit
        }
        // Success needs both a zero result code and a created asset, so a zero code with a null
        // asset is treated as a failure.
        if (observer.resultCode == 0 && observer.createdAsset != null) {
            CommonUtil.initBackgroundProcessing(this.context);
            Logger2.error("Background processing manager unavailable when trying to call didProcessAssetForPlaylist on asset id: " + observer.createdAsset.getAssetId());
            result.completed = true;
        } else {
            // asset create failed. Mark all items as create failed
            setItemsStatus(nextDownload, Common.PlaylistItemStatus.CREATE_FAILED);
            setQueuesStatus(nextDownload, Common.PlaylistStatus.ASSET_CREATE_FAILED);
            if (asset != null)
                engine.delete(asset);
            // Skipped when the caller is updatePlaylists, since that pass is already setting
            // playlist statuses.
            if (!updatePlaylist)
                updatePlaylists(false);
            result.completed = false;
        }
        return result;
    }

    /**
     * Keeps going after a failed update so every item is attempted, and returns false if any
     * single one did not update exactly one row.
     */
    private boolean setItemsStatus(NextDownload nextDownload, Common.PlaylistItemStatus status)
    {
        boolean result = true;
        int n = 0;
        int size = nextDownload.items.size();
        while (n < size) {
            if (!setItemStatus((PlaylistItem) nextDownload.items.get(n), status))
                result = false;
            n++;
        }
        return result;
    }

    /**
     * Like setItemsStatus, all playlists are written even after a failure, and the result reports
     * whether every write changed a row.
     */
    private boolean setQueuesStatus(NextDownload nextDownload, Common.PlaylistStatus status)
    {
        boolean result = true;
        int n = 0;
        int size = nextDownload.queues.size();
        while (n < size) {
            if (!setQueueStatus((Playlist)nextDownload.queues.get(n), status))
                result = false;
            n++;
        }
        return result;
    }

    private NextDownload buildNextDownload(Playlist queue, QueueItem completedItem, boolean borderPolicy)
    {
        // Without borderPolicy, a playlist that refuses a new asset yields null, so it adds
        // nothing to the search.
        if (!borderPolicy && !queue.canDownloadNewAsset(completedItem))
            return null;

        // find the next asset
        QueueItem nextAsset = queue.findNextAsset(completedItem.getAssetId());
        if (nextAsset != null) {
            return new NextDownload(nextAsset.getAssetId(), queue);
        }
        return null;

    }

    /**
     * queues and items are parallel lists, with one playlist and its item for this asset id per
     * entry. An entry is null when the playlist holds no item for the asset.
     */
    private static class NextDownload
    {
        AssetParams assetParams;
        String assetId;
        ArrayList queues;
        ArrayList items;

        NextDownload(String assetId, Playlist queue)
        {
            this.assetId = assetId;
            queues = new ArrayList();
            items = new ArrayList();
            queues.add(queue);
            // findItemIn needs assetId, which is why assetId is set first.
            items.add(findItemIn(queue));
        }

        /**
         * Linear scan comparing asset ids; the first match wins, and no match gives null.
         */
        PlaylistItem findItemIn(Playlist queue)
        {
            for (Object obj : queue.items) {
                QueueItem item = (QueueItem) obj;
                if (item.getAssetId().equals(assetId))
                    return (PlaylistItem)item;
            }
            return null;
        }

        /**
         * A playlist already in queues is skipped, as judged by Playlist.equals, so the two lists
         * stay aligned without duplicates.
         */
        void addQueues(ArrayList addQueues)
        {
            int n = 0;
            int size = addQueues.size();
            while (n < size) {
                Playlist queue = (Playlist)addQueues.get(n);
                if (!queues.contains(queue)) {
                    queues.add(queue);
                    items.add(findItemIn(queue));
                }
                n++;
            }
        }
    }

    private static class AssetCreateObserver implements ISegmentedAssetFromParserObserver
    {
        /**
         * Released once the parser observer has reported the result.
         */
        private CountDownLatch latch;
        /**
         * Written on the callback thread before the latch is released. The latch's happens-before
         * rule lets createAssetDownload read these fields after await.
         */
        private ISegmentedAsset createdAsset;
        int resultCode;
        boolean isPending;
        ISegmentedAssetFromParserObserver delegate;

        public AssetCreateObserver(CountDownLatch latch, ISegmentedAssetFromParserObserver observer)
        {
            this.latch = latch;
            createdAsset = null;
            this.delegate = observer;
        }

        @Override
        public void complete(ISegmentedAsset asset, int result, boolean isPending)
        {
            // Fields are stored and the delegate is told before countDown, so the waiting thread
            // sees the result only once it is complete.
            createdAsset = asset;
            this.resultCode = result;
            this.isPending = isPending;
            if (delegate != null)
                delegate.complete(asset, result, isPending);
            latch.countDown();
        }
    }

    /**
     * Fields default to false; createAssetDownload sets only completed.
     */
    private static class AssetCreateResult
    {
        boolean timedOut;
        boolean aborted;
        boolean completed;
    }
}
