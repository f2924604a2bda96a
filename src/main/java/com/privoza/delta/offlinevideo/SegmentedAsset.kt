package com.privoza.delta.offlinevideo

import java.net.MalformedURLException
import java.net.URL

// Segmented download asset of type HLS, HSS or MPD
interface SegmentedAsset : Asset {
    val fileType: FileType?

    enum class FileType(val type: Int) {
        // These numeric codes are what getFileType matches against.
        HLS(6),
        HSS(7),
        MPD(8)

        ;

    }

    // Call to get the original master playlist URL/path
    @get:Throws(MalformedURLException::class)
    val playlist: URL

    companion object {
        /**
         * Linear search by code; for example, 7 gives HSS, and an unmatched code gives null rather
         * than throwing.
         */
        fun getFileType(type: Int): FileType?  {
            for (value in FileType.values()) {
                if (value.type == type) {
                    return value
                }
            }

            return null
        }
    }
}
