/*
 * Models the result of an MVPD profile login as either a failure carrying its cause or a success.
 */
package com.privoza.delta.datamanager

import com.google.gson.annotations.SerializedName

sealed class MvpdProfileLoginState {
    data class Error(val error: Throwable): MvpdProfileLoginState()
    /**
     * The SerializedName keys match the property names, so Gson reads and writes these fields
     * under the same JSON keys.
     */
    data class Success(@SerializedName("mvpdId") val mvpdId: String, @SerializedName("mvpdHash") val mvpdHash: String): MvpdProfileLoginState()

}
