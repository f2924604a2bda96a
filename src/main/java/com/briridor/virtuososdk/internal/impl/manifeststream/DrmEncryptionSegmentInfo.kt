/*
 * Records a DRM key entry as a segment flagged as encryption, with zero duration, no byte range,
 * and the key id, format and format versions as strings.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

internal class DrmEncryptionSegmentInfo(index: Int,
                                        segmentUrl: String,
                                        val keyId: String,
                                        val keyFormat: String,
                                        val keyFormatVersions: String)
    : SegmentInfo(index, segmentUrl, 0.0f, true, false, false, "", -1, -1)
