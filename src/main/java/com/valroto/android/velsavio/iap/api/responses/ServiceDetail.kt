/*
 * Gson-mapped service record that reports itself empty through data-class equality with EMPTY, so
 * it is empty only when appId and packageDetails are both null; an empty list does not count.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ServiceDetail(
    @SerializedName("appId")
    val appId: String? = null,
    @SerializedName("packageDetails")
    val packageDetails: MutableList<PackageDetail>? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = ServiceDetail()
    }

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
