/*
 * Adapts an IService client to the EngineService interface, mapping its integer status codes to
 * EngineStatus and rethrowing ServiceException from status, download control and throughput calls
 * as OfflineVideoException. A single internal connection observer, set at construction, forwards
 * connect and disconnect events to a list of weakly held ServiceConnectionObservers. Pausing or
 * resuming while unbound queues a one-shot observer and calls bind(); that observer performs the
 * request on connect and removes itself on either event.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.offlinevideo.EngineService
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.OfflineVideoException
import com.privoza.delta.offlinevideo.ServiceConnectionObserver
import com.briridor.virtuososdk.client.IService
import com.briridor.virtuososdk.client.ServiceException
import java.lang.ref.WeakReference

class BriridorEngineService(private val briridorService: IService) : EngineService {

    /**
     * Weak references mean registering does not keep an observer alive; entries whose observer has
     * been collected yield null from get() and are skipped when events are dispatched.
     */
    private var serviceConnectionObservers = mutableListOf<WeakReference<ServiceConnectionObserver>>()

    /** Strong references to the deferred one-shot observers below until they are removed. */
    private val pendingObservers = mutableSetOf<ServiceConnectionObserver>()

    /**
     * This is the only observer handed to the service, so every event reaches registered observers
     * through it.
     */
    private val internalServiceConnectionObserver = object : IService.IConnectionObserver {

        override fun connected() {
            // Observers may remove themselves while this loop runs (the one-shot observers below do
            // so from connected()), so it runs over a copy.
            serviceConnectionObservers.toList().forEach { weakRef ->
                weakRef.get()?.connected()
            }
        }

        override fun disconnected() {
            serviceConnectionObservers.toList().forEach { weakRef ->
                weakRef.get()?.disconnected()
            }
        }
    }

    init {
        briridorService.setConnectionObserver(internalServiceConnectionObserver)
    }

    /**
     * The strong reference is dropped first so a deferred observer can be collected even if its
     * weak entry is already gone.
     */
    override fun removeServiceConnectionObserver(serviceConnectionObserver: ServiceConnectionObserver) {
        pendingObservers.remove(serviceConnectionObserver)
        with(serviceConnectionObservers.iterator()) {
            forEach {
                if (it.get() == serviceConnectionObserver) {
                    remove()
                    // Returning after the first match is enough because
                    // addServiceConnectionObserver never stores the same observer twice.
                    return
                }
            }
        }
    }

    /**
     * Observers are compared with ==, so adding an observer equal to a live registered one leaves
     * the list unchanged.
     */
    override fun addServiceConnectionObserver(serviceConnectionObserver: ServiceConnectionObserver) {
        val iterator = serviceConnectionObservers.iterator()
        val foundRef = iterator.asSequence().find { it.get() == serviceConnectionObserver }
        if (foundRef == null) {
            serviceConnectionObservers.add(WeakReference(serviceConnectionObserver))
        }
    }

    /**
     * Status does not bind on demand; when unbound it throws instead. For example a raw status of
     * 3 maps to DISABLED, and any code outside 0 to 6 maps to UNKNOWN.
     */
    override val status: EngineStatus get() =
        try {
            if (briridorService.isBound) briridorService.status.let {
                when (it) {
                    0 -> EngineStatus.DOWNLOADING
                    1 -> EngineStatus.IDLE
                    2 -> EngineStatus.PAUSED
                    3 -> EngineStatus.DISABLED
                    4 -> EngineStatus.BLOCKED
                    5 -> EngineStatus.ERROR
                    6 -> EngineStatus.AUTH_FAILURE
                    else -> EngineStatus.UNKNOWN
                }
            } else {
                throw OfflineVideoException("services unavailable")
            }
        } catch (e: ServiceException) {
            throw OfflineVideoException(e)
        }

    override fun pauseDownloads() {
        try {
            if (briridorService.isBound) {
                briridorService.pauseDownloads()
            } else {
                // The observer is registered before bind() is called, so it is already in the list
                // when the connect event arrives.
                addServiceConnectionObserver(object : ServiceConnectionObserver {

                    override fun connected() {
                        briridorService.pauseDownloads()
                        // Removing itself from inside connected() changes the list during
                        // dispatch, which is why the dispatch loops iterate over a copy.
                        removeServiceConnectionObserver(this)
                    }

                    override fun disconnected() {
                        // On disconnect the deferred pause is dropped without being performed.
                        removeServiceConnectionObserver(this)
                    }
                }.also { pendingObservers.add(it) })
                briridorService.bind()
            }
        } catch (e: ServiceException) {
            throw OfflineVideoException(e)
        }
    }

    override fun resumeDownloads() {
        try {
            if (briridorService.isBound) {
                briridorService.resumeDownloads()
            } else {
                // Same deferral as pauseDownloads, running resumeDownloads once on the next
                // connect.
                addServiceConnectionObserver(object : ServiceConnectionObserver {

                    override fun connected() {
                        briridorService.resumeDownloads()
                        removeServiceConnectionObserver(this)
                    }

                    override fun disconnected() {
                        removeServiceConnectionObserver(this)
                    }
                }.also { pendingObservers.add(it) })
                briridorService.bind()
            }
        } catch (e: ServiceException) {
            throw OfflineVideoException(e)
        }
    }

    /**
     * The throughput getters read the service without checking isBound, unlike status; only
     * ServiceException is translated.
     */
    override fun getOverallThroughput(): Double =
        try {
            briridorService.overallThroughput
        } catch (e: ServiceException) {
            throw OfflineVideoException(e)
        }

    override fun getWindowedThroughput(): Double =
        try {
            briridorService.windowedThroughput
        } catch (e: ServiceException) {
            throw OfflineVideoException(e)
        }

    override fun getCurrentThroughput(): Double =
        try {
            briridorService.currentThroughput
        } catch (e: ServiceException) {
            throw OfflineVideoException(e)
        }

    /**
     * Binding, unbinding and isBound pass straight through, with no translation of
     * ServiceException.
     */
    override fun bindService(): Boolean {
        return briridorService.bind()
    }

    override fun unbindService() {
        briridorService.unbind()
    }

    override val isBound: Boolean get() {
        return briridorService.isBound
    }
}
