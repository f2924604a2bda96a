package com.privoza.delta.offlinevideo

/**
 * Interface definition for accessing the HLS download engine service.
 */
interface EngineService {

    /**
     * Get the current status of the download engine service.
     *
     * @return EngineStatus
     */
    @get:Throws(OfflineVideoException::class)
    val status: EngineStatus

    /**
     * Get the most recently calculated throughput for the service.
     *
     * @return Double
     */
    @Throws(OfflineVideoException::class)
    fun getCurrentThroughput(): Double

    /**
     * Get the overall/average throughput for the service.
     *
     * @return Double
     */
    @Throws(OfflineVideoException::class)
    fun getOverallThroughput(): Double

    /**
     * Get the windowed throughput for the service.
     *
     * @return Double
     */
    @Throws(OfflineVideoException::class)
    fun getWindowedThroughput(): Double

    /**
     * Has the service been bound.
     */
    val isBound: Boolean

    /**
     * Dynamically attempt to bind to the download engine service.
     * @return boolean true on successful bind, false on failure.
     */
    fun bindService(): Boolean

    /**
     * Dynamically attempt to unbind from the download engine service.
     */
    fun unbindService()

    /**
     * Add service connection observer.
     *
     * @param serviceConnectionObserver ServiceConnectionObserver for registering asynchronous bind observers.
     */
    fun addServiceConnectionObserver(serviceConnectionObserver: ServiceConnectionObserver)

    /**
     * Remove service connection observer.
     *
     * @param serviceConnectionObserver ServiceConnectionObserver for removing asynchronous bind observers.
     */
    fun removeServiceConnectionObserver(serviceConnectionObserver: ServiceConnectionObserver)

    /**
     * Resume all paused downloads.
     */
    @Throws(OfflineVideoException::class)
    fun resumeDownloads()

    /**
     * Pause all downloads.
     */
    @Throws(OfflineVideoException::class)
    fun pauseDownloads()
}
