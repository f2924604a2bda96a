package app.provider4

import jk0.c_2

/**
 * Every field has a default, so absent JSON keys leave nulls, or zero for numSubscribers.
 */
data class Provider(
    @c_2("@id") private val refId: String? = null,
    @c_2("@type") private val refType: String? = null,
    @c_2("adobePassId") val adobePassId: String? = null,
    @c_2("alternateNames") private val alternateNames: List<String>? = null,
    @c_2("deviceNames") private val deviceNames: List<String>? = null,
    @c_2("kaleidoscopeId") private val kaleidoscopeId: String? = null,
    @c_2("logos") val logos: List<Logo>? = null,
    @c_2("name") val name: String? = null,
    @c_2("numSubscribers") private val numSubscribers: Long = 0,
    @c_2("slateId") private val slateId: String? = null,
    @c_2("isFeatured") val isFeatured: Boolean? = null,
    @c_2("code") private val code: String? = null,
    @c_2("hash") val hash: String? = null,
    @c_2("googlePlayUrl") private val googlePlayUrl: String? = null,
    @c_2("providerLoginView") val providerLoginView: String? = null,
) {
    /**
     * Names the login views a provider can use; providerLoginView stays a raw string and is not
     * mapped to these here.
     */
    enum class LoginViewType {
        Webview,
        ChromeCustomTabs,
    }
}
