/*
 * Gson-bound settings for limiting HLS MPEG-TS segment requests: an on switch, wait and blacklist
 * times in seconds, and a minimum retry count.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The defaults apply when a Kotlin caller leaves out arguments, and the nullable types let a JSON
 * null be held instead.
 */
data class LimitHlsMpegTsSegmentDownloadTimes(@field:SerializedName("enableLimitingTsSegmentRequests") val enableLimitingTsSegmentRequests: Boolean? = false,
                                              @field:SerializedName("timeToWaitForTsSegmentRequestsToCompleteInSeconds") val timeToWaitForTsSegmentRequestsToCompleteInSeconds: Long? = 8L,
                                              @field:SerializedName("timeForHowLongHigherResolutionsAreBlacklistedInSeconds") val timeForHowLongHigherResolutionsAreBlacklistedInSeconds: Int? = 16,
                                              @field:SerializedName("minimumNumberOfTimesToRetryADownloadInCaseOfALoadError") val minimumNumberOfTimesToRetryADownloadInCaseOfALoadError: Int? = 10)
