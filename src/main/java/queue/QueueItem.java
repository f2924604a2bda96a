package queue;

import com.briridor.virtuososdk.Common;

import java.util.Date;

/**
 * One entry of an auto download queue (a playlist item), as its queue manager reads and updates it.
 */
public interface QueueItem {
    /** Row id of the item in the playlist item table. */
    int getId();

    String getAssetId();

    Common.PlaylistItemStatus getStatus();

    void setStatus(Common.PlaylistItemStatus status);

    /** True while the item waits for its asset to be processed. */
    boolean isPending();

    void setPending(boolean pending);

    /** The playback date of the item's asset, or null if it was never played. */
    Date getTimestampDate();

    /** The item's expired flag: its asset expired, so only a played asset lets the queue move on. */
    boolean hasDownloadFlag();
}
