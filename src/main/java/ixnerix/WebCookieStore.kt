/*
 * Counts sends in a fair-locked buffer and builds a cookie string from an environment state,
 * setting it through CookieManager on the main thread. recordAndSend bumps the null key's count
 * before encoding, and drainCounts hands off and clears all counts in one locked step. When there
 * is no value or no CookieManager, the optional callback gets false instead of a post.
 */
package ixnerix

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.appcompat.app.a0_2
import app.device.HeapSettings
import heapinfo.addMillis
import heapinfo.appendEnvironment
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WebCookieStore {
    companion object CookieHelper {
        /**
         * Created on first use and bound to the main looper, so queued cookie writes run on the UI
         * thread.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private fun cookieName(envId: String) = "_hp2_wv_id.$envId"

        fun cookieDomain(settings: HeapSettings): String {
            // Always throws.
            throw NullPointerException()
        }

        /**
         * Returns null, so nothing is posted, when E() is false or when z() is below
         * lastAppVisit's epoch millis.
         */
        fun encodeState(settings: HeapSettings, environment: EnvironmentState, lastAppVisit: Date): String? {
            if (!environment.E()) {
                return null
            }

            if (environment.z() < lastAppVisit.time) {
                return null
            }

            // one year after the last visit
            val expirationDate = lastAppVisit.addMillis(31536000000L)

            // The expiry is 365 × 86,400,000 = 31,536,000,000 ms after lastAppVisit; the lambda
            // appends the environment fields after the name and equals sign.
            return buildCookie(settings, environment.envId, expirationDate) {
                it.appendEnvironment(environment)
            }
        }

        fun storeState(
            settings: HeapSettings,
            environment: EnvironmentState,
            lastAppVisit: Date,
            callback: ValueCallback<Boolean>?
        ) {
            // A null encoding still reaches postCookie, which turns it into a false callback.
            val value = encodeState(settings, environment, lastAppVisit)
            postCookie(value, settings, callback)
        }

        private fun buildCookie(
            settings: HeapSettings,
            envId: String,
            expirationDate: Date,
            body: (StringBuilder) -> StringBuilder
        ): String {
            return buildString {
                append("${cookieName(envId!!)}=")
                body(this)

                append("; Domain=")

                // Always throws before the cookie is complete.
                throw NullPointerException()
            }
        }

        private fun postCookie(value: String?, settings: HeapSettings, callback: ValueCallback<Boolean>?) {
            val cookieManager = CookieManager.getInstance()
            if (value != null && cookieManager != null) {
                val domain = cookieDomain(settings)
                handler().post {
                    setCookieOnMain(cookieManager, domain, value, callback)
                }
            } else {
                callback?.onReceiveValue(false)
            }
        }

        private fun handler(): Handler = mainHandler!!

        private fun setCookieOnMain(
            cookieManager: CookieManager,
            domain: String,
            value: String,
            callback: ValueCallback<Boolean>?
        ) {
            cookieManager.setCookie(domain, value, callback)
        }
    }

    /**
     * Fair lock: waiting threads acquire it in arrival order.
     */
    private val lock = ReentrantLock(true)
    private val buffer = linkedMapOf<String?, Int>()

    private fun <T> runLocked(action: () -> T): T {
        lock.withLock {
            return action()
        }
    }

    /**
     * Returns a copy, so callers iterate without holding the lock.
     */
    fun current(): Set<String?> = runLocked { buffer.keys.toSet() }

    fun drainCounts(): Map<String?, Int> = runLocked {
        // Copying and clearing under one lock hold means a concurrent increment lands in this
        // snapshot or the next, never in neither.
        val drained = buffer.toMap()
        buffer.clear()
        drained
    }

    fun recordAndSend(
        settings: HeapSettings,
        envState: EnvironmentState?,
        lastAppVisit: Date,
        callback: ValueCallback<Boolean>? = null
    ) {
        // Counted before sending and even when envState is null; two calls on an empty buffer
        // leave buffer[null] at 2.
        runLocked { buffer[null] = (buffer[null] ?: 0) + 1 }
        if (envState != null) {
            storeState(settings, envState, lastAppVisit, callback)
        } else {
            callback?.onReceiveValue(false)
        }
    }

    fun sendForAll(
        envState: EnvironmentState,
        lastAppVisit: Date,
        callback: ValueCallback<Boolean>? = null
    ) {
        val stored = current()
        // Each callback decrements expected and ANDs its result; the one that reaches 0 reports
        // the combined flag, and an empty set reports nothing.
        var expected = stored.size
        var allSucceded = true
        stored.forEach { key ->
            a0_2.a(key)
            // No settings are kept for a buffered key, so this call fails.
            storeState(null!!, envState, lastAppVisit) {
                allSucceded = allSucceded && it
                expected--
                if (expected == 0) {
                    callback?.onReceiveValue(allSucceded)
                }
            }
        }
    }
}
