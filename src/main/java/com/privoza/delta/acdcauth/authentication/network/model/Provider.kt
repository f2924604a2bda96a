/*
 * Maps one provider's JSON onto nullable properties through field-level Gson names, including the
 * "@id" and "@type" keys. Every constructor parameter has a default, so Kotlin generates a
 * no-argument constructor, and keys missing from the JSON keep these defaults.
 */
package com.privoza.delta.acdcauth.authentication.network.model

import com.google.gson.annotations.SerializedName

/**
 * numSubscribers is the only non-nullable property. It stays 0 when absent, while every other
 * property stays null.
 */
data class Provider(
    @field:SerializedName("@id")
    val refId: String? = null,
    @field:SerializedName("@type")
    val refType: String? = null,
    @field:SerializedName("adobePassId")
    val adobePassId: String? = null,
    @field:SerializedName("alternateNames")
    val alternateNames: List<String>? = null,
    @field:SerializedName("deviceNames")
    val deviceNames: List<String>? = null,
    @field:SerializedName("kaleidoscopeId")
    val kaleidoscopeId: String? = null,
    @field:SerializedName("logos")
    val logos: List<Logo>? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("numSubscribers")
    val numSubscribers: Long = 0,
    @field:SerializedName("slateId")
    val slateId: String? = null,
    @field:SerializedName("isFeatured")
    val isFeatured: Boolean? = null,
    @field:SerializedName("code")
    val code: String? = null,
    @field:SerializedName("hash")
    val hash: String? = null,
    @field:SerializedName("googlePlayUrl")
    val googlePlayUrl: String? = null,
    @field:SerializedName("providerLoginView")
    val providerLoginView: String? = null
) {
    /**
     * providerLoginView is held as a plain String, so converting it with valueOf must match these
     * constant names exactly, case included.
     */
    enum class ProviderLoginView {
        Webview,
        ChromeCustomTabs
    }
}
