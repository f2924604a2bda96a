/*
 * DownloadManager that does no work. The bound flag alone decides isActive, isBound and whether a
 * newly added listener gets onStarted at once, and getStatus is always IDLE.
 */
package app.download.model

class NoOpDownloadService(private val bound: Boolean) : DownloadManager {
    override fun connect() {}
    override fun pauseDownloads() {}
    override fun resumeDownloads() {}
    override fun addListener(serviceConnectionObserver: DownloadListener) {
        if (bound) {
            serviceConnectionObserver.onStarted()
        }
    }
    override fun removeListener(serviceConnectionObserver: DownloadListener) {}
    override fun isActive(): Boolean {
        return bound
    }

    override fun getStatus(): ManagerStatus {
        return ManagerStatus.IDLE
    }

    override fun isBound(): Boolean {
        return bound
    }
}
