/*
 * Immutable auth configuration holding two string-keyed maps of AuthNetwork entries, a requestor
 * id, two sign-in success addresses, and TorleRio and TempPreflightDegradation settings.
 */
package com.privoza.delta.acdcauth.data

import com.privoza.delta.configuration.models.TempPreflightDegradation
import com.privoza.delta.configuration.models.torlerio.TorleRio

data class AcdcAuth(
    val networks: Map<String, AuthNetwork>,
    val premiumNetwork: Map<String, AuthNetwork>,
    val requestorId: String,
    val torleRio: TorleRio,
    val mvpdSignInSuccessUrl: String,
    val ctSignInSuccessUri: String,
    val tempPreflightDegradation: TempPreflightDegradation
)
