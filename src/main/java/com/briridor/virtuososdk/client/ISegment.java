package com.briridor.virtuososdk.client;

/**
 * Client view of one downloadable piece of a segmented asset (a fragment of an HLS or DASH
 * download). Engine-side segments extend it with download state and persistence.
 */
public interface ISegment {

    /**
     * @return the database id of the segment.
     */
    int getId();

    /**
     * @return the url the segment is played back from.
     */
    String getAssetUrl();

    /**
     * @return the url the segment is downloaded from, or null if it has none.
     */
    String getRemotePath();

    /**
     * @return the uuid of the asset the segment belongs to.
     */
    String getParentUuid();

    /**
     * @return the local path of the downloaded segment, or null if not downloaded.
     */
    String getFilePath();

    /**
     * @return bytes downloaded so far.
     */
    double getCurrentSize();

    /**
     * @return the content length reported by the server, or a value below zero if unknown.
     */
    double getContentLength();

    /**
     * @return one of the download status codes.
     */
    int getDownloadStatus();

    /**
     * @return the segment type (one of the file segment type codes).
     */
    int getType();

    /**
     * @return true while the segment is still waiting to be saved.
     */
    boolean isPending();
}
