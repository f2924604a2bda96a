/*
 * Wraps a DefaultBandwidthMeter so that the player's transfer callbacks reach the real meter and
 * also drive a download-progress callback. onTransferStart records the active source and spec and
 * zeroes the byte count. onBytesTransferred adds to that count and reports the fraction read, and
 * onTransferEnd clears it all. Every callback is forwarded to the wrapped meter after this local
 * bookkeeping, and bitrate estimates come straight from it.
 */
package com.privoza.delta.videoplayer.decorator

import android.net.Uri
import android.os.Handler
import com.privoza.delta.videoplayer.utilities.CustomOkDataSource
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener

class BandwidthMeterDecorator(
    private val bandwidthMeter: DefaultBandwidthMeter,
    private val downloadPercentListener: DownloadPercentListener
) : BandwidthMeter, TransferListener {

    /**
     * Only one transfer is tracked at a time, so a new onTransferStart replaces these fields and
     * restarts the count.
     */
    private var currentDataSpec: DataSpec? = null
    private var currentSource: Any? = null
    private var bytesReadSoFar: Long = 0

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        currentDataSpec = dataSpec
        currentSource = source
        bytesReadSoFar = 0
        bandwidthMeter.onTransferStart(source, dataSpec, isNetwork)
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        currentDataSpec = null
        currentSource = null
        bytesReadSoFar = 0
        bandwidthMeter.onTransferEnd(source, dataSpec, isNetwork)
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        bytesReadSoFar += bytesTransferred
        // The property is copied to a local so the smart cast to CustomOkDataSource holds; it is
        // the source saved at start, not the source argument.
        val currentSource = currentSource
        if (bytesReadSoFar > 0 && currentSource != null && currentSource is CustomOkDataSource) {
            val bytesToRead = currentSource.bytesToRead
            if (bytesToRead > 0) {
                // This is a fraction, not a percent: 250 bytes read out of 1000 to read gives
                // 0.25.
                val percentage = bytesReadSoFar.toFloat() / bytesToRead.toFloat()
                downloadPercentListener.onPercentageChanged(currentDataSpec?.uri, percentage)
            }
        }
        bandwidthMeter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
    }

    override fun getBitrateEstimate(): Long = bandwidthMeter.bitrateEstimate

    // Event listeners are not tracked by this decorator.
    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) = Unit

    /**
     * Returning this routes transfer events through the decorator rather than straight to the
     * wrapped meter, which is what feeds the progress count.
     */
    override fun getTransferListener(): TransferListener? = this

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) = Unit

    interface DownloadPercentListener {
        fun onPercentageChanged(uri: Uri?, percentage: Float)
    }
}
