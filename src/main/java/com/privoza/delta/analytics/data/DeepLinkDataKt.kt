/*
 * Names deep-link query parameters and campaign keys, under a fixed Java class name.
 */
@file:JvmName("DeepLinkDataKt")

package com.privoza.delta.analytics.data

const val QUERY_PARAM_EXT_CMP = "extcmp"
/**
 * DeepLinkData splits this parameter's value on :: and then on =, building the map that the keys
 * below look up.
 */
const val QUERY_PARAM_CMP_ID = "cmpid"
const val UNIVERSAL_TRACK_CODE_CMP = "cmp"
const val UNIVERSAL_TRACK_CODE_MARKETING_CHANNEL = "mc"
const val UNIVERSAL_TRACK_CODE_AGENCY = "ag"
const val UNIVERSAL_TRACK_CODE_SOURCE = "src"
const val UNIVERSAL_TRACK_CODE_ORGANIZATION = "org"
const val UNIVERSAL_TRACK_CODE_ADDITIONAL_INFO = "add"
private const val CMP_PAIRS_SPLITTER = "::"
private const val CMP_INDIVIDUAL_SPLITTER = "="
