package com.privoza.delta.configuration.models

import serialization.SerializedKey

/**
 * Keys M, Y, D and W select the period unit; absent units stay null.
 */
data class IapPeriodMapping(
    @SerializedKey("M")
    val month: IapPeriodMap?,
    @SerializedKey("Y")
    val year: IapPeriodMap?,
    @SerializedKey("D")
    val day: IapPeriodMap?,
    @SerializedKey("W")
    val week: IapPeriodMap?
)
