/*
 * Holds one media segment's index, URL, duration and flags, plus its byte range and local download
 * state. A value of -1 marks no byte range, and a size of 0 marks nothing downloaded.
 */
package com.briridor.virtuososdk.internal.impl.manifeststream

internal open class SegmentInfo (val index: Int,
                                 val segmentUrl: String,
                                 val duration: Float,
                                 @get:JvmName("isEncryption")
                                 val encryption : Boolean = false,
                                 val video : Boolean = false,
                                 val mediaInitializationSection: Boolean = false,
                                 val localFileHint : String = "",
                                 var byteRangeStart : Int = -1,
                                 var byteRangeLength : Int = -1,
                                 var fileSize : Int = 0,
                                 var localFilePath : String = "") {

    /**
     * Only the size is reset, so localFilePath keeps its value.
     */
    fun resetForMissingDownload() {
        fileSize = 0
    }
}
