package com.privoza.delta.onboarding.redesign

/**
 * Request code used to match results from the network connection error dialog.
 */
private const val NETWORK_CONNECTION_ERROR_REQUEST_CODE = 400
