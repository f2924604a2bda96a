package com.valroto.android.velsavio.metadata.api.requests.model.internal

import com.valroto.android.velsavio.metadata.api.requests.model.Privacy
import com.valroto.android.velsavio.metadata.api.requests.model.Provider
import jk0.c_2

/**
 * Each property is serialized under the key given in its c_2 annotation, so renaming a property is
 * safe but changing an annotation string changes the request body. Only debug lacks a null type,
 * so callers must always supply a map, even an empty one.
 */
internal data class PlaybackDataRequestDto(
    @c_2("deviceHeight") val deviceHeight: Int,
    @c_2("deviceWidth") val deviceWidth: Int,
    @c_2("os") val os: String,
    @c_2("osv") val osv: String,
    @c_2("streamType") val streamType: String,
    @c_2("streamId") val streamId: String,
    @c_2("maxRes") val maxRes: String,
    @c_2("latitude") val latitude: Double?,
    @c_2("longitude") val longitude: Double?,
    @c_2("capabilities") val capabilities: List<String>?,
    @c_2("privacy") val privacy: Privacy?,
    @c_2("sitesection") val siteSection: String?,
    @c_2("playlist") val playlist: String?,
    @c_2("provider") val provider: Provider?,
    @c_2("debug") val debug: HashMap<String, String>,
    @c_2("xid") val xid: String?,
)
