/*
 * Exposes one segment's remote path, which SegmentedAssetObserver.didParseSegment returns by
 * default.
 */
package com.privoza.delta.offlinevideo

interface Segment {
    val remotePath: String
}
