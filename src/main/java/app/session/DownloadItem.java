/*
 * Extends the SDK segment interface with per-segment state: local and source paths, encryption key
 * and key URL, status and type codes, start and end times, and ad flags. Persistence goes through
 * toContentValues and save. File work through copyFrom and deleteLocalCopy needs an Android
 * Context.
 */
package app.session;

import android.content.ContentValues;
import android.content.Context;

import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ISegmentedAsset;

/**
 * Local extension of {@link com.briridor.virtuososdk.client.ISegment}
 *
 */
public interface DownloadItem extends ISegment {

    boolean isEncrypted();

    void markComplete();

    void setCached(boolean cached);

    boolean isDownloaded();

    int getSegmentStatus();

    int getAttemptCount();

    void setLocalPath(String localPath);

    void setSegmentType(int mSegmentType);

    void setSegmentStatus(int mSegmentStatus);

    void setSourceUrl(String url);

    String getLocalPath();

    void resetState();

    String getChecksum();

    void setPlayable(boolean playable);

    String getAssetId();

    void setFinished(boolean finished);

    boolean isReady();

    boolean isLoaded();

    String getContentHash();

    void setPending(boolean pending);

    String getEncryptionKeyUrl();

    ISegmentedAsset getAsset();

    void setEncryptionKeyUrl(String encryptionUrl);

    long getDuration();

    int getIndex();

    String getMimeType();

    int getType();

    void setStartTime(double start);

    boolean isActive();

    ContentValues toContentValues(boolean diff);

    void setEndTime(double end);

    /**
     * Takes a purge flag alongside the Context and reports the outcome as a boolean.
     */
    boolean deleteLocalCopy(Context baseContext, boolean purge);

    boolean isDeleted();

    boolean isExpired();

    void setEncryptionKey(String encryptionKey);

    String getUrl();

    void setSizeBytes(double size);

    String getFileName();

    /**
     * The source must be a DownloadItem rather than any SDK ISegment, so only items of this
     * extended type can be copied from.
     */
    void copyFrom(Context context, DownloadItem other);

    /**
     * @return the audio, subtitle or caption track the segment belongs to
     */
    String getTrackId();

    boolean isAd();

    void setAd(boolean ad);

    /**
     * Marks the segment as a staged new ad, swapped in when the refreshed asset is processed.
     */
    void setNewAd(boolean newAd);

    void save(Context context, boolean notify);
}
