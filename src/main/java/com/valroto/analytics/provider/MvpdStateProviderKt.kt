/*
 * These are the shared string values that MvpdStateProvider returns for the MVPD name and the
 * authentication state.
 */
@file:JvmName("MvpdStateProviderKt")

package com.valroto.analytics.provider

internal const val DEFAULT_NO_MVPD_DISPLAY_NAME = "no mvpd"
internal const val MVPD_STATE_AUTHENTICATED = "authenticated"
internal const val MVPD_STATE_UNAUTHENTICATED = "not authenticated"
