package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The config's app review prompt block: whether the prompt is on, the address feedback mail goes
 * to, and how many seconds of content must be watched before it may show.
 */
data class MobileAppReviewPrompt(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("feedbackEmail")
    val feedbackEmail: FeedbackEmail = FeedbackEmail.EMPTY,
    @SerializedName("secondsContentViewedThreshold")
    val secondsContentViewedThreshold: Int = 0
)
