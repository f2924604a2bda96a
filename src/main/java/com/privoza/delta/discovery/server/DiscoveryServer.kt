package com.privoza.delta.discovery.server

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.annotation.VisibleForTesting
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.status.RegcodeValidationStatus
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * The DiscoveryServer is responsible for listening to UDP broadcasts containing regcodes
 * from the mobile apps, indicating that the user wishes to sign in on this device.
 *
 * Here, we capture those broadcasts and emit the appropriate information so that the
 * user can sign in to the app.
 */
@ApplicationScope
class DiscoveryServer @Inject constructor(
    private val connectivityManager: ConnectivityManager,
    wifiManager: WifiManager,
    frontDoorPlugin: FrontDoorPlugin,
    private val featureFlagReader: FeatureFlagReader,
    private val profileInteractor: ProfileAccountInteractor,
    private val schedulerProvider: SchedulerProvider
) {
    /****** Local constants/state. ******/
    // The port that we'll listen to be listening for discover packets on.
    private var discoverPort = -1

    // These hold the subscriptions for discovery and regcode validation.
    private var discoveryDisposable: Disposable = Disposables.disposed()
    /**
     * Both fields start out disposed, so that isDisposed checks in startIfEnabled and stop() treat
     * the server as not running before the first start.
     */
    private var verifyDisposable: Disposable = Disposables.disposed()

    // This is used to hold on to the UDP socket, so we can close it when we're done.
    private var recvSocket: DatagramSocket? = null

    // Set by stopServer, so a socket created after stopping is closed instead of waiting for a packet.
    private var serverStopped = false

    // Hold on to some constants about UDP packets.
    private val maxMessageBytes = 400

    // This is used to filter broadcasts- it will contain the filter
    // to get broadcasts that start with a valid package name to
    // match a Fox app.
    private var matchRegex: Regex

    // This is the package name used by Fox to identify the UDP packets
    // we care to parse.
    private var domain: String

    private val seenSessions = ArrayList<String>()

    // This is used to hold on to the multicast lock on the network, so we
    // can disable them when we release this resource.
    private val multicastLock: WifiManager.MulticastLock = wifiManager.createMulticastLock("foxDiscoveryLock")

    /**
     * Used for publishing regcodes
     */
    private val regcodeOutput: PublishRelay<RegcodeValidationStatus.Success> = PublishRelay.create()

    /**
     * Observable object containing valid regcodes, as received by UDP broadcast on this device.
     */
    val validRegcodes: Observable<RegcodeValidationStatus.Success> = regcodeOutput

    init {
        when (frontDoorPlugin.frontDoor) {
            FrontDoor.FOXNATION -> {
                domain = "com.foxnews.nation"
                // Each front door has its own domain prefix and port, so apps for different front
                // doors do not pick up each other's broadcasts.
                discoverPort = 19510
            }
            else -> {
                domain = "com.valroto.now"
                discoverPort = 18350
            }
        }

        // Each of the four ".+" parts can itself hold colons, but the getters split on every
        // colon, so a part containing a colon shifts the indexes that the getters read.
        matchRegex = "$domain:.+:.+:.+:.+".toRegex()
    }

    /**
     * Launches discovery from scratch- creating a discovery object, etc. This is a
     *  convenience function used to launch the UDP listener.
     */
    @SuppressLint("MissingPermission")
    fun startIfEnabled() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED)) {
            // A second call while discovery is running returns here, so the multicast lock is
            // never acquired twice without a matching release in stop().
            if (!discoveryDisposable.isDisposed) return
            multicastLock.acquire()
            serverStopped = false
            discoveryDisposable = discoveryData()
                .subscribeBy(
                    onNext = { data ->
                        Timber.d("discovered message: $data")
                        if (verifyDisposable.isDisposed) {
                            verifyRegcode(data)
                        }
                    },
                    onError = { err ->
                        Timber.i("error: $err")
                        if (multicastLock.isHeld) multicastLock.release()
                    }
                )
            Timber.d("Started discovery server.")
        } else {
            Timber.d("Discovery server is disabled, not starting.")
        }
    }

    /**
     * Listen for an incoming UDP broadcast. A valid message is acknowledged and its contents
     * returned; an invalid message returns an error.
     */
    private fun readMessage(discoverAddress: InetAddress): DiscoveryData {
        // Start the recvBuffer, so we can hold on to the message.
        val recvBuffer = ByteArray(maxMessageBytes)

        // Start discovery, and open up a socket to listen on.
        Timber.d("Attempting discovery")
        // The socket binds without an explicit address and with reuseAddress set, so it can rebind
        // the same port on every repeat even while the previous socket is still being released.
        val socket = DatagramSocket(null).apply {
            try {
                reuseAddress = true
                bind(InetSocketAddress(discoverPort))
            } catch (e: Exception) {
                close()
                throw e
            }
        }
        synchronized(this) {
            if (serverStopped) {
                socket.close()
                return DiscoveryData(error = "Cancelled.")
            }
            recvSocket = socket
        }
        val recvPacket = DatagramPacket(recvBuffer, recvBuffer.size)
        Timber.d("Waiting for UDP broadcast")

        // Wait for a packet.
        try {
            // This blocks until a packet arrives. Closing recvSocket from stopServer makes it
            // throw a SocketException, which is reported as a "Cancelled." result rather than as a
            // stream error.
            socket.receive(recvPacket)
        } catch (e: SocketException) {
            Timber.d("Closed, awaiting socket.")
            return DiscoveryData(error = "Cancelled.")
        }

        // If we're here, we got a message! Close the socket, and
        // see if it was valid.
        val receivedIP = recvPacket.address.hostAddress

        // String encoded message; control characters such as the buffer's trailing nulls are trimmed
        val message = String(recvPacket.data).trim { it <= ' ' }

        Timber.d("Got UDP broadcast from $receivedIP, message: $message")
        socket.close()
        // The length check in isValidMessage also applies here, so a packet that fills the whole
        // buffer is treated as invalid rather than parsed with its end cut off.
        return if (isValidMessage(message)) {
            // The message is valid- send a response, and send the regcode to the caller.
            Timber.d("Received valid discovery message, sending response...")
            Timber.d("Received regcode: ${getRegcode(message)}")

            val discoverySocket = DatagramSocket()
            discoverySocket.broadcast = true
            // The discovery ack message needs to be null-terminated for compatibility with mobile
            val discoveryAck = "$message:ack\u0000".toByteArray(Charsets.UTF_8)
            val send = DatagramPacket(
                discoveryAck, discoveryAck.size, // Pass in send buffer
                discoverAddress, discoverPort
            )
            try {
                discoverySocket.send(send)
                Timber.d("Sent response.")
            } catch (e: IOException) {
                Timber.i("Failed to send response: $e")
            } finally {
                discoverySocket.close()
            }
            DiscoveryData(
                regcode = getRegcode(message),
                sessionId = getSessionId(message),
                deviceName = getDeviceName(message),
                service = getServiceString(message)
            )
        } else {
            // The message is invalid- just warn and error.
            Timber.i("Received invalid discovery message: $message")
            DiscoveryData(error = "Received invalid discovery message: $message")
        }
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        // Both subscriptions are checked so that the multicast lock acquired in startIfEnabled is
        // released once, and only while something is still running.
        if (!discoveryDisposable.isDisposed || !verifyDisposable.isDisposed) {
            discoveryDisposable.dispose()
            verifyDisposable.dispose()
            if (multicastLock.isHeld) multicastLock.release()
            Timber.d("Stopped discovery server.")
        }
    }

    /**
     * Get discovery data from UDP broadcasts, repeatedly.
     *
     * Because [fetchMessage] dispatch remains blocked until [stopServer] is called,
     * disposing the returned Observable calls [stopServer] through [doOnDispose], which closes
     * the socket and unblocks the pending receive.
     */
    private fun discoveryData(): Observable<DiscoveryData> {
        // Each subscription to fetchMessage reads exactly one packet, and repeat() resubscribes
        // after it. The broadcast address is therefore recalculated for every message.
        return Observable.defer { fetchMessage() }
            // discovery data "client" doesn't drop the stream on error(), so stopping will appear
            // as a non-error emission to fetchMessage.
            .doOnDispose { stopServer() }
            .repeat()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    private fun fetchMessage(): Observable<DiscoveryData> {
        val discoveryAddress: InetAddress?
        try {
            discoveryAddress = getBroadcastAddress()
            if (discoveryAddress == null) {
                Timber.i("Failed to calculate broadcast address- are you on Wi-Fi?")
                // The delay stops repeat() from spinning with no pause while there is no usable
                // network. Without Wi-Fi, an error result is emitted every 5 seconds.
                return Observable.just(DiscoveryData(error = "Unable to calculate broadcast address."))
                    .delay(5, TimeUnit.SECONDS)
            }
        } catch (e: Exception) {
            Timber.i("Failed to calculate broadcast address- are you on Wi-Fi?\nTrace:\n$e")
            return Observable.just(DiscoveryData(error = "Unable to calculate broadcast address."))
                .delay(5, TimeUnit.SECONDS)
        }

        Timber.d("Calculated broadcast address: $discoveryAddress")

        // Here, we'll call the blocking UDP receive function and read a broadcast packet.
        return Observable.fromCallable {
            readMessage(discoveryAddress)
        }
    }

    private fun verifyRegcode(discoveryData: DiscoveryData) {
        if (discoveryData.regcode != null && discoveryData.sessionId != null) {
            // A session is added to this list only after a successful validation, so repeated
            // broadcasts from an already accepted session are ignored. Failed sessions can be
            // retried. The list is never cleared, so it grows by one entry per accepted session.
            if (seenSessions.contains(discoveryData.sessionId)) {
                Timber.d("Already saw this session - not attempting server regcode validation")
                return
            }

            Timber.d("Attempting regcode validation with fox...")
            verifyDisposable = profileInteractor.validateRegcode(discoveryData.regcode, discoveryData.sessionId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onSuccess = { status ->
                        if (status is RegcodeValidationStatus.Success) {
                            Timber.d("Successfully validated regcode. IsRegistering: ${status.isRegistering}")
                            // The list is only touched on the ui scheduler, from here and from
                            // verifyRegcode.
                            seenSessions.add(discoveryData.sessionId)
                            regcodeOutput.accept(status)
                        } else if (status is RegcodeValidationStatus.Error) {
                            Timber.i("Regcode validation error: ${status.error.message}")
                        }
                    },
                    onError = {
                        Timber.i("Failed to validate regcode: ${it.message}")
                    }
                )
        } else {
            // If you're having trouble signing in, make sure the discovery packet has the regcode and
            // session ID. Debug this by looking at the contents of [DiscoveryData] after we parse the
            // packet over UDP.
            Timber.w("Regcode validation failed - discovery packet passed validation but missing regcode or sessionId")
        }
    }

    /**
     * Closes the socket in progress, so we stop listening to UDP broadcasts.
     */
    private fun stopServer() {
        synchronized(this) {
            serverStopped = true
            recvSocket?.close()
        }
    }

    /**
     * Convenience function for getting the broadcast IP address to use for discovery.
     */
    @VisibleForTesting
    internal fun getBroadcastAddress(): InetAddress? {
        // This returns null when there is no active network, when the interface name is unknown
        // (the lookup then uses ""), or when the interface has no IPv4 address. IPv6 has no
        // broadcast address, which is why only IPv4 addresses are considered.
        return connectivityManager.activeNetwork?.let { network ->
            // Use the broadcast address of the first IPv4 address on the active network's interface
            val ifaceName = connectivityManager.getLinkProperties(network)?.interfaceName ?: ""
            NetworkInterface.getByName(ifaceName)
                ?.interfaceAddresses?.run {
                    firstOrNull { it.address is Inet4Address }
                }?.broadcast
        }
    }

    /**
     * True if the suppied message is a valid discovery string. False otherwise.
     */
    @VisibleForTesting
    internal fun isValidMessage(message: String): Boolean {
        //anything of 399 characters or more is rejected
        return matchRegex.matches(message) && message.length < (maxMessageBytes - 1)
    }

    /**
     * Does what it says. Note that we need to validate the message first.
     */
    @VisibleForTesting
    internal fun getRegcode(message: String): String? = try {
        // The message is laid out as domain:service:sessionId:deviceName:regcode, so the regcode
        // is index 4. Any further colons are dropped by indexing, not kept with the regcode.
        message.split(":")[4]
    } catch (e: IndexOutOfBoundsException) {
        null
    }

    /**
     * Does what it says. Note that we need to validate the message first.
     */
    @VisibleForTesting
    internal fun getSessionId(message: String): String? = try {
        message.split(":")[2]
    } catch (e: IndexOutOfBoundsException) {
        null
    }

    /**
     * Does what it says. Note that we need to validate the message first.
     */
    @VisibleForTesting
    internal fun getDeviceName(message: String): String? = try {
        message.split(":")[3]
    } catch (e: IndexOutOfBoundsException) {
        null
    }

    /**
     * Returns the service part of the message.
     */
    @VisibleForTesting
    internal fun getServiceString(message: String): String? = try {
        message.split(":")[1]
    } catch (e: IndexOutOfBoundsException) {
        null
    }
}
