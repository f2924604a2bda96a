/*
 * Stands in for a download engine: the status is always IDLE, throughputs are zero, and pause,
 * resume and unbind do nothing. isEnabled decides the bind result and whether observers hear of a
 * connection.
 */
package com.privoza.delta.offlinevideo

/**
 * This class is used when offline downloads are disabled, and no need to specifically create a "no-op" type
 * implementation.
 */
class EmptyEngineService(val isEnabled: Boolean = false) : EngineService {
    override val status: EngineStatus
        get() = EngineStatus.IDLE

    override val isBound: Boolean
        get() = isEnabled

    override fun getCurrentThroughput(): Double {
        return 0.0
    }

    override fun getOverallThroughput(): Double {
        return 0.0
    }

    override fun getWindowedThroughput(): Double {
        return 0.0
    }

    override fun bindService(): Boolean {
        return isEnabled
    }

    override fun unbindService() {
    }

    override fun addServiceConnectionObserver(serviceConnectionObserver: ServiceConnectionObserver) {
        // When enabled, connected() runs synchronously inside this call. The observer is never
        // stored, so a disabled one gets no callback.
        if (isEnabled) {
            serviceConnectionObserver.connected()
        }
    }

    override fun removeServiceConnectionObserver(serviceConnectionObserver: ServiceConnectionObserver) {
    }

    override fun resumeDownloads() {
    }

    override fun pauseDownloads() {
    }
}
