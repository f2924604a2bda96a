/*
 * Gson model of a service entry read from is_package, serviceId and serviceName; isEmpty is true
 * only when all three fields are null, matching EMPTY.
 */
package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Service(
    @SerializedName("is_package")
    val isPackage: String? = null,
    @SerializedName("serviceId")
    val serviceId: String? = null,
    @SerializedName("serviceName")
    val serviceName: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Service()
    }
}
