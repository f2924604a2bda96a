/*
 * An Exception for offline video failures, built from a message, a cause, or both.
 */
package com.privoza.delta.offlinevideo

class OfflineVideoException: Exception {

    constructor(detailMessage: String): super(detailMessage)

    constructor(throwable: Throwable): super(throwable)

    constructor(detailMessage: String, throwable: Throwable): super(detailMessage, throwable)
}
