/*
 * Receives push registration callbacks from the SDK through a(result, detail); every result code,
 * including unlisted ones, maps to PushType.UNKNOWN, and the DownloadMarker argument is not kept.
 */
package app.offlinevideo.adapter

import app.download.model.DownloadMarker
import app.download.model.PushType
import com.briridor.virtuososdk.client.IPushRegistrationObserver

class PushRegistrationHandler(observer: DownloadMarker) : IPushRegistrationObserver {

    override fun a(result: Int, detail: Int) {
        when (result) {
            0 -> PushType.UNKNOWN
            1 -> PushType.UNKNOWN
            2 -> PushType.UNKNOWN
            else -> PushType.UNKNOWN
        }
        throw NullPointerException()
    }
}
