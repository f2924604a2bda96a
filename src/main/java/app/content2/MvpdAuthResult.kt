/*
 * Represents MVPD authentication as a success carrying an id and a hash, which Gson maps to the
 * keys mvpdId and mvpdHash, or as a failure.
 */
package app.content2

import com.google.gson.annotations.SerializedName

sealed class MvpdAuthResult {
    data class Success(
            @SerializedName("mvpdId") val mvpdId: String,
            @SerializedName("mvpdHash") val mvpdHash: String) : MvpdAuthResult()
    data class Error(val error: Throwable) : MvpdAuthResult()
}
