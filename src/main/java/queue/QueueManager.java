package queue;

import android.content.ContentValues;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;

import app.virtuoso.bridge.ExtendedAssetManager;

/**
 * Keeps the auto download queues (playlists) and starts the next download of a queue when one of its
 * assets completes, is played or is deleted.
 */
public interface QueueManager {
    /** Process the items still pending. */
    void checkQueues();

    /** Mark the items whose asset creation was in process as created or failed. */
    void updateItemStates();

    /** Start the background playlist processing. */
    void startWorker();

    void setAssetManager(ExtendedAssetManager assetManager);

    boolean updatePlaylist(int id, ContentValues values);

    boolean setItemStatus(QueueItem item, Common.PlaylistItemStatus status);

    void onEngineStatus(VirtuosoEngineStatus status);

    /** Retry the items whose asset creation failed. */
    void updatePlaylists(boolean force);

    void onDownloadComplete(String assetId, long timeMillis);

    boolean updatePlaybackDate(String assetId, long playbackDateMillis);

    void updateAssetState(String assetId, boolean complete, long playbackDate, boolean expired);

    boolean clearAll();
}
