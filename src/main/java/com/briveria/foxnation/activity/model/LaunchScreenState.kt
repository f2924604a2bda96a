/*
 * Defines the launch screen's states; the only one shown is a connection failure carrying its
 * response.
 */
package com.briveria.foxnation.activity.model

import app.billing2.ConnectionFailedResponse

sealed class LaunchScreenState {
    data class Connectionfailed(val connectionFailedResponse: ConnectionFailedResponse) :
        LaunchScreenState()
}
