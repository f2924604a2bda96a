/*
 * Maps a numeric download stop reason to readable text: codes 0, 1, 3, 4 and 5 have fixed
 * messages, and any other value, such as 7, yields "Unknown error occured: 7".
 */
package com.privoza.delta.briridor.util

object DownloadStopReasonUtil {

    fun getDownloadStopReason(downloadStopReason: Int): String {
        when (downloadStopReason) {
            0 -> return "No error"
            1 -> return "Cannot download through cellular network"
            3 -> return "Remaining battery has reached max threshold set"
            4 -> return "Max head room reached on device"
            5 -> return "Max storage already used on current downloads"
        }
        return "Unknown error occured: " + downloadStopReason
    }

}
