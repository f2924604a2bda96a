/*
 * Runs periodic uploads of tracked data on a dedicated background HandlerThread once
 * startUploading supplies the uploader, data store and session manager. Each pass of
 * uploadRunnable checks the network and the current SdkState, calls Uploader.upload, and reposts
 * itself: after minIntervalMillis on success, or four times that after a failed upload. An
 * instance is single-use, so it is started once and stopped once, and a start after stop throws.
 * Factory hands out one lazily created coordinator.
 */
package app.heap.upload

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import app.logging4.Logger2 as HeapLogger
import core.session.SessionManager
import heap.FaultInjector
import heap.HeapErrorHandler
import heap.HeapException
import heap.state.SdkState
import upload.LooperQuitter
import upload.NetworkChecker
import uploader.TrackDataStore
import uploader.UploadController
import uploader.Uploader
import java.util.concurrent.atomic.AtomicBoolean

internal class UploadCoordinator(
    context: Context,
    val minIntervalMillis: Long
) : UploadController {
    /**
     * Backoff delay after a failed upload; for example, a minIntervalMillis of 15000 gives 60000.
     */
    val maxIntervalMillis = minIntervalMillis * 4

    private var lastUploadTimeMillis: Long = 0

    /**
     * running decides whether each pass uploads and reschedules, while stopped makes stopping
     * permanent so the handler thread is never started a second time.
     */
    private val running = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var envId: String
    private lateinit var dataUploaderService: Uploader
    private lateinit var dataStoreUploaderOperations: TrackDataStore
    private lateinit var stateManager: SessionManager

    private val networkChecker = NetworkChecker(context)
    private lateinit var handler: Handler

    private val handlerThread: HandlerThread = HandlerThread(
            "heap-net-handler", Process.THREAD_PRIORITY_BACKGROUND)

    private val uploadRunnable: Runnable = object : Runnable {
        private fun doUpload() {
            FaultInjector.injectFault(FaultInjector.FaultType.HANDLER_FAULT)
            // A pass already dispatched when stop() ran still reaches this point, and this check
            // ends it without uploading.
            if (!running.get()) {
                return
            }

            val errorHandler = HeapErrorHandler
            // Shutdown is checked both before and after the upload, so a shutdown that begins
            // during the upload also stops the loop instead of rescheduling it.
            if (errorHandler.isShuttingDown) {
                stop()
                return
            }

            var uploadSuccessful = false
            // With no internet or an empty state, no upload is attempted and the delay stays at
            // minIntervalMillis; only an upload that returns false uses maxIntervalMillis.
            var nextDelay = minIntervalMillis

            if (networkChecker.hasInternet) {
                val state = stateManager.getCurrentState()
                if (state != SdkState.empty()) {
                    uploadSuccessful = dataUploaderService.upload(
                            dataStoreUploaderOperations,
                            state.environment
                    )
                    nextDelay = if (uploadSuccessful) minIntervalMillis else maxIntervalMillis
                } else {
                    HeapLogger.debug("Current environment state is empty. Uploader is pushing back to max upload interval.")
                }
            } else {
                HeapLogger.info("No active network connection found. Heap will try again later.")
            }

            onUploadResult(uploadSuccessful)

            if (errorHandler.isShuttingDown) {
                stop()
                return
            }

            // Checked again because stop() may run on another thread during the upload; once
            // running is false, the runnable is not reposted and the loop ends.
            if (running.get()) {
                lastUploadTimeMillis = System.currentTimeMillis()
                handler.postDelayed(this, nextDelay)
            }
        }

        override fun run() {
            try {
                doUpload()
            } catch (ignored: ThreadDeath) {
                throw ignored
            } catch (t: Throwable) {
                HeapErrorHandler.shutDown(t)
            }
        }
    }

    override fun startUploading(
            envId: String,
            dataUploaderService: Uploader,
            dataStoreUploaderOperations: TrackDataStore,
            stateManager: SessionManager
    ): Boolean {
        // Dependencies are assigned before running is set and the thread starts, so the first
        // pass, delayed by minIntervalMillis, sees them initialized; a second call while running
        // returns false and keeps the first dependencies.
        if (stopped.get()) {
            throw HeapException("Upload coordinator cannot be used after being stopped.")
        } else if (!running.get()) {
            this.envId = envId
            this.dataUploaderService = dataUploaderService
            this.dataStoreUploaderOperations = dataStoreUploaderOperations
            this.stateManager = stateManager
            this.running.set(true)
            handlerThread.start()
            handler = Handler(handlerThread.looper)
            handler.postDelayed(uploadRunnable, minIntervalMillis)
            return true
        }
        HeapLogger.debug("Upload coordinator is already running. Call to startUploading will be ignored.")
        return false
    }

    fun stop() {
        // getAndSet makes stop one-shot, so a second call, or stop on a coordinator that is not
        // running, throws HeapException; removing callbacks drops the pending pass, and quitting
        // the looper ends the handler thread.
        if (stopped.getAndSet(true)) {
            throw HeapException("Upload coordinator cannot be used after being stopped.")
        } else if (!running.getAndSet(false)) {
            throw HeapException("Uploader cannot be stopped if it's not running.")
        }
        handler.removeCallbacks(uploadRunnable)
        val looper = handler.looper
        LooperQuitter.quit(looper)
    }

    internal class Factory(context: Context, minIntervalMillis: Long) :
            UploadController.Factory {

        /**
         * Kotlin's default lazy is synchronized, so every getUploadCoordinator call on this
         * factory returns the same coordinator, created on first use.
         */
        private val coordinatorLazy = lazy {
            UploadCoordinator(context, minIntervalMillis)
        }
        private val lazyCoordinator: UploadCoordinator
            get() = coordinatorLazy.value

        override fun getUploadCoordinator(): UploadController = lazyCoordinator
    }

    private fun onUploadResult(uploaded: Boolean) {
        // Called after each upload attempt; currently does nothing.
    }
}
