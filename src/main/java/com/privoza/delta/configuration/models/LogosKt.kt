/*
 * Private key names that match the JSON fields LogosDeserializer reads for each logo role and the
 * exemption list.
 */
@file:JvmName("LogosKt")

package com.privoza.delta.configuration.models

private const val AFFILIATE = "affiliate"

private const val AFFILIATE_STACKED = "affiliateStacked"

private const val APP = "app"

private const val NETWORK = "network"

private const val PLAYER_CURTAIN_RISER = "playerCurtainRiser"

private const val NETWORK_LOGO_WHITELIST = "hideNetworkLogosExcept"
