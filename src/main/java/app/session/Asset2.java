/*
 * Declares the mutable state of a downloadable asset on top of the IAsset and AssetIdentifier
 * contracts, with counters, progress, priority, play order, paths, timestamps and flags that
 * implementations store and expose. Its only built-in behaviour is isDownloadable, which is
 * derived from the deleted and complete flags alone.
 */
package app.session;

import android.content.ContentValues;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetPermission;

/**
 * Local extension of {@link com.briridor.virtuososdk.client.IAsset}
 *
 */
public interface Asset2 extends IAsset, AssetIdentifier {

    void setRetryCount(int retryCount);

    void setAssetDownloadLimit(int limit);

    void setLocalUrl(String localUrl);

    void setDownloadedBytes(long downloadedBytes);

    void setPriority(int priority);

    void setErrorCode(int errorCode);

    void setExpiryTime(long j);

    String getLocalFilePath();

    void setDeleted(boolean deleted);

    /**
     * Returns the asset as Android ContentValues, the column-to-value map used for database
     * inserts and updates; the columns it holds depend on the implementation.
     */
    ContentValues toContentValues();

    void setPlayOrder(int playOrder);

    void setPercentComplete(int percentComplete);

    String getRemoteUrl();

    void setLastUpdated(long lastUpdated);

    int getStatus();

    void setPaused(boolean paused);

    boolean isComplete();

    void setBitrate(double mBitrate);

    void setFailureCount(int failureCount);

    boolean isStreamable();

    void setProgress(double progress);

    int getPlayOrder();

    void setPermission(IAssetPermission perm);

    long getDownloadedBytes();

    boolean isDeleted();

    void setAttemptCount(int count);

    int getAttemptCount();

    int getPriority();

    void setProgressEstimate(double progress);

    void setFirstPlayTime(long firstPlayTime);

    /**
     * An asset can still be downloaded while it is neither deleted nor complete.
     */
    default boolean isDownloadable() {
        // Paused state is not checked, so a paused, unfinished asset still returns true.
        return !isDeleted() && !isComplete();
    }

}
