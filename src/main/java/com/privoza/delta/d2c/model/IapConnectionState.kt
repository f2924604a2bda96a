package com.privoza.delta.d2c.model

/**
 * [IapConnectionState.START_CONNECTION] for initial billing connection
 * [IapConnectionState.END_CONNECTION] End connection after all payment related processing is done.
 */
enum class IapConnectionState {
    /**
     * Used to start the billing connection before payment work.
     */
    START_CONNECTION,
    END_CONNECTION
}
