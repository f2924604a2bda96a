package com.privoza.delta.offlinevideo

/**
 * Communicates when the Briridor's VSS service has connected / disconnected.
 */
interface ServiceConnectionObserver {
    /**
     * connected and disconnected have no default bodies, so implementers must provide both.
     */
    fun connected()
    fun disconnected()
}
