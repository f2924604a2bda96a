/*
 * Format template for base URLs: the environment prefix first, then the host name.
 */
@file:JvmName("VenuBaseUrlKt")

package com.valroto.android.velsavio.profile.api.client

const val BASE_VENU_HOST = "https://%s%s.streaming.example"
