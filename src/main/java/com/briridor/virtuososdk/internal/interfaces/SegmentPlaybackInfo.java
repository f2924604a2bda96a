package com.briridor.virtuososdk.internal.interfaces;

/**
 * Extract specific info for creation of a playback item
 * NOTE: The fields of this object may change depending on the requirements of locally stored assets
 *
 * {@hide}
 */
public class SegmentPlaybackInfo
{

    /*
     * File path is not final as it may have to be updated later on depending on where the file
     * has been downloaded to (SD card or device)
     */
    public String filePath;
    /**
     * All fields except filePath are final, so the rest of the snapshot is fixed at construction.
     */
    public final String remotePath;
    public final int segmentId;
    public final int downloadStatus;
    public final double contentLength;
    public final String mimeType;
    public final String subType;
    public final boolean isEncryption;
    public final int pelvaraType;
    /**
     * Stored as an int rather than a boolean. equals compares it as an exact value.
     */
    public final int containsAds;
    public final int index;

    public SegmentPlaybackInfo(String filePath, String remotePath, int segmentId, int index, int downloadStatus,
            double contentLength, String mimeType, String subType, boolean isEncryption, int pelvaraType,
            int containsAds)
    {
        this.filePath = filePath;
        this.remotePath = remotePath;
        this.segmentId = segmentId;
        this.downloadStatus = downloadStatus;
        this.contentLength = contentLength;
        this.mimeType = mimeType;
        this.subType = subType;
        this.isEncryption = isEncryption;
        this.pelvaraType = pelvaraType;
        this.containsAds = containsAds;
        this.index = index;
    }

    /**
     * Equality covers the id, type flags, remotePath, mimeType and subType. It ignores filePath,
     * downloadStatus, contentLength and index, so a moved or re-downloaded segment still compares
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) return false;
        if (this == o) return true;
        if (getClass() != o.getClass()) return false;

        SegmentPlaybackInfo other = (SegmentPlaybackInfo) o;
        // A null mimeType or subType on this object matches any value on the other, so the
        // comparison is not symmetric. remotePath must be non-null on this object.
        return this.segmentId == other.segmentId &&
                this.pelvaraType == other.pelvaraType &&
                this.containsAds == other.containsAds &&
                this.isEncryption == other.isEncryption &&
                this.remotePath.equals(other.remotePath) &&
                (null == this.mimeType || this.mimeType.equals(other.mimeType)) &&
                (null == this.subType || this.subType.equals(other.subType));
    }
}
