package com.briveria.foxnation.activity.model

import com.privoza.delta.d2c.onboarding.plans.model.ConnectionFailedResponse

/**
 * Sealed, so a when over it must handle every state.
 */
sealed class LaunchScreenState {
    data class Connectionfailed(val connectionFailedResponse: ConnectionFailedResponse) :
        LaunchScreenState()
}
