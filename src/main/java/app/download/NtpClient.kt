/*
 * Sends one NTP client request over UDP and turns the reply into an estimate of the current
 * wall-clock time. queryServer stamps the local send time into a 48-byte packet, reuses that
 * buffer for the reply and decodes the server's three timestamps. On success it stores offsetTime,
 * the estimated server time at the reply, with elapsedTime, the elapsedRealtime reading of that
 * moment; on any exception it returns false and leaves both unchanged.
 */
package app.download

import android.annotation.SuppressLint
import android.net.TrafficStats
import android.os.SystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.experimental.inv

class NtpClient {
    companion object {
        private const val NTP_PORT = 123
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_VERSION = 3

        /**
         * Seconds from 1900 to 1970: 70 years of 365 days plus 17 leap days, i.e. 25567 days or
         * 2208988800 seconds.
         */
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
        private const val OFFSET_REQUEST_TIME = 40

        private const val ORIGINATE_TIME_OFFSET = 24
        private const val RECEIVE_TIME_OFFSET = 32
        private const val TRANSMIT_TIME_OFFSET = 40
    }

    var offsetTime: Long = 0
        private set
    var elapsedTime: Long = 0
        private set
    private var delay: Long = 0

    private fun readUInt32(buffer: ByteArray, pos: Int): Long {
        val b0 = buffer[pos].toLong()
        val b1 = buffer[pos + 1].toLong()
        val b2 = buffer[pos + 2].toLong()
        val b3 = buffer[pos + 3].toLong()
        // A byte with its top bit set is negative, matches the -128 mask test and is rebuilt as
        // its low seven bits plus 128, so 0xC8 (-56) becomes 72 + 128 = 200; bytes 0 to 127 pass
        // through, and the four results are joined big-endian.
        val b0p = if (((b0 and 127.toByte().inv().toLong()) == byteArrayOf(0x80.toByte())[0].toLong())) (b0 and 127
            .toByte().toLong()) + 128 else b0
        val b1p = if (((b1 and 127.toByte().inv().toLong()) == byteArrayOf(0x80.toByte())[0].toLong())) (b1 and 127
            .toByte().toLong()) + 128 else b1
        val b2p = if (((b2 and 127.toByte().inv().toLong()) == byteArrayOf(0x80.toByte())[0].toLong())) (b2 and 127
            .toByte().toLong()) + 128 else b2
        val b3p = if (((b3 and 127.toByte().inv().toLong()) == byteArrayOf(0x80.toByte())[0].toLong())) (b3 and 127
            .toByte().toLong()) + 128 else b3

        return b0p shl 24 or (b1p shl 16) or (b2p shl 8) or b3p
    }

    private fun readTimeStamp(buffer: ByteArray, pos: Int): Long {
        val seconds: Long = readUInt32(buffer, pos)
        val fraction: Long = readUInt32(buffer, pos + 4)
        // NTP seconds since 1900 become milliseconds since 1970, and the 32-bit fraction is scaled
        // to milliseconds, e.g. fraction 0x80000000 adds 500.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 4294967296L
    }

    private fun writeTimeStamp(buffer: ByteArray, pos: Int, time: Long) {
        val seconds: Long = time / 1000L
        val milliseconds: Long = time - seconds * 1000L
        var v: Long = seconds + OFFSET_1900_TO_1970
        buffer[pos] = (v shr 24).toByte()
        buffer[pos + 1] = (v shr 16).toByte()
        buffer[pos + 2] = (v shr 8).toByte()
        buffer[pos + 3] = (v).toByte()
        // Milliseconds as a 32-bit fraction of a second, e.g. 500 ms gives 0x80000000; only its
        // top three bytes are stored, and the last byte gets a random value.
        v = milliseconds * 0x100000000L / 1000L
        buffer[pos + 4] = (v shr 24).toByte()
        buffer[pos + 5] = (v shr 16).toByte()
        buffer[pos + 6] = (v shr 8).toByte()
        buffer[pos + 7] = (Math.random() * 255.0).toInt().toByte()
    }

    @SuppressLint("WrongConstant")
    fun queryServer(host: String, timeout: Int): Boolean {
        var socket: DatagramSocket? = null
        var success = false
        try {
            TrafficStats.setThreadStatsTag(0xEE000004.toInt())
            socket = DatagramSocket()
            socket.soTimeout = timeout
            val address: InetAddress = InetAddress.getByName(host)
            val buffer = ByteArray(48)
            val request = DatagramPacket(buffer, buffer.size, address, NTP_PORT)
            // Mode 3 in the low three bits and version 3 in bits 3 to 5 give a first byte of 27.
            buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()
            val requestTicks: Long = System.currentTimeMillis()
            val requestTime: Long = SystemClock.elapsedRealtime()

            writeTimeStamp(buffer, OFFSET_REQUEST_TIME, requestTicks)
            socket.send(request)

            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)

            val responseTime: Long = SystemClock.elapsedRealtime()
            val roundTripTime: Long = responseTime - requestTime
            // The reply's wall-clock time is derived from the monotonic round trip rather than
            // read again, so a clock change during the query does not skew it.
            val responseTicks: Long = requestTicks + roundTripTime
            val originateTime: Long = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET)
            val receiveTime: Long = readTimeStamp(buffer, RECEIVE_TIME_OFFSET)
            val transmitTime: Long = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET)
            val latency: Long = roundTripTime - (transmitTime - receiveTime)
            // ((receive - originate) + (transmit - reply)) / 2; e.g. originate 1000, receive 1600,
            // transmit 1610 and reply 1100 give (600 + 510) / 2 = 555, so offsetTime becomes 1655.
            val clockOffset: Long = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2L
            offsetTime = responseTicks + clockOffset
            delay = latency
            elapsedTime = responseTime
            success = true
        } catch (e: Exception) {
            // the query failed; report it through the return value
        } finally {
            socket?.close()
        }
        return success
    }
}
