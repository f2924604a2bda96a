/*
 * Exception for offline video failures, built from either a message or a wrapped cause.
 */
package app.download.model

class OfflineException : Exception {
    constructor(detailMessage: String) : super(detailMessage)

    constructor(throwable: Throwable) : super(throwable)
}
