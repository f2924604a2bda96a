/*
 * Keeps a clock that can be trusted over the device wall clock. It pins a network time (from NTP
 * or an HTTP Date header) and a server time (from backplane sync) to SystemClock.elapsedRealtime,
 * and reads the current time as that pinned time plus the elapsed time since. Samples from
 * SyncTask, fetchExternalTime, applyNetworkTime and setWindow go through storeSample into
 * applyTimes, which updates the fields under lock and, for permanent samples, saves a hashed
 * colon-separated record under "stime". initializeClock reloads that record and re-pins it after a
 * reboot. Background syncs run on a HandlerThread that exists only while the onResume/onPause
 * reference count is above zero, and syncTask allows one outstanding SyncTask at a time.
 */
package com.briridor.common.utility

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import app.backplane.BackplaneSync
import app.backplane.store.SecureStorage
import app.download.NtpClient
import app.session.SessionController
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class Network2(private val mContext: Context) : SessionController {

    /**
     * Set by start() so that a SyncTask which leaves the clock enabled releases the reference
     * start() took.
     */
    private var trustedStartup = false
    /**
     * Network time in ms, valid at the elapsedRealtime value held in networkElapsed; zero means no
     * network sample.
     */
    private var networkTime = 0L
    private var networkElapsed = 0L
    /**
     * Wall-clock time when the network sample was applied; isClockStale compares it with
     * System.currentTimeMillis to catch backward changes and 24-hour age.
     */
    private var systemTime = 0L
    /**
     * Server time in ms, pinned to serverElapsed the same way networkTime is pinned to
     * networkElapsed; used only when networkTime is zero.
     */
    private var serverTime = 0L
    private var serverElapsed = 0L
    /**
     * Despite its name, holds the wall-clock value passed as s2, which setWindow supplies as
     * System.currentTimeMillis at the server sample; it is saved as the sixth record field.
     */
    private var sysElapsed = 0L
    /**
     * elapsedRealtime when the current SyncTask was posted; isSyncStale uses it to drop a task
     * reference held longer than two minutes.
     */
    private var lastSyncElapsed = 0L
    private var handlerThread: HandlerThread? = null
    /**
     * Non-null only between the first onResume and the matching final onPause; scheduleSyncTask
     * does nothing while it is null.
     */
    private var handler: Handler? = null
    /**
     * Marks the clock untrusted; only a permanent sample in applyTimes clears it, and while set,
     * isClockStale is true and isEnabled is false.
     */
    private var clockDirty = false
    private var pendingTask: SyncTask? = null
    /**
     * Counts onResume calls not yet matched by onPause; the handler thread is created at 1 and
     * torn down at 0.
     */
    private val refCount = AtomicInteger(0)

    private val storage: SecureStorage by lazy {
        SecureStorage.factory.create(mContext)
    }

    /**
     * Starts true and is replaced by setMuted; SyncTask queries servers only while it is true.
     */
    private val connected = AtomicBoolean(true)

    /**
     * Guards the six time fields so readers never see a sample half-applied.
     */
    private val lock = Object()
    private val checkCount = AtomicInteger(0)

    /**
     * Last record loaded or saved, in the form s:n:r:sval:sref:e:hash; blank means no record has
     * been loaded yet.
     */
    private var storedTimeString = ""

    /**
     * Runs on storage commits while resumed. It ignores a new "stime" record unless the time moved
     * more than 3000 ms apart from its elapsed reference. Example: old n=1,000,000, r=10,000; new
     * n=1,010,000, r=15,000 gives drift |10,000−5,000| = 5,000, so the clock is forced to reload.
     */
    private val registryCallback: () -> Unit = callback@{
        if (storedTimeString.isBlank()) {
            initializeClock()
        }
        val parsed = storage.decrypt("stime")
        if (!parsed.isNullOrBlank() && parsed != storedTimeString) {
            val old = storedTimeString.split(":").toTypedArray()
            val values = parsed.split(":").toTypedArray()
            if (old.size == 7 && values.size == 7) {
                val lastNetworkTime = values[1].toLong()
                val lastServerElapsed = values[4].toLong()
                // how far the time and its reference moved apart between both records
                val drift = abs(abs(old[1].toLong() - values[1].toLong()) - abs(old[2].toLong() - values[2].toLong()))
                val serverDrift = abs(abs(old[3].toLong() - values[3].toLong()) - abs(old[4].toLong() - values[4].toLong()))
                // When the new record has a network time only the network drift counts; without
                // one, the server drift counts only if a server elapsed reference is present.
                if ((lastNetworkTime <= 0 || drift <= 3000) && (lastNetworkTime > 0 || lastServerElapsed <= 0 || serverDrift <= 3000)) {
                    return@callback
                }
            } else {
                Logger.info("cannot compare values on registry update")
            }
            Logger.info("Force reload. Comparison: $parsed  last: $storedTimeString")
            // copy() marks the clock dirty and posts an immediate sync; it runs off the caller's
            // thread.
            CoroutineScope(Dispatchers.IO).launch { copy() }
        }
    }

    /**
     * Holds the one SyncTask that may be outstanding; compareAndSet lets a task clear only its own
     * slot.
     */
    private val syncTask = AtomicReference<SyncTask?>(null)
    private val ntpClient = NtpClient()
    /**
     * Loads any saved record, then asks the worker to schedule a sync.
     */
    init {
        initializeClock()
        scheduleWorkerDefault()
    }

    /**
     * Restores the saved record without persisting it. It accepts 4, 6 or 7 fields with a matching
     * hash. After a reboot (elapsedRealtime below the stored reference) it moves the times forward
     * by the wall-clock gap and marks the clock dirty.
     */
    @Synchronized
    private fun initializeClock() {
        // Storage decryption is kept off the main thread, so the call re-enters on an IO
        // coroutine.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            CoroutineScope(Dispatchers.IO).launch { initializeClock() }
            return
        }
        if (storedTimeString.isNotBlank()) {
            Logger.info("Already initialized")
            return
        }
        val str = storage.decrypt("stime")
        if (str.isNullOrBlank()) {
            Logger.info("registry not available in clock init")
            return
        }
        storedTimeString = str
        if (TextUtils.isEmpty(storedTimeString)) {
            return
        }
        val values = storedTimeString.split(":").toTypedArray()
        if (values.size != 4 && values.size != 6 && values.size != 7) {
            Logger.warn("cannot set time insufficient values ${values.size}")
            return
        }
        try {
            // The hash covers everything before the last colon, so tampering with any field fails
            // the check.
            val signedStr = storedTimeString.substring(0, storedTimeString.lastIndexOf(":"))
            val expectedHash = hashOf(signedStr)
            if (expectedHash != values[values.size - 1]) {
                Logger.error("Invalid Signature - cannot trust")
                return
            }
            var lstore = values[0].toLong()
            var rstore = values[1].toLong()
            var sval = values[2].toLong()
            var sref = 0L
            var sys = 0L
            var now = 0L
            // Field order matches storeTimes: system, network, network elapsed, server, server
            // elapsed, system at server sample.
            if (values.size == 7) {
                sref = values[3].toLong()
                sys = values[4].toLong()
                now = values[5].toLong()
            } else if (values.size == 6) {
                sref = values[3].toLong()
                sys = values[4].toLong()
                now = lstore
            }
            var elapsed = SystemClock.elapsedRealtime()
            val systemNow = System.currentTimeMillis()
            // A wall clock behind the saved system time means it was set back, so nothing is
            // applied and the clock stays dirty.
            if (systemNow < lstore) {
                Logger.error("Invalid system time {system:$lstore,now:$systemNow}")
                if (systemNow < rstore) {
                    Logger.error("Invalid now time {network:$rstore,now:$systemNow}")
                }
                if (systemNow < sref) {
                    Logger.error("Invalid now time {server:$sref,now:$systemNow}")
                }
                clockDirty = true
                return
            }
            // Example: stored system 1,000,000, network 1,000,500, elapsed 50,000; after reboot
            // system 1,060,000 and elapsed 10,000 give network 1,060,500 pinned at 10,000.
            if (elapsed < sval) {
                Logger.info("Adjusting Time on Reboot.")
                clockDirty = true
                rstore += systemNow - lstore
                lstore = systemNow
                sval = elapsed
            }
            if (sref > 0 && elapsed < sys) {
                Logger.info("Adjusting Server Time on Reboot.")
                clockDirty = true
                sref += systemNow - now
                now = systemNow
            } else {
                // Without a reboot the saved server elapsed reference is reused; for a 4-field
                // record it is zero, as is the server time.
                elapsed = sys
            }
            applyTimes(lstore, rstore, sval, now, sref, elapsed, false)
        } catch (nfe: NumberFormatException) {
            Logger.error("cannot init time NumberFormatException:  $storedTimeString")
        }
    }

    /**
     * The shared SimpleDateFormat is only used inside this synchronized method; a null or
     * unparseable date yields 0.
     */
    @Synchronized
    private fun parseHttpDate(httpDate: String): Long {
        try {
            return httpDateFormat.parse(httpDate)?.time ?: 0L
        } catch (e: ParseException) {
            Logger.info("Invalid date parsed in heartbeat header: $httpDate : ${e.message}")
        }
        return 0
    }

    private fun scheduleWorkerDefault() {
        scheduleWorker(2L)
    }

    @Synchronized
    private fun scheduleWorker(delay: Long) {
        ClockWorker.scheduleSync(delay)
    }

    private fun scheduleSyncSoon() {
        scheduleSyncTask(1)
    }

    /**
     * Posts a SyncTask after offset seconds unless one is already pending. A reference older than
     * two minutes is dropped first so that a lost task cannot block syncing for good.
     */
    @Synchronized
    private fun scheduleSyncTask(offset: Long) {
        if (syncTask.get() != null && isSyncStale()) {
            Logger.info("time sync stale - reseting")
            syncTask.set(null)
        }
        if (syncTask.get() == null) {
            val handler = handler ?: return
            val task = SyncTask()
            // The compareAndSet keeps two callers from both posting a task.
            if (syncTask.compareAndSet(null, task)) {
                pendingTask = task
                handler.postDelayed(task, offset * 1000)
                lastSyncElapsed = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Tries NTP first, then an HTTP Date header, then backplane sync; only when all three fail
     * does it retry in 4 seconds.
     */
    private inner class SyncTask : Runnable {
        override fun run() {
            // A clock that is not stale needs no query, so a fresh sample leaves the task as a
            // no-op.
            if (connected.get() && isClockStale()) {
                if (ntpClient.queryServer("pool.ntp.org", DEFAULT_NTP_TIMEOUT_MS)) {
                    val system = System.currentTimeMillis()
                    val elapsed = SystemClock.elapsedRealtime()
                    val last = ntpClient.elapsedTime
                    // Projects the NTP result, valid at ntpClient.elapsedTime, to the current
                    // elapsedRealtime.
                    val internal = ntpClient.offsetTime + elapsed - last
                    val diff = system - internal
                    //  If the internal time is off by more than 10 minutes
                    //  indicate it in the log but accept the calculated
                    //  time at face value. This could indicate that the
                    //  system time and its connected NTP servers are
                    //  vastly different.
                    if (diff > 10L * 60L * 1000L) {
                        Logger.warn("system time is out by more than 10 min: ${diff / 60000}, system: ${
                            Date(system)
                        }, internal: ${Date(internal)}")
                    }
                    Logger.verbose("requestComplete s: $system n: $internal r: $last e: $elapsed diff sn: $diff diff er: ${elapsed - last} adjusted s: ${system - elapsed + last}")
                    // Readings are taken again here, so the stored sample matches the moment of
                    // storing.
                    storeNetworkSample(System.currentTimeMillis(),
                            ntpClient.offsetTime + SystemClock.elapsedRealtime() - ntpClient.elapsedTime,
                            ntpClient.elapsedTime)
                } else
                // try to fetch the time from an external server to keep the clock up to date.
                // blocking so if it fails we can immediately fall back to the backplane approach
                if (fetchExternalTime("https://www.google.com")) {
                    Logger.debug("Fetched clock time successfully from alternate time server")
                } else if (!BackplaneSync.syncClockWithServer(mContext, this@Network2)) {
                    Logger.warn("Could not update Network time reschedule to try in 4 seconds")
                    // on fail try again in 4 seconds
                    syncTask.compareAndSet(this, null)
                    scheduleSyncTask(4)
                }
                // Ends a start() that was waiting for a trusted clock by releasing its reference.
                if (trustedStartup && isEnabled) {
                    trustedStartup = false
                    onPause()
                }
            } else {
                Logger.warn("Not connected or sync not needed")
                // A worker is scheduled to check the connection again later.
                if (!connected.get()) {
                    Logger.info("Not connected scheduling connection check")
                    checkCount.set(0)
                    scheduleWorker(5L)
                }
            }
            // Frees the slot for the next sync unless a retry has already taken it.
            syncTask.compareAndSet(this, null)
        }
    }

    /**
     * Saves the sample with its hash as a 7-field record; the field order is the one
     * initializeClock and registryCallback read.
     */
    private fun storeTimes(s: Long, n: Long, r: Long, e: Long, sval: Long, sref: Long) {
        Logger.info("Storing s:$s n:$n r:$r svrs:$e svr:$sval sref::$sref ")
        val fval = "$s:$n:$r:$sval:$sref:$e"
        storedTimeString = "$fval:${hashOf(fval)}"
        storage.putPair("stime", storedTimeString)
    }

    private fun isSyncStale(): Boolean {
        return SystemClock.elapsedRealtime() - lastSyncElapsed > NETWORK_SYNC_THRESHOLD_MILISECONDS
    }

    private fun toSeconds(ms: Long): Long {
        return ms / 1000
    }

    /**
     * The result equals the server's date plus half the round trip plus the time since end.
     * Example: send 1,000, recv 1,400, sent 5,000, end 20,000, elapsed 20,100 give offset 3,800
     * and nTime 5,300.
     */
    fun applyNetworkTime(send: Long, recv: Long, end: Long, sent: Long) {
        val rtt = sent - send
        val rttb = sent - recv
        val latency = rtt + rttb
        val offset = (latency) / 2
        val elapsed = SystemClock.elapsedRealtime()
        val systemNow = System.currentTimeMillis()
        val nTime = recv + offset + elapsed - end
        storeNetworkSample(systemNow, nTime, end)
    }

    /**
     * True when the clock is dirty, has no network sample, has a sample more than 24 hours old, or
     * the wall or elapsed clock went backwards. A clock that has only server time is therefore
     * always stale.
     */
    fun isClockStale(): Boolean {
        var stale: Boolean
        synchronized(lock) {
            val systemNow = System.currentTimeMillis()
            val systemElapsedNow = SystemClock.elapsedRealtime()
            val lastSys = systemTime
            val lastSysElapsed = networkElapsed
            val last = networkTime
            stale = clockDirty || last == 0L || lastSys == 0L || lastSysElapsed == 0L || systemNow < lastSys || systemNow - lastSys > TWENTY_FOUR_HOURS ||
                    systemElapsedNow < lastSysElapsed || systemElapsedNow - lastSysElapsed > TWENTY_FOUR_HOURS
        }
        return stale
    }

    /**
     * Replaces only the network part and keeps the current server values.
     */
    fun storeNetworkSample(s: Long, n: Long, r: Long) {
        storeSample(s, n, r, sysElapsed, serverTime, serverElapsed)
    }

    /**
     * Replaces only the server part and keeps the current network values.
     */
    fun storeServerSample(s: Long, sval: Long, sref: Long) {
        storeSample(systemTime, networkTime, networkElapsed, s, sval, sref)
    }

    fun storeSample(s: Long, n: Long, r: Long, s2: Long, sval: Long, sref: Long) {
        applyTimes(s, n, r, s2, sval, sref, true)
    }

    /**
     * Only permanent samples clear clockDirty and are saved; saving runs on IO after the lock is
     * released.
     */
    private fun applyTimes(s: Long, n: Long, r: Long, s2: Long, sval: Long, sref: Long, permanent: Boolean) {
        synchronized(lock) {
            if (permanent) {
                clockDirty = false
            }
            networkElapsed = r
            networkTime = n
            systemTime = s
            serverTime = sval
            serverElapsed = sref
            sysElapsed = s2
        }
        if (permanent) {
            CoroutineScope(Dispatchers.IO).launch { storeTimes(s, n, r, s2, sval, sref) }
        }
    }

    /**
     * SHA-256 of the Base64 form, as hex without leading zeros; the missing-algorithm fallback "0"
     * never matches a real record.
     */
    private fun hashOf(raw: String): String {
        return try {
            val b64 = Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP)
            val sha = MessageDigest.getInstance("SHA-256")
            sha.reset()
            BigInteger(1, sha.digest(b64.toByteArray())).toString(16)
        } catch (e: NoSuchAlgorithmException) {
            Logger.error("Caught NoSuchAlgorithmException during ids validation")
            "0"
        }
    }

    /**
     * Called before use. It restarts a stuck sync, loads the saved record if either time is
     * missing, and then forces an immediate sync when both are missing or schedules the worker
     * when only network time is missing.
     */
    override fun snapshot(): Network2 {
        if (syncTask.get() != null && isSyncStale()) {
            Logger.info("time sync stale - reseting in reload")
            syncTask.set(null)
            scheduleSyncSoon()
        }

        if (networkTime <= 0L || serverTime <= 0L) {
            initializeClock()
            if (networkTime <= 0L && serverTime <= 0L) {
                Logger.info("reloadIfNeeded untrusted after init. Try to force immediate sync.")
                scheduleSyncTask(0)
            } else if (networkTime <= 0L) {
                checkCount.set(0)
                scheduleWorker(4L)
            }
        }
        return this
    }

    /**
     * Marks the clock dirty so that the next SyncTask treats it as stale, then posts that task
     * with no delay.
     */
    override fun copy(): Network2 {
        clockDirty = true
        Logger.debug("Forcing clock reload")
        scheduleSyncTask(0)
        return this
    }

    /**
     * Prefers network time, then server time, each advanced by the elapsed time since its
     * reference, and falls back to the device wall clock.
     */
    override val elapsedMillis: Long get() {
        synchronized(lock) {
            if (networkTime > 0) {
                val elapsed = SystemClock.elapsedRealtime()
                return networkTime + elapsed - networkElapsed
            } else if (serverTime > 0) {
                Logger.info("Using server time")
                val elapsed = SystemClock.elapsedRealtime()
                return serverTime + elapsed - serverElapsed
            }
        }
        Logger.info("Using System time")
        return System.currentTimeMillis()
    }

    /**
     * Same projection as applyNetworkTime with e as the server's timestamp; the result is stored
     * as the server sample pinned at r.
     */
    override fun setWindow(s: Long, n: Long, r: Long, e: Long) {
        val rtt = e - s
        val rttb = e - n
        val latency = rtt + rttb
        val offset = (latency) / 2
        val elapsed = SystemClock.elapsedRealtime()
        val systemNow = System.currentTimeMillis()
        val nTime = n + offset + elapsed - r
        storeServerSample(systemNow, nTime, r)
    }

    /**
     * Integer division truncates, so 1,999 ms reads as 1 second.
     */
    override val duration: Long get() {
        val elapsed = elapsedMillis
        return toSeconds(elapsed)
    }

    /**
     * The value is stored as given; when it is true and the clock is stale a sync is posted in one
     * second, otherwise the worker is scheduled.
     */
    override fun setMuted(muted: Boolean) {
        connected.set(muted)
        if (muted && isClockStale()) {
            scheduleSyncSoon()
        } else {
            scheduleWorker(5L)
        }
    }

    /**
     * Trusted only with at least one time and no dirty flag. Reading it also schedules the worker
     * whenever network time is missing, even when server time makes it true.
     */
    override val isEnabled: Boolean
        get() {
            var ok = true
            if ((networkTime <= 0L && serverTime <= 0L) || clockDirty) {
                ok = false
            }
            if (!ok) {
                Logger.warn("Untrusted: network: $networkTime server: $serverTime force: $clockDirty")
            }
            if (networkTime <= 0L) {
                scheduleWorker(5L)
            }
            return ok
        }

    @Synchronized
    override fun onPause() {
        Logger.info("Pausing clock")
        val count = refCount.decrementAndGet()
        // A negative count is reset to zero, but the teardown below is skipped on that call
        // because count stays negative.
        if (count < 0) {
            Logger.error("Clock reference count out of sync at value $count")
            refCount.compareAndSet(count, 0)
        }
        // Pending sync tasks are removed before the thread quits, so none runs after the last
        // pause.
        if (count == 0) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
            handlerThread!!.quit()
            storage.runOnClear(registryCallback)
        }
    }

    @Synchronized
    override fun onResume() {
        Logger.info("Resuming clock")
        // Only the first reference creates the thread and handler and hooks registryCallback to
        // storage commits.
        if (refCount.incrementAndGet() == 1) {
            handlerThread = HandlerThread("VirtuosoClockUpdates").apply {
                try {
                    start()
                } catch (e: IllegalStateException) {
                    Logger.warn("Failed to start message handler in clock. Background retries will not occur")
                }
                handler = Handler(this.looper)
            }
            scheduleWorkerDefault()
            storage.runOnCommit(registryCallback)
        }
    }

    /**
     * Takes a reference so that syncs can run; if the clock is already enabled, the reference is
     * released at once, otherwise SyncTask releases it after a sync.
     */
    @Synchronized
    override fun start() {
        Logger.info("Trusted Clock Startup")
        trustedStartup = true
        onResume()
        if (isEnabled) {
            trustedStartup = false
            onPause()
        }
    }

    /**
     * Re-pins the system fields to the current wall clock after a time change and marks the clock
     * dirty, without saving, until a new permanent sample arrives.
     */
    override fun stop() {
        Logger.info("timeChanged")
        synchronized(lock) {
            if (networkTime > 0 || serverTime > 0) {
                Logger.info("timeChanged - storing new system time")
                clockDirty = true
                applyTimes(
                    System.currentTimeMillis(), networkTime, networkElapsed,
                    System.currentTimeMillis(), serverTime, serverElapsed, false
                )
            }
        }
    }

    /**
     * Attempt to fetch network time from an external source. This is used as a backup
     * mechanism to acquire an accurate clock if we cannot get an accurate time from standard NTP servers.
     * @param uri URL of an external time server
     * @return True if clock adjusted from external server.
     */
    fun  fetchExternalTime(uri: String?) : Boolean {
        var response: Response? = null
        var send = 0L
        var recv = 0L
        var end = 0L
        try {
            // Both timeouts are 20 seconds, so a failing request can block the calling SyncTask
            // for up to that long.
            val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SdkSettings.getSslSocketFactory()!!, SdkSettings.getTrustManager()!!)
            SdkSettings.configureBuilder(clientBuilder)
            val client = SdkSettings.asBuilder(clientBuilder).build()

            val request = Request.Builder()
                .url(uri.toString())
                .head()
                .build()

            // send is wall time before the call, and recv adds the elapsed duration of the call to
            // it, so both use one wall-clock base.
            send = System.currentTimeMillis()
            val sync = SystemClock.elapsedRealtime()
            response = client.newCall(request).execute()
            end = SystemClock.elapsedRealtime()
            recv = end - sync + send
            val res = response!!.code
            // A non-200 status is only logged; its Date header is still used if present.
            if (res != 200){
                Logger.warn("Alternative time FAILURE: $res")
            }
        } catch (e: Exception) {
            Logger.info("Could not complete external server time request: ${e.message}")
        }
        // response stays null when the request threw, and the method then returns false.
        response?.let {
            it.header("date")?.let { dateStr ->
                val dateMs = parseHttpDate(dateStr)
                // parseHttpDate returns 0 for a missing or unparseable date, which falls through
                // to closing the response.
                if (dateMs > 0) {
                    Logger.info("Updating virtuoso clock from external server time")
                    // update network time from the date header of the response.
                    applyNetworkTime(send, recv, end, dateMs)
                    it.close()
                    return true
                }
            }
            // On success the response is closed before returning.
            if (it.body != null) {
                it.body?.close()
                it.close()
            }
        }
        return false
    }


    /**
     * Constants shared by all instances.
     */
    companion object {
        // timeout of an NTP query in milliseconds
        internal const val DEFAULT_NTP_TIMEOUT_MS = 30000
        /**
         * 24 hours in milliseconds: the most time allowed since a network sample before
         * isClockStale reports stale.
         */
        private const val TWENTY_FOUR_HOURS = 86400000L
        /**
         * Two minutes: after this, a pending sync reference counts as stale and is dropped.
         */
        private const val NETWORK_SYNC_THRESHOLD_MILISECONDS = 2L * 60L * 1000L
        // formatter must be locale specific
        private val httpDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
    }
}
