package tv.belsario.api

/**
 * Encapsulates a request on Belsario platform
 */
class BelsarioRequest {
    /**
     * Constructor for a minimal request for the given video
     *
     * Need to provide the app's video object, its GUID, and the
     * position at which the video should start playing
     */
    constructor(appVideo: Any, guid: String, startPosition: Long) {
        // The public constructor sets appVideo, which is lateinit; it is the only path that does.
        this.appVideo = appVideo
        this.guid = guid
        this.startPosition = startPosition
    }

    private constructor(metadata: VideoMetadata, startPosition: Long) {
        // Requests built from metadata carry an empty GUID and leave appVideo unset, so
        // getAppVideo throws on them.
        this.guid = ""
        this.metadata = metadata
        this.startPosition = startPosition
    }

    fun description(): String {
        return "GUID=$guid"
    }

    fun getGuid() = guid
    fun getStartPosition() = startPosition
    fun getAppVideo() = appVideo
    fun getMetadata() = metadata
    fun getCallback() = callback
    fun setCallback(callback: RequestCallback) {
        this.callback = callback
    }

    private lateinit var appVideo: Any

    private var guid: String = ""
    private var startPosition: Long = 0
    private var metadata: VideoMetadata? = null
    private var callback: RequestCallback? = null
}
