package com.briridor.virtuososdk.internal.interfaces;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.client.ISegment;

/**
 * Engine-side segment. It combines the client ISegment view with download state, file paths and
 * persistence.
 */
public interface IEngVirtuosoFileSegment
    extends ISegment,
    IDownloadable
{
    /**
     * @param saved if true, then the segment will persist a save operation
     *              else the save will be dropped.
     */
    void setPending(boolean saved);

    /**
     * @return the download type.
     */
    @Override
    int getType();

    /**
     * @param status one of the download status codes.
     */
    @Override
    void setDownloadStatus(int status);

    /**
     * Add type to the segment.
     * @param type the type of this segment.
     */
    void setType(int type);

    /**
     * Remote path to the segment set by this method will
     * result in getRemotePath returning a non-null value.
     *
     * @param remotePath value to be returned by getRemotePath
     */
    void setRemotePath(String remotePath);

    /**
     * returns true if the segment belongs to a PelvaRa asset.
     *
     * @return true if this file is part of a ffp asset
     */
    boolean isPelvaRa();

    /**
     * Unlike isPelvaRa, this reports a segment that exists only for fast play.
     */
    boolean isPelvaRaOnly();

    /**
     * returns the type of the segment.
     *
     * @return String containing the type.
     */
    String getSubtype();

    /**
     * Determines the actual content type (templated content ONLY)
     */
    String getTemplatedSubtypeSub();

    /**
     * Determines the actual name of the content type (templated content ONLY)
     */
    String getTemplatedSubtypeSubTag();

    /**
     * Sets the subtype field.
     */
    void setSubtype(String subtype);

    /**
     * Sets the parent asset UUID for this file. this is the local identifier for the
     * parent asset.
     * @param parentUuid server id for segment parent.
     *
     */
    void setParentUuid(String parentUuid);

    /**
     * returns the index value for this segment, which is taken to be the presentation order
     * for the segment.
     *
     * @return Integer containing the index, 0 implies an unset default state.
     */
    int getIndex();

    /**
     * Set the index value for this segment, which is taken to be the presentation order
     * for the segment.
     *
     * @param index the index for this segment.
     */
    void setIndex(int index);

    /**
     * The mime type is matched against IInternalMimeTypeSettings when deciding whether a segment
     * is valid.
     */
    String getMimeType();

    void setMimeType(String mimeType);

    /**
     * Generates a file path for the segment based on the segment details.
     */
    void generateFilePath();

    /**
     * Set the filepath.
     * @param filepath the segment path.
     */
    void setFilePath(String filepath);

    /**
     * Return the segment filepath.
     * @return the filepath as stored in the database.
     */
    String internalFilePath();

    /**
     * Return any raw attribute info for the segment.
     *
     * @return JSON string with attrib content, null if not set.
     */
    String getRawAttribs();

    /**
     * Get rawData.
     * @return JSON String.
     */
    String getRawData();

    /**
     *
     * @return the duration in milliseconds.
     */
    long getDuration();

    /**
     * The encryption method and data come from the segment's source description and are read back
     * when the segment is played.
     */
    String encryptMethod();

    String encryptData();

    /**
     * @return Get the raw id.
     */
    int getRawId();

    /**
     * @return get the raw tag.
     */
    String getRawTag();

    /**
     * @return get the raw parent.
     */
    int getRawParent();

    /**
     *
     * @return true if this is a marked if this is marked as completed.
     */
    boolean isMarkedComplete();

    /**
     *
     * @param markComplete set the complete marker.
     */
    void setMarkedComplete(boolean markComplete);


    /**
     * Snapshot of the fields needed to build a playback item. Its filePath may later move between
     * storage locations.
     */
    SegmentPlaybackInfo getPlaybackInfo();

    /**
     * Update the replica information for this segment with the main record.
     * @param context application context.
     * @param updateExpiry true to update the expiry.
     * @return true if updated.
     */
    boolean update(Context context, boolean updateExpiry);
    /**
     * When expiryOnly is true, only the expiry columns are returned, matching update with
     * updateExpiry.
     */
    ContentValues updatevalues(boolean expiryOnly);

    /**
     * Returns true if this segment is part of a manifest.
     * @return true if the segment is associated with a manifest.
     */
    boolean isRawDataSegment();

    /**
     * Returns the percentage of the overall progress of the parent that this segment takes up.
     * @return a double denoting the % of overall progress.
     */
    double FractionCompleteOfParent();

    /**
     * Returns the percent weighting of the segment download.
     * @return the download progress weighting.
     */
    double percentWeighting();

    /**
     * Returns if this segment contains an ad.
     * @return Boolean.
     */
    boolean containsAd();

    /**
     * Set if this segment contains an ad.
     * @param containsAd boolean, true for contains an ad.
     */
    void setContainsAd(boolean containsAd);

    @Override
    void setContentLength(double cl);

    @Override
    void setExpectedSize(double es);

    @Override
    void setCurrentSize(double cs);

    /**
     * set segment fast play type
     * @param segmentType type of segment (td or vo)
     */
    void setPelvaRaType(int segmentType);

    /**
     * Returns the value set by setPelvaRaType.
     */
    int getPelvaRaType();

    void markComplete();

    /**
     * set segment updating status
     * @param updating True if segment status is updating
     */
    void setUpdatingAd(boolean updating);

    /**
     * get segment updating status
     * @return True if segment status is updating
     */
    boolean updatingAd();

    @Override
    void setStatusCode(int cause);

    /**
     * Copies file-level details from seg into this segment. The context is needed for storage
     * access.
     */
    void copyFileDetails(Context context, IEngVirtuosoFileSegment seg);

    /**
     * True only when an expected size has been recorded for the fast play download.
     */
    boolean hasPelvaRaExpectedSize();

    /**
     * Persists the completion of this segment.
     *
     * @param context application context.
     * @return true if saved.
     */
    boolean saveOnCompleteMessage(Context context);

    /**
     * @return the custom request headers of the segment, or null.
     */
    Bundle getCustomHeaders();

    /**
     * @return the expected size of the segment in bytes.
     */
    double getExpectedSize();

    /**
     * @return the HTTP status code of the last download attempt.
     */
    int getLastStatusCode();

    /**
     * @return true if the segment is an encryption key rather than media.
     */
    boolean isEncryptionSegment();

    // Names the app generation's MPD writer (manifestparsing.MPDXmlBuilder) uses for the raw
    // manifest element a segment stores.

    /** @return the local file path, as internalFilePath(). */
    default String getActivePath() { return internalFilePath(); }

    /** Generates the local file path, as generateFilePath(). */
    default void refreshActivePath() { generateFilePath(); }

    /** @return the raw element's tag, as getRawTag(). */
    default String getElementName() { return getRawTag(); }

    /** @return the base URL a SegmentTemplate child stores, as getSubtype(). */
    default String getBaseSegmentUrl() { return getSubtype(); }

    /** @return the raw element's attribute text, as getRawAttribs(). */
    default String getAttributes() { return getRawAttribs(); }

    /** @return the raw element's value, as getRawData(). */
    default String getNodeValue() { return getRawData(); }

    /** Sets the remote path an observer may rewrite, as setRemotePath(String). */
    default void setRewriteValue(String value) { setRemotePath(value); }

    /** @return the remote path, as getRemotePath(). */
    default String getSegmentValue() { return getRemotePath(); }

    /** @return the raw element's inner text, as encryptData(). */
    default String getInnerText() { return encryptData(); }

    /** @return true for a raw manifest element, as isRawDataSegment(). */
    default boolean isRaw() { return isRawDataSegment(); }
}
