/*
 * Carries what the download UI needs to report a failure: a message string resource id that every
 * constructor sets, plus an optional title resource, free message text, the failed video's id and
 * three Int values named ...ConstName. Each of the six constructors fills a different subset.
 * Those taking a Throwable pass it to Exception as the cause, and the rest pass nothing. Every
 * field except errorMessageResId is var, so details can be added after construction.
 */
package com.privoza.delta.offlinevideo.ui.exception

import com.privoza.delta.offlinevideo.R

class DownloadException : Exception {
    val errorMessageResId: Int
    var errorMessage: String? = null
    var errorTitleResId: Int? = null
    var errorMessageConstName: Int? = null
    var errorTitleConstName: Int? = null
    var ctaTextConstName: Int? = null
    var failedVideoId: String? = null

    constructor(errorMessageResId: Int) {
        this.errorMessageResId = errorMessageResId
    }

    constructor(
        throwable: Throwable,
        errorMessageResId: Int
    ) : super(throwable) {
        this.errorMessageResId = errorMessageResId
    }

    constructor(
        failedVideoId: String?,
        errorMessageResId: Int
    ) {
        this.failedVideoId = failedVideoId
        this.errorMessageResId = errorMessageResId
    }

    constructor(
        throwable: Throwable,
        failedVideoId: String?,
        errorMessageResId: Int
    ) : super(throwable) {
        this.failedVideoId = failedVideoId
        this.errorMessageResId = errorMessageResId
    }

    /**
     * Only failedVideoId is required, so DownloadException(videoId) yields the generic download
     * error message with every other field left null.
     */
    constructor(
        failedVideoId: String,
        errorTitleConstName: Int? = null,
        errorTitleResId: Int? = null,
        errorMessage: String? = null,
        errorMessageConstName: Int? = null,
        errorMessageResId: Int = R.string.download_error_generic,
        ctaTextConst: Int? = null
    ) {
        this.failedVideoId = failedVideoId
        this.errorTitleConstName = errorTitleConstName
        this.errorTitleResId = errorTitleResId
        this.errorMessage = errorMessage
        this.errorMessageConstName = errorMessageConstName
        this.errorMessageResId = errorMessageResId
        ctaTextConstName = ctaTextConst
    }

    /**
     * Fills the message, title and CTA values, but leaves failedVideoId null and sets no cause.
     */
    constructor(
        errorMessageConstName: Int,
        errorMessageResId: Int,
        errorTitleConstName: Int,
        errorTitleResId: Int,
        ctaTextConst: Int
    ) {
        this.errorMessageConstName = errorMessageConstName
        this.errorMessageResId = errorMessageResId
        this.errorTitleConstName = errorTitleConstName
        this.errorTitleResId = errorTitleResId
        this.ctaTextConstName = ctaTextConst
    }
}
