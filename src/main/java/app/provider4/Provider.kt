/*
 * Models one provider entry read from JSON by Gson, with each property bound to the key in its
 * SerializedName annotation, including the "@"-prefixed reference keys.
 */
package app.provider4

import com.google.gson.annotations.SerializedName
import com.privoza.delta.acdcauth.authentication.network.model.Logo

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so keys
 * absent from the JSON keep these defaults rather than being left unset; private properties are
 * still filled but cannot be read outside the class.
 */
data class Provider(
    @SerializedName("@id") private val refId: String? = null,
    @SerializedName("@type") private val refType: String? = null,
    @SerializedName("adobePassId") val adobePassId: String? = null,
    @SerializedName("alternateNames") private val alternateNames: List<String>? = null,
    @SerializedName("deviceNames") private val deviceNames: List<String>? = null,
    @SerializedName("kaleidoscopeId") private val kaleidoscopeId: String? = null,
    @SerializedName("logos") val logos: List<Logo>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("numSubscribers") private val numSubscribers: Long = 0,
    @SerializedName("slateId") private val slateId: String? = null,
    @SerializedName("isFeatured") val isFeatured: Boolean? = null,
    @SerializedName("code") private val code: String? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("googlePlayUrl") private val googlePlayUrl: String? = null,
    @SerializedName("providerLoginView") val providerLoginView: String? = null,
) {
    /**
     * Lists the two ways a provider login page can be shown; providerLoginView itself stays a
     * plain string.
     */
    enum class LoginViewType {
        Webview,
        ChromeCustomTabs,
    }
}
