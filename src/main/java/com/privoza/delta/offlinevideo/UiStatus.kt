/*
 * Holds three nullable per-user display flags, each null unless passed.
 */
package com.privoza.delta.offlinevideo

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class UiStatus(
    var newForUser: Boolean? = null,
    var expiredForUser: Boolean? = null,
    var downloadErrorForUser: Boolean? = null,
)
