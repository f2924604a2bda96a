/*
 * Listens on a fixed UDP port for discovery broadcasts, acknowledges well-formed ones by
 * broadcasting the message back with ":ack" appended, and turns them into DiscoveryData.
 * startDiscovery acquires a multicast lock and subscribes to observeMessages. On the io scheduler,
 * that stream repeatedly binds a fresh socket, blocks for one packet and emits the parsed result.
 * Each emitted item with a regcode and session id is checked through profileInteractor, and only
 * Success results reach subscribers of getMessages. stopDiscovery disposes both subscriptions, and
 * disposal runs closeSocket, which stops the blocked receive under the same lock receiveDiscovery
 * uses to publish its socket.
 */
package discovery

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.profile.ProfileAccountInteractor
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.Network2
import logging.Logger2
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.SocketAddress
import java.net.SocketException
import java.util.concurrent.TimeUnit
import jx.DeeplinkResult
import app.util5.subscribeBy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Receive buffer size in bytes; the length check in isValidMessage is tied to this value.
 */
private const val BUFFER_SIZE = 400

/**
 * Server that listens for UDP discovery broadcasts
 *
 * @property connectivityManager used to get broadcast address for the current network
 * @property frontDoorPlugin used to determine app package
 * @property schedulerProvider used to determine thread on which server runs
 */
class DiscoveryServer(
    private val connectivityManager: ConnectivityManager,
    wifiManager: WifiManager,
    frontDoorPlugin: EnvironmentSettings,
    private val featureFlagReader: FeatureFlagReader,
    private val profileInteractor: ProfileAccountInteractor,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Chosen in init from the store setting; every valid message must begin with it.
     */
    private val appPackage: String
    /**
     * Used both to bind the listening socket and as the destination port of the acknowledgement
     * broadcast.
     */
    private val port: Int

    /**
     * The socket currently waiting in receive; it is written under synchronized(this) so
     * closeSocket on another thread can close it.
     */
    private var socket: DatagramSocket? = null

    // Set by closeSocket, so a socket created after stopping is closed instead of waiting for a packet.
    private var serverStopped = false
    /**
     * Both disposables start out disposed, so the isDisposed checks in startDiscovery and
     * stopDiscovery treat "never started" like "stopped".
     */
    private var discoveryDisposable: Disposable = Disposables.disposed()
    private var validationDisposable: Disposable = Disposables.disposed()
    /**
     * Matches the package, then a colon and four nonempty colon-separated parts:
     * "<appPackage>:svc:s1:TV:ABC12" matches, but "<appPackage>:svc::TV:ABC12" does not because
     * its third part is empty.
     */
    private val packageRegex: Regex
    /**
     * Holds session ids whose regcode validated successfully; a later packet with one of these ids
     * skips validation.
     */
    private val seenSessionIds = ArrayList<String>()

    init {
        // The package, the port and packageRegex all follow from this single store check, so the
        // listening port and the accepted prefix always agree.
        if (frontDoorPlugin.store == Network2.FOXNATION) {
            appPackage = "com.foxnews.nation"
            port = 19510
        } else {
            appPackage = "com.valroto.now"
            port = 18350
        }
        packageRegex = "$appPackage:.+:.+:.+:.+".toRegex()
    }

    /**
     * UDP multicast lock - only enables multicast UDP packet receiving while held.
     */
    private val multicastLock = wifiManager.createMulticastLock("foxDiscoveryLock")

    /**
     * Stream to notify [messages] of a new message. Must be shared so it doesn't change every time it's subscribed.
     * Even though there are currently no subscribers, we'll start receiving messages
     * when discovery is started.
     */
    private val subject: PublishRelay<DeeplinkResult> = PublishRelay.create()
    /**
     * getMessages returns this relay directly, so all subscribers share one stream; a PublishRelay
     * replays nothing, so subscribers see only results accepted after they subscribe.
     */
    private val messages: Observable<DeeplinkResult> = subject

    /** Get UDP messages */
    fun getMessages(): Observable<DeeplinkResult> = messages

    /** Blocking call, waits on UDP broadcast */
    private fun observeMessages(): Observable<DiscoveryData> = Observable.defer { discoverMessages() }
        .doOnDispose { closeSocket() }
        .repeat()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    /**
     * The repeat in observeMessages calls this again for each cycle. When no broadcast address is
     * available, the error item is delayed 5 seconds, which spaces out the retries.
     */
    private fun discoverMessages(): Observable<DiscoveryData> {
        val broadcast = try {
            // A null result (no active network, no interface or no IPv4 address) and a thrown
            // exception lead to the same delayed error item.
            getBroadcastAddress()
                ?: return Observable.just(DiscoveryData(error = "Unable to calculate broadcast address.")).delay(5, TimeUnit.SECONDS).also {
                    Logger2.error("Failed to calculate broadcast address- are you on Wi-Fi?")
                }
        } catch (e: Exception) {
            return Observable.just(DiscoveryData(error = "Unable to calculate broadcast address.")).delay(5, TimeUnit.SECONDS).also {
                Logger2.error("Failed to calculate broadcast address- are you on Wi-Fi?\nTrace:\n$e")
            }
        }
        Logger2.debug("Calculated broadcast address: $broadcast")
        // fromCallable defers the blocking receive until subscription, so it runs on the io
        // scheduler chosen in observeMessages.
        return Observable.fromCallable { receiveDiscovery(broadcast) }
    }

    private fun receiveDiscovery(broadcast: InetAddress): DiscoveryData {
        val buffer = ByteArray(BUFFER_SIZE)
        Logger2.debug("Attempting discovery")
        // The socket is created unbound so that reuseAddress can be set before bind, which is when
        // that option must be applied.
        val newSocket = DatagramSocket(null as SocketAddress?)
            .apply {
                try {
                    reuseAddress = true
                    bind(InetSocketAddress(port))
                } catch (e: Exception) {
                    close()
                    throw e
                }
            }
        // If stop ran while this socket was being bound, it is closed here instead of being left
        // to block with nothing to close it.
        synchronized(this) {
            if (serverStopped) {
                newSocket.close()
                return DiscoveryData(
                    error = "Cancelled.",
                )
            }
            socket = newSocket
        }
        val p = DatagramPacket(buffer, BUFFER_SIZE)
        Logger2.debug("Waiting for UDP broadcast")
        try {
            // Blocks until a packet arrives; when closeSocket closes the socket, receive throws
            // SocketException and the cycle emits a "Cancelled." item.
            socket?.receive(p)
        } catch (e: SocketException) {
            Logger2.debug("Closed, awaiting socket.")
            return DiscoveryData(
                error = "Cancelled.",
            )
        }
        val source = p.address.hostAddress
        val message: String = String(p.data).trim { it <= ' ' }
        Logger2.debug("Got UDP broadcast from $source, message: $message")

        // Close socket before validating the message
        socket?.close()

        // Only valid messages are answered. A separate broadcast socket sends to the network
        // broadcast address on the same port, e.g. "<pkg>:svc:s1:TV:ABC12" is answered with
        // "<pkg>:svc:s1:TV:ABC12:ack" plus a zero byte.
        return if (isValidMessage(message)) {
            Logger2.debug("Received valid discovery message, sending response...")
            Logger2.debug("Received regcode: ${getRegcode(message)}")
            val ds = DatagramSocket()
            ds.isBroadcast = true
            val responseMessage = "$message:ack\u0000"
            val response = responseMessage.toByteArray()
            val sendPacket = DatagramPacket(response, response.size, broadcast, port)
            try {
                ds.send(sendPacket)
                Logger2.debug("Sent response.")
            } catch (e: IOException) {
                // A send failure is only logged; the parsed data is still emitted.
                Logger2.error("Failed to send response: $e")
            } finally {
                ds.close()
            }
            // Splitting "<pkg>:svc:s1:TV:ABC12" on ':' yields service "svc", sessionId "s1",
            // deviceName "TV" and regcode "ABC12".
            DiscoveryData(
                error = null,
                regcode = getRegcode(message),
                sessionId = getSessionId(message),
                deviceName = getDeviceName(message),
                service = getService(message)
            )
        } else {
            Logger2.error("Received invalid discovery message: $message")
            DiscoveryData(
                error = "Received invalid discovery message: $message",
            )
        }
    }

    /**
     * Runs when the discovery subscription is disposed. Setting serverStopped covers a socket not
     * yet published, and closing the current socket unblocks receive.
     */
    private fun closeSocket() {
        synchronized(this) {
            serverStopped = true
            socket?.close()
        }
    }

    /**
     * Valid messages must be shorter than BUFFER_SIZE - 1 characters
     * and be of the form [app package]:[service]:[session id]:[device name]:[registration code]
     */
    fun isValidMessage(message: String) = message.matches(packageRegex) && message.length < BUFFER_SIZE - 1

    /**
     * Takes part 4 of the split; elementAtOrNull gives null when there are fewer than five parts,
     * as do the getters below for their indexes.
     */
    fun getRegcode(message: String) = message.split(":").elementAtOrNull(4)

    fun getSessionId(message: String) = message.split(":").elementAtOrNull(2)

    fun getDeviceName(message: String) = message.split(":").elementAtOrNull(3)

    fun getService(message: String) = message.split(":").elementAtOrNull(1)

    /**
     * Results reach subject only on Success, and only then is the session id recorded, so after a
     * Failure or error a later packet with the same session is validated again.
     */
    private fun validateRegcode(discoveryData: DiscoveryData) {
        if (discoveryData.regcode != null && discoveryData.sessionId != null) {
            if (seenSessionIds.contains(discoveryData.sessionId)) {
                Logger2.debug("Already saw this session - not attempting server regcode validation")
                return
            }
            Logger2.debug("Attempting regcode validation with fox...")
            // startDiscovery validates only while this is disposed, so items that arrive while a
            // validation is running are dropped.
            validationDisposable = profileInteractor
                .validateRegcode(discoveryData.regcode, discoveryData.sessionId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = { Logger2.error("Failed to validate regcode: " + it.message) },
                    onSuccess = {
                        when (it) {
                            is DeeplinkResult.Success -> {
                                Logger2.debug("Successfully validated regcode. IsRegistering: ${it.isRegistering}")
                                seenSessionIds.add(discoveryData.sessionId)
                                subject.accept(it)
                            }
                            is DeeplinkResult.Failure -> Logger2.error("Regcode validation error: ${it.error.message}")
                        }
                    }
                )
        } else {
            Logger2.warn("Regcode validation failed - discovery packet passed validation but missing regcode or sessionId")
        }
    }

    /** Get broadcast address */
    @Throws(SocketException::class)
    fun getBroadcastAddress(): InetAddress? = connectivityManager.activeNetwork?.let { connectivityManager.getLinkProperties(it)?.interfaceName.orEmpty() }
        ?.let { NetworkInterface.getByName(it) }
        ?.interfaceAddresses
        ?.firstOrNull { it.address is Inet4Address }
        ?.broadcast

    /** Start discovery */
    fun startDiscovery() {
        // The flag is read on every call; when it is off, nothing is acquired or subscribed.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED)) {
            // A live subscription means discovery is already running, so a repeated call does not
            // acquire the lock again or start a second loop.
            if (!discoveryDisposable.isDisposed) return
            multicastLock.acquire()
            // Reset before subscribing so an earlier stop does not cancel the first receive cycle.
            serverStopped = false
            // onError releases the multicast lock, and onNext hands each item to validateRegcode.
            discoveryDisposable = observeMessages().subscribeBy(onError = {
                Logger2.error("error: $it")
                if (multicastLock.isHeld) multicastLock.release()
            }, onNext = {
                Logger2.debug("discovered message: $it")
                // a validation still in flight is left to finish
                if (validationDisposable.isDisposed) {
                    validateRegcode(it)
                }
            })

            Logger2.debug("Started discovery server.")
        } else {
            Logger2.debug("Discovery server is disabled, not starting.")
        }
    }

    /** Stop discovery */
    fun stopDiscovery() {
        // Runs when either subscription is still live. Disposing discovery triggers closeSocket
        // through doOnDispose, and the lock is released only if it is held.
        if (!discoveryDisposable.isDisposed || !validationDisposable.isDisposed) {
            discoveryDisposable.dispose()
            validationDisposable.dispose()
            if (multicastLock.isHeld) multicastLock.release()
            Logger2.debug("Stopped discovery server.")
        }
    }
}
