/*
 * Holds the string names for request parameters and for the Authorization and X-Api-Key headers,
 * so every caller uses one spelling.
 */
package com.privoza.delta.acdcauth.data

object AuthParameters {

    const val REQUESTOR = "requestor"
    const val MVPD_ID = "mvpd_id"
    const val FIRST_SCREEN = "first_screen"
    const val REDIRECT_URL = "redirect_url"
    const val CACHE_BUST = "cb"
    const val DEVICE_ID = "device_id"
    const val DEVICE_MODEL = "model"
    const val DEVICE_OS = "osName"
    const val AUTHORIZATION = "Authorization"
    const val API_KEY = "X-Api-Key"
}
