/*
 * Exposes build settings as typed properties: version, mock and debug switches, a web client ID,
 * and an optional Iap launch Intent.
 */
package com.privoza.delta.common

import android.content.Intent

/**
 * Provides typed representation of BuildConfig fields
 */
interface BuildConfigProvider {

    val configVersion: String
    val isMock: Boolean
    val isDebuggable: Boolean
    val isMoshiEnabled: Boolean
    val googleServicesOAuthDefaultWebClientId: String
    val newRelicEnabled: Boolean
    val intentToLaunchIapFlow: Intent?

}
