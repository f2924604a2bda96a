/*
 * Defines the string keys for cast media custom data: filmstrip URLs, page and platform tag
 * fields, and source details.
 */
package com.privoza.delta.videoplayer.googlecast.model

//region CAST KEYS

const val MEDIA_INFO_CUSTOM_DATA_KEY_FILMSTRIP_LARGE_URL_KEY = "largeUrl"
const val MEDIA_INFO_CUSTOM_DATA_KEY_FILMSTRIP_SMALL_URL_KEY = "smallUrl"
const val MEDIA_INFO_CUSTOM_DATA_KEY_FILMSTRIPS = "filmstrips"

const val MEDIA_INFO_CUSTOM_DATA_KEY_UTAG_DATA_PAGE_NAME = "page_name"
const val MEDIA_INFO_CUSTOM_DATA_KEY_UTAG_DATA_PAGE_TYPE = "page_type"
const val MEDIA_INFO_CUSTOM_DATA_KEY_UTAG_PLATFORM_VERSION = "platform_version"

/**
 * These generic names could clash with other keys if written into the same map.
 */
const val MEDIA_INFO_CUSTOM_DATA_KEY_SOURCE_NAME = "name"
const val MEDIA_INFO_CUSTOM_DATA_KEY_SOURCE_PLATFORM = "platform"
const val MEDIA_INFO_CUSTOM_DATA_KEY_SOURCE_BUILD = "build"
const val MEDIA_INFO_CUSTOM_DATA_KEY_SOURCE_VERSION = "version"

//endregion
