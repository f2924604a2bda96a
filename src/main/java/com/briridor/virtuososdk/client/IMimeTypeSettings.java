package com.briridor.virtuososdk.client;

import java.util.List;

/**
 * Mime types accepted for the segments of each manifest type. Rules stored for ALL apply to every
 * manifest type.
 */
public interface IMimeTypeSettings {

    enum ManifestType {
        HLS,
        DASH,
        ALL
    }

    enum SegmentType {
        INIT,
        VIDEO,
        AUDIO,
        TEXT,
        CC,
        SUBTITLES,
        LICENSE,
        IFRAME,
        ANCILLARY
    }

    /**
     * @return the mime types accepted for the segment type in the manifest type.
     */
    List<String> getMimeTypesForFileAndSegment(ManifestType type, SegmentType segmentType);

    /**
     * Replaces the mime types accepted for the segment type in the manifest type.
     */
    void setMimeTypesForFileAndSegment(ManifestType type, SegmentType segmentType, String[] mimeTypes);

    /**
     * Replaces the mime types accepted for the segment type in the manifest type.
     */
    void setMimeTypesForFileAndSegment(ManifestType type, SegmentType segmentType, List<String> mimeTypes);
}
