/*
 * Carries the details of a failed video download: server, sub, detail and extra codes, a
 * description, the failed video id and a string resource id for the message. Every constructor
 * sets messageResId, fills a different subset of the other fields and leaves the rest null. Only
 * failedVideoId can be changed after construction. No constructor passes a message string to
 * Exception, and only the two throwable constructors set a cause.
 */
package app.download.errors

import app.download.model.StringIds

class VideoDownloadException : Exception {

    var serverCode: Int? = null
        private set

    var description: String? = null
        private set
    var extraCode: Int? = null
        private set
    var messageResId: Int = 0
        private set
    var subCode: Int? = null
        private set
    var detailCode: Int? = null
        private set

    var failedVideoId: String? = null

    /**
     * This is the only constructor that requires a video id. The message resource defaults to the
     * generic download error string.
     */
    constructor(
        failedVideoId: String,
        subCode: Int? = null,
        detailCode: Int? = null,
        description: String? = null,
        extraCode: Int? = null,
        messageResId: Int = StringIds.download_error_generic,
        serverCode: Int? = null,
    ) : super() {
        this.failedVideoId = failedVideoId
        this.subCode = subCode
        this.detailCode = detailCode
        this.description = description
        this.extraCode = extraCode
        this.messageResId = messageResId
        this.serverCode = serverCode
    }

    constructor(throwable: Throwable, messageResId: Int) : super(throwable) {
        this.messageResId = messageResId
    }

    /**
     * Same as the constructor above, but it also records which video failed, which may be null.
     */
    constructor(throwable: Throwable, failedVideoId: String?, messageResId: Int) : super(throwable) {
        this.failedVideoId = failedVideoId
        this.messageResId = messageResId
    }

    constructor(messageResId: Int) {
        this.messageResId = messageResId
    }

    /**
     * Takes every code as non-null but sets no video id or description.
     */
    constructor(
        extraCode: Int,
        messageResId: Int,
        subCode: Int,
        detailCode: Int,
        serverCode: Int,
    ) : super() {
        this.extraCode = extraCode
        this.messageResId = messageResId
        this.subCode = subCode
        this.detailCode = detailCode
        this.serverCode = serverCode
    }
}
