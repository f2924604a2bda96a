package com.briridor.virtuososdk.internal.interfaces;

import android.content.ContentValues;
import android.content.Context;

import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ISegmentedAsset;

import java.util.List;
import java.util.Set;

import app.session.Asset2;
import app.virtuoso.bridge.SegmentIterator;

/**
 * Engine-side view of a segmented (HLS or DASH) asset: segment bookkeeping, counts and the
 * manifest state the parsers and the downloader update.
 */
public interface IEngVSegmentedFile
    extends IEngVAsset,
    ISegmentedAsset,
    IFile,
    Asset2
{
    /**
     * Observer a populate task hands to the asset while segments are created.
     */
    interface SegmentObserver {
        /**
         * @return a local path for the segment, or null when segments are not mapped to local files.
         */
        String getSegmentPath(ISegment segment);

        /**
         * @return true to stop populating.
         */
        boolean shouldStop();

        /**
         * Called once the download of the asset may start.
         */
        void onDownloadStarted();
    }

    /**
     * Listener for segment creation: it may remap segment URLs and is told when the asset is ready.
     */
    interface SegmentListener {
        /**
         * @return true if getSegmentUrl should be asked for every segment.
         */
        boolean isRemappingUrls();

        /**
         * @return a replacement URL for the segment, or null/empty to keep its URL.
         */
        String getSegmentUrl(ISegment segment);

        /**
         * Called when the segments are stored and the asset is ready to download.
         */
        void onReady();
    }

    void setFilePath(String path);

    void setLocalBaseDir(String path);

    String internalFilePath();

    void regenerateFilePath(IInternalSettings settings, IRegistryInstance registry, Context context);

    void setMimeType(String mimeType);

    String getStoragePath();

    String getManifestUrl();

    String getBaseUrl();

    String getContentId();

    int getAdsProviderType();

    int getErrorCode();

    void setErrorCode(int code);

    long getExpiryDate();

    Long getMaxVideoBitrate();

    int getStreamFormatCode();

    int getStreamType();

    void setStreamType(int type);

    void setQueueState(int state);

    int getQueueState();

    void setDownloadEnabled(boolean enabled);

    void setManifestType(String type, String subversion);

    boolean isDrmProtected();

    String getDrmSchemeUuid();

    void setResolution(int width, int height);

    void updateSelectedResolution(int width, int height);

    void setHasSecondaryPlaylist(boolean hasSecondary);

    void setContainsAds(boolean containsAds);

    ContentValues toContentValues();

    /* segment counts */

    int getSegmentCount();

    int getVideoSegmentCount();

    void setVideoSegmentCount(int count);

    int getTotalVideoSegments();

    void updateTotalCounts(int total, int video);

    void adjustTotalSegments(int total);

    int getCompletedSegments();

    int getCompletedSegmentCount();

    void setCompletedSegmentCount(int count);

    int getTotalSegmentsComplete();

    int getCompletedCount();

    void setCompletedCount(int count);

    int getVideoCompletedCount();

    void setVideoCompletedCount(int count);

    int getCompletedFileCount();

    void setCompletedFileCount(int count);

    int getRecalculatedCompleteCount();

    void recalculateCompleteCount(Context context);

    void updateCompleteCount(Context context);

    void refreshCompletedCount(Context context);

    void refreshStoredTotalCounts(Context context);

    void updateExpectedSize();

    /**
     * Stores the final size once the downloaded files are validated.
     */
    void setValidatedFinalSize(double size);

    int getSegmentErrorCount();

    int incrementAndGetSegmentErrorCount();

    void resetSegmentErrorCount();

    /* segments */

    ISegment getSegmentById(Context context, int segmentId);

    /**
     * @return the download segments of the asset, in order.
     */
    List<ISegment> getDownloadSegments(Context context);

    ISegment getSingleSegment(Context context, String selection, String[] selectionArgs);

    List querySegments(Context context, String selection, String[] selectionArgs);

    int countSegments(Context context, String selection, String[] selectionArgs);

    void deleteSegments(Context context, String selection, String[] selectionArgs);

    ISegmentQueryResult querySegmentsForRawParent(Context context, int rawParentId, boolean raw);

    /**
     * The child segments of a raw parent, raw or not, as an iterator (querySegmentsForRawParent
     * returns the same query).
     */
    SegmentIterator queryChildSegments(Context context, int parentId, boolean raw);

    /** The app generation's name for queryChildSegments (manifestparsing.MPDXmlBuilder). */
    default SegmentIterator getChildren(Context context, int parentId, boolean raw) {
        return queryChildSegments(context, parentId, raw);
    }

    ISegmentQueryResult queryDownloadSegments(Context context);

    void initDownloadSegmentProvider();

    /**
     * @return the next segment to download, or null when none is left.
     */
    IEngVirtuosoFileSegment getNextDownloadSegment(Context context);

    /**
     * @return the next segment to download that is not in loadedSegments, or null.
     */
    IEngVirtuosoFileSegment getNextDownloadSegment(Context context, Set<Integer> loadedSegments);

    /**
     * Stores the download state of the segment.
     */
    void downloaderUpdateSegment(Context context, IEngVirtuosoFileSegment segment);

    void finalizeDownloadSegmentProvider();

    /* protection */

    boolean isContentProtected();

    boolean contentProtectionTypeIsSupported();

    boolean downloadEncryptionKeys();

    boolean hasLicenses(Context context);

    void refreshLicense(Context context);
}
