/*
 * Adapts an IService to the DownloadManager interface by turning its integer status codes into
 * ManagerStatus and its ServiceException into OfflineException. Registered listeners are held as
 * weak references and are told about connect and disconnect through one connection observer, which
 * is installed at construction. Pause or resume requested while unbound is deferred: a one-shot
 * listener is registered, bind is called, and the action runs on the next connect.
 */
package app.offlinevideo.adapter

import app.download.model.DownloadListener
import app.download.model.DownloadManager
import app.download.model.ManagerStatus
import app.download.model.OfflineException
import com.briridor.virtuososdk.client.IService
import com.briridor.virtuososdk.client.ServiceException
import java.lang.ref.WeakReference

class BriridorDownloadService(briridorService: IService) : DownloadManager {

    private val service: IService = briridorService

    /**
     * Weak references let outside listeners be collected without removing themselves; cleared
     * entries are skipped when notifying but never pruned.
     */
    private var serviceObserversRef = mutableListOf<WeakReference<DownloadListener>>()

    /**
     * Deferred pause and resume listeners are also held strongly here until they remove themselves.
     */
    private val pendingListeners = mutableListOf<DownloadListener>()

    /**
     * The strong hold comes first, because the anonymous listener is referenced nowhere else and
     * could otherwise be collected before onStarted fires.
     */
    private fun addPendingListener(listener: DownloadListener) {
        pendingListeners.add(listener)
        addListener(listener)
    }

    private val connectionObserver: IService.IConnectionObserver = object : IService.IConnectionObserver {

        override fun connected() {
            // iterate over a copy: listeners may remove themselves while being notified
            serviceObserversRef.toList().forEach {
                it.get()?.onStarted()
            }
        }

        override fun disconnected() {
            serviceObserversRef.toList().forEach {
                it.get()?.onStopped()
            }
        }
    }

    init {
        briridorService.setConnectionObserver(connectionObserver)
    }

    /**
     * Returns the result of bind, so asking whether the service is active also attempts a bind.
     */
    override fun isActive(): Boolean = service.bind()

    override fun addListener(serviceConnectionObserver: DownloadListener) {
        // Compares each referent with ==, so adding the same listener twice leaves one entry and
        // one notification.
        if (serviceObserversRef.find { it.get() == serviceConnectionObserver } == null) {
            serviceObserversRef.add(WeakReference(serviceConnectionObserver))
        }
    }

    override fun removeListener(serviceConnectionObserver: DownloadListener) {
        // Releasing the strong hold lets a deferred listener be collected once it removes itself.
        pendingListeners.remove(serviceConnectionObserver)
        val it = serviceObserversRef.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next.get() == serviceConnectionObserver) {
                it.remove()
                // Stopping at the first match is enough, because addListener keeps entries unique.
                break
            }
        }
    }

    override fun connect() {
        service.bind()
    }

    @Throws(OfflineException::class)
    override fun getStatus(): ManagerStatus {
            try {
                // Codes 0 to 6 map in order, and any other code, such as 9, gives UNKNOWN; when
                // unbound it throws instead of binding.
                return if (service.isBound()) when (service.status) {
                    0 -> ManagerStatus.DOWNLOADING
                    1 -> ManagerStatus.IDLE
                    2 -> ManagerStatus.PAUSED
                    3 -> ManagerStatus.DISABLED
                    4 -> ManagerStatus.BLOCKED
                    5 -> ManagerStatus.ERROR
                    6 -> ManagerStatus.AUTH_FAILURE
                    else -> ManagerStatus.UNKNOWN
                } else throw OfflineException("services unavailable")
            } catch (e: ServiceException) {
                throw OfflineException(e)
            }
        }

    override fun isBound(): Boolean = service.isBound()

    @Throws(OfflineException::class)
    override fun pauseDownloads() {
        try {
            if (service.isBound()) {
                service.pauseDownloads()
            } else {
                // On connect this pauses and then removes itself; on disconnect it removes itself
                // without pausing, which drops the request.
                this.addPendingListener(object : DownloadListener {
                    override fun onStarted() {
                        service.pauseDownloads()
                        this@BriridorDownloadService.removeListener(this)
                    }

                    override fun onStopped() {
                        this@BriridorDownloadService.removeListener(this)
                    }

                })
                // Registration happens before bind, so a connected notification raised by binding
                // already finds the listener.
                service.bind()
            }
        } catch (e: ServiceException) {
            throw OfflineException(e)
        }
    }

    @Throws(OfflineException::class)
    override fun resumeDownloads() {
        try {
            if (service.isBound()) {
                service.resumeDownloads()
            } else {
                // Mirrors the deferred pause, but resumes on connect.
                this.addPendingListener(object : DownloadListener {
                    override fun onStarted() {
                        service.resumeDownloads()
                        this@BriridorDownloadService.removeListener(this)
                    }

                    override fun onStopped() {
                        this@BriridorDownloadService.removeListener(this)
                    }

                })
                service.bind()
            }
        } catch (e: ServiceException) {
            throw OfflineException(e)
        }
    }
}
