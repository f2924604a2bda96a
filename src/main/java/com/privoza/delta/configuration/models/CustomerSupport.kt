/*
 * Gson-mapped customer support settings holding a nullable FAQ link, defaulting to empty.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class CustomerSupport(
    @SerializedName("faqUrl")
    var faqUrl: String? = ""
)
