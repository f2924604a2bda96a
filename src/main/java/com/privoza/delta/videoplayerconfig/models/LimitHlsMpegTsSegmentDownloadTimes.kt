/*
 * Holds optional Gson-read settings for limiting MPEG-TS segment requests: limiting starts off,
 * and the wait, blacklist and retry values default to shared package constants.
 */
package com.privoza.delta.videoplayerconfig.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so readers must handle null despite the defaults; Buffering.empty uses
 * the no-argument form.
 */
data class LimitHlsMpegTsSegmentDownloadTimes(

        @field:SerializedName("enableLimitingTsSegmentRequests")
        val enableLimitingTsSegmentRequests: Boolean? = false,

        @field:SerializedName("timeToWaitForTsSegmentRequestsToCompleteInSeconds")
        val timeToWaitForTsSegmentRequestsToCompleteInSeconds: Long? =
                DEFAULT_TIME_TO_WAIT_FOR_TS_SEGMENT_REQUESTS_TO_COMPLETE_IN_SECONDS,

        @field:SerializedName("timeForHowLongHigherResolutionsAreBlacklistedInSeconds")
        val timeForHowLongHigherResolutionsAreBlacklistedInSeconds: Int? =
                DEFAULT_TIME_FOR_HOW_LONG_HIGHER_RESOLUTIONS_ARE_BLACKLISTED_IN_SECONDS,

        @field:SerializedName("minimumNumberOfTimesToRetryADownloadInCaseOfALoadError")
        val minimumNumberOfTimesToRetryADownloadInCaseOfALoadError: Int? =
                DEFAULT_MINIMUM_NUMBER_OF_TIMES_TO_RETRY_A_DOWNLOAD_IN_CASE_OF_A_LOAD_ERROR

)
