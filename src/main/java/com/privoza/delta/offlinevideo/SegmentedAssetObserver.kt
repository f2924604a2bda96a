package com.privoza.delta.offlinevideo

// An  app prehandling CAN use this observer, for the remodifying purpose of the urls in the playlists. App can
// use the originalUrl information in SegmentedAsset or Segment as the key and have a hash on its own as value, and do the
// replacement itself later. Both SegmentedAsset can be created with a clear playlist in app's cache location, and the original playlist
// used to create the SegmentedAsset can be replaced and deleted after the completion of addSegmentedAsset.

interface SegmentedAssetObserver {
    /**
     * Called when a segment has been added to the queue.
     * Used primarily for keeping track of the number of segments being added.
     * @param asset the asset whose segment was added to the queue.
     */
    fun willAddToQueue(asset: SegmentedAsset?) // For developers to do count tracking if necessary

    /**
     * Informs the developer that a segment has been parsed and returns the new path/filename for that segment.
     * @param segment that was queued for download.
     * @return the new segment path that was used to queue the download.
     */
    fun didParseSegment(segment: Segment): String { // Optional
        // Default: keep the original path, so segments are queued unchanged unless this is
        // overridden.
        return segment.remotePath
    }

    /**
     * Called when [willAddToQueue] has been called for every segment in the asset, or an error has occurred. Your code should fully populate the asset with data and insert into the queue within this callback.
     * @param asset is the SegmentedAsset that has been parsed.
     */
    fun complete(asset: SegmentedAsset?, error: SegmentedParserError, addedToQueue: Boolean) // Mandatory
}
