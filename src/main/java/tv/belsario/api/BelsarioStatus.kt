/*
 * Holds one integer status code, defaulting to GENERIC, and renders it as a readable name through
 * toString. The code stays mutable after construction, and nothing here checks that a value passed
 * to the constructor or setter is one of the listed constants.
 */
package tv.belsario.api

class BelsarioStatus @JvmOverloads constructor(@param:StatusCode private var statusCode: Int = GENERIC) {
    companion object {
        const val SDK_NOT_INITIALIZED = 0
        const val CONFIG_FORCES_TO_PLAY_ON_PHONE = 1
        const val VIDEO_EXCLUDED_FROM_SMART_PLAY = 2
        const val FAILED_TO_RESOLVE_METADATA = 3
        const val USER_SELECTED_PLAY_ON_PHONE = 4
        const val FAILED_TO_RESOLVE_STREAM_INFO = 5
        const val GENERIC = 6
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class StatusCode

    /**
     * Starts from "Generic" and overwrites it only for codes 0 to 5, so GENERIC (6) and any
     * unlisted value such as 42 both print "Generic".
     */
    private fun statusName(): String {
        var statusName = "Generic"
        when (statusCode) {
            SDK_NOT_INITIALIZED -> {
                statusName = "SDKNotInitialized"
            }
            CONFIG_FORCES_TO_PLAY_ON_PHONE -> {
                statusName = "ConfigForcesToPlayOnPhone"
            }
            VIDEO_EXCLUDED_FROM_SMART_PLAY -> {
                statusName = "VideoExcludedFromSmartPlay"
            }
            FAILED_TO_RESOLVE_METADATA -> {
                statusName = "FailedToResolveMetadata"
            }
            USER_SELECTED_PLAY_ON_PHONE -> {
                statusName = "UserSelectedPlayOnPhone"
            }
            FAILED_TO_RESOLVE_STREAM_INFO -> {
                statusName = "FailedToResolveStreamInfo"
            }
        }
        return statusName
    }

    fun getStatusCode(): Int {
        return statusCode
    }

    fun setStatusCode(statusCode: Int) {
        this.statusCode = statusCode
    }

    override fun toString(): String {
        return statusName()
    }

}
