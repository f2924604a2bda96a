package com.privoza.delta.configuration.models

import serialization.Json

/**
 * All fields are nullable, so a parsed null overrides these defaults and callers must handle it;
 * defaults are 8 s wait, 16 s blacklist, 10 retries.
 */
data class LimitHlsMpegTsSegmentDownloadTimes(@field:Json("enableLimitingTsSegmentRequests") val enableLimitingTsSegmentRequests: Boolean? = false,
                                              @field:Json("timeToWaitForTsSegmentRequestsToCompleteInSeconds") val timeToWaitForTsSegmentRequestsToCompleteInSeconds: Long? = 8L,
                                              @field:Json("timeForHowLongHigherResolutionsAreBlacklistedInSeconds") val timeForHowLongHigherResolutionsAreBlacklistedInSeconds: Int? = 16,
                                              @field:Json("minimumNumberOfTimesToRetryADownloadInCaseOfALoadError") val minimumNumberOfTimesToRetryADownloadInCaseOfALoadError: Int? = 10)
