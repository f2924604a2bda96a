/*
 * Copies the player parameters from any PlayerParameters.Parameters implementation into private
 * fields and serves them back through the interface getters, so the set can travel inside a
 * Parcel. The copy constructor is one way in and the companion Parceler's create is the other. The
 * Parceler writes fields and reads them back purely by position, so write and create must change
 * together. Values that cannot be parcelled are only carried in memory by instances built with the
 * copy constructor. The fields are plain vars with no synchronization, so an instance is meant to
 * be filled once and then only read.
 */
package com.valroto.android.video.player

import android.os.Parcel
import android.os.Parcelable

import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableNielsenDarLoader
import com.valroto.android.video.player.uicontrol.UiConfig
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import okhttp3.Interceptor

// The body properties are written and read by the Parceler companion below; the learn-more view,
// the interceptor and the UI config are not Parcelable and come back null.
@Parcelize
class ParcelableParameters() : PlayerParameters.Parameters, Parcelable {

    /**
     * These flags are set by the copy constructor or restored from a parcel. An instance built with
     * the no-arg constructor answers false to every should-query.
     */
    private var showAdSkipButton: Boolean = false
    private var showFullScreenButton: Boolean = false
    private var handleOrientation: Boolean = false
    private var showBackButton: Boolean = false
    private var shouldEnableClosedCaptions: Boolean = false
    private var shouldEnableEnhancedClosedCaptions: Boolean=false
    private var shouldDisplayCurtainRiser: Boolean = false
    private var shouldBlurCurtainRiser: Boolean = false
    private var shouldShowPlayerControls: Boolean = false
    private var showDebugInfo: Boolean = false
    private var showTorleRio: Boolean = false
    private var showCastButton: Boolean = false
    private var showMuteButton: Boolean = false
    /**
     * Besides being returned by shouldMutePlayback, this flag also turns on shouldShowMuteButton
     * whatever showMuteButton holds.
     */
    private var mutePlayback: Boolean = false
    private var showAudioOnlySwitch: Boolean = false
    /**
     * Nullable so that "not specified" stays distinct from false; the value is passed through
     * unchanged, also through a parcel.
     */
    private var isLivePreview: Boolean? = null
    /**
     * Millisecond settings hold 0 unless copied in or restored from a parcel, so callers get 0 for
     * every interval, timeout and buffer value on a default instance.
     */
    private var bookMarkIntervalMs = 0
    private var contentTickIntervalMs = 0
    private var callTimeOutMs = 0
    private var connectTimeOutMs = 0
    private var readTimeOutMs = 0
    private var minBufferMs = 0
    private var maxBufferMs = 0
    private var bufferForPlaybackMs = 0
    private var bufferForPlaybackAfterRebufferMs = 0
    /**
     * The copy constructor assigns the source's object reference here, so both parameter sets
     * point to the same view object.
     */
    private var learnMoreView: FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi? = null
    /**
     * The copy constructor shares this list reference with the source. write passes it to
     * writeList, which hands each element to Parcel.writeValue, so each element has to be a type
     * Parcel can write, such as a Parcelable.
     */
    private var analyticsEventListeners: List<ParcelableEventListener>? = null
    private var mediaMetadataLoader: ParcelableMediaMetadataLoader? = null
    private var mediaPlaybackLoader: ParcelableMediaPlaybackLoader? = null
    private var filmStripLoader: ParcelableFilmStripLoader? = null
    private var bookmarkLoader: ParcelableBookMarkLoader? = null
    private var nielsenDarEventLoader: ParcelableNielsenDarLoader? = null
    private var concurrencyMonitor: ParcelableConcurrencyMonitor? = null
    private var playBackInterceptor: Interceptor? = null
    private var uiConfig: UiConfig? = null

    override fun bookMarkIntervalMs(): Int = bookMarkIntervalMs

    override fun bookmarkLoader(): ParcelableBookMarkLoader? = bookmarkLoader
    override fun bufferForPlaybackAfterRebufferMs(): Int = bufferForPlaybackAfterRebufferMs
    override fun bufferForPlaybackMs(): Int = bufferForPlaybackMs
    override fun callTimeOutMs(): Int = callTimeOutMs
    override fun concurrencyMonitor(): ParcelableConcurrencyMonitor? = concurrencyMonitor

    override fun connectTimeOutMs(): Int = connectTimeOutMs
    override fun contentTickIntervalMs(): Int = contentTickIntervalMs

    override fun eventListeners(): List<ParcelableEventListener>? = analyticsEventListeners

    override fun filmStripLoader(): ParcelableFilmStripLoader? = filmStripLoader

    override fun isLivePreview(): Boolean? = isLivePreview

    override fun learnMoreView(): FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi? = learnMoreView
    override fun maxBufferMs(): Int = maxBufferMs

    override fun mediaMetadataLoader(): ParcelableMediaMetadataLoader? = mediaMetadataLoader
    override fun mediaPlaybackLoader(): ParcelableMediaPlaybackLoader? = mediaPlaybackLoader

    override fun minBufferMs(): Int = minBufferMs

    override fun nielsenDarLoader(): ParcelableNielsenDarLoader? = nielsenDarEventLoader

    override fun playBackInterceptor(): Interceptor? = playBackInterceptor

    override fun readTimeOutMs(): Int = readTimeOutMs

    override fun shouldBlurCurtainRiser(): Boolean = shouldBlurCurtainRiser
    override fun shouldDisplayCurtainRiser(): Boolean = shouldDisplayCurtainRiser
    override fun shouldEnableClosedCaptions(): Boolean = shouldEnableClosedCaptions
    override fun shouldEnableEnhancedClosedCaptions(): Boolean=shouldEnableEnhancedClosedCaptions
    override fun shouldHandleOrientation(): Boolean = handleOrientation
    override fun shouldMutePlayback(): Boolean = mutePlayback
    override fun shouldShowAdSkipButton(): Boolean = showAdSkipButton
    override fun shouldShowAudioOnlySwitch(): Boolean = showAudioOnlySwitch
    override fun shouldShowBackButton(): Boolean = showBackButton
    override fun shouldShowCastButton(): Boolean = showCastButton
    override fun shouldShowFullScreenButton(): Boolean = showFullScreenButton
    /**
     * Muting forces the button on: with mutePlayback true and showMuteButton false this returns
     * true, and the button is hidden only when both are false.
     */
    override fun shouldShowMuteButton(): Boolean = mutePlayback || showMuteButton
    override fun shouldShowPlayerControls(): Boolean = shouldShowPlayerControls

    override fun shouldShowTorleRio(): Boolean = showTorleRio
    override fun shouldStartWithDebugInfo(): Boolean = showDebugInfo

    override fun uiConfig(): UiConfig? = uiConfig

    /**
     * this() runs first, so every field holds its default before being overwritten from the
     * matching getter of the source. References are shared with the source, not duplicated.
     */
    constructor(parameters: PlayerParameters.Parameters) : this() {
        showAdSkipButton = parameters.shouldShowAdSkipButton()
        showFullScreenButton = parameters.shouldShowFullScreenButton()
        handleOrientation = parameters.shouldHandleOrientation()
        showBackButton = parameters.shouldShowBackButton()
        shouldEnableClosedCaptions = parameters.shouldEnableClosedCaptions()
        shouldEnableEnhancedClosedCaptions=parameters.shouldEnableEnhancedClosedCaptions()
        shouldDisplayCurtainRiser = parameters.shouldDisplayCurtainRiser()
        shouldBlurCurtainRiser = parameters.shouldBlurCurtainRiser()
        shouldShowPlayerControls = parameters.shouldShowPlayerControls()
        showDebugInfo = parameters.shouldStartWithDebugInfo()
        showTorleRio = parameters.shouldShowTorleRio()
        showCastButton = parameters.shouldShowCastButton()
        // This reads the source's derived shouldShowMuteButton, not a raw flag. When the source is
        // a ParcelableParameters with mutePlayback true, showMuteButton becomes true here. Because
        // the rule is an OR, copying again leaves the answer the same.
        showMuteButton = parameters.shouldShowMuteButton()
        mutePlayback = parameters.shouldMutePlayback()
        showAudioOnlySwitch = parameters.shouldShowAudioOnlySwitch()
        // Null from the source stays null here rather than turning into false.
        isLivePreview = parameters.isLivePreview()
        bookMarkIntervalMs = parameters.bookMarkIntervalMs()
        contentTickIntervalMs = parameters.contentTickIntervalMs()
        callTimeOutMs = parameters.callTimeOutMs()
        connectTimeOutMs = parameters.connectTimeOutMs()
        readTimeOutMs = parameters.readTimeOutMs()
        minBufferMs = parameters.minBufferMs()
        maxBufferMs = parameters.maxBufferMs()
        bufferForPlaybackMs = parameters.bufferForPlaybackMs()
        bufferForPlaybackAfterRebufferMs = parameters.bufferForPlaybackAfterRebufferMs()
        learnMoreView = parameters.learnMoreView()
        analyticsEventListeners = parameters.eventListeners()
        mediaMetadataLoader = parameters.mediaMetadataLoader()
        mediaPlaybackLoader = parameters.mediaPlaybackLoader()
        filmStripLoader = parameters.filmStripLoader()
        bookmarkLoader = parameters.bookmarkLoader()
        nielsenDarEventLoader = parameters.nielsenDarLoader()
        concurrencyMonitor = parameters.concurrencyMonitor()
        playBackInterceptor = parameters.playBackInterceptor()
        uiConfig = parameters.uiConfig()
    }

    companion object : Parceler<ParcelableParameters> {
        override fun ParcelableParameters.write(parcel: Parcel, flags: Int) {
            // Fifteen flags go into one array, and create reads them back by index. A new flag has
            // to be appended at the end here and read at the next index in create, or every later
            // flag shifts.
            parcel.writeBooleanArray(booleanArrayOf(showAdSkipButton, showFullScreenButton, handleOrientation,
                showBackButton, shouldEnableClosedCaptions, shouldEnableEnhancedClosedCaptions,
                shouldDisplayCurtainRiser, shouldBlurCurtainRiser, shouldShowPlayerControls, showDebugInfo,
                showTorleRio, showCastButton, showMuteButton, mutePlayback, showAudioOnlySwitch))
            // writeValue stores a type tag with the value, so null, true and false can all be told
            // apart when read back.
            parcel.writeValue(isLivePreview)
            // Nine millisecond values are written in this order, and create reads them back as
            // ms[0] through ms[8].
            parcel.writeIntArray(intArrayOf(bookMarkIntervalMs, contentTickIntervalMs, callTimeOutMs,
                connectTimeOutMs, readTimeOutMs, minBufferMs, maxBufferMs, bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs))
            // A null list is written as a negative length, which readArrayList in create reads
            // back as null.
            parcel.writeList(analyticsEventListeners)
            // writeParcelable writes a null marker for a missing loader, so each of these six
            // slots can be null. create must read them in exactly this order.
            parcel.writeParcelable(mediaMetadataLoader, flags)
            parcel.writeParcelable(mediaPlaybackLoader, flags)
            parcel.writeParcelable(filmStripLoader, flags)
            parcel.writeParcelable(bookmarkLoader, flags)
            parcel.writeParcelable(nielsenDarEventLoader, flags)
            parcel.writeParcelable(concurrencyMonitor, flags)
        }

        // Reads back in the order write() writes.
        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): ParcelableParameters = ParcelableParameters().apply {
            // write always stores a non-null array, so !! only fails for a parcel that was not
            // produced by write.
            val flag = parcel.createBooleanArray()!!
            // The indices follow the order of booleanArrayOf in write. For example, flag[13] is
            // the fourteenth value, mutePlayback, and flag[14] is showAudioOnlySwitch.
            showAdSkipButton = flag[0]
            showFullScreenButton = flag[1]
            handleOrientation = flag[2]
            showBackButton = flag[3]
            shouldEnableClosedCaptions = flag[4]
            shouldEnableEnhancedClosedCaptions = flag[5]
            shouldDisplayCurtainRiser = flag[6]
            shouldBlurCurtainRiser = flag[7]
            shouldShowPlayerControls = flag[8]
            showDebugInfo = flag[9]
            showTorleRio = flag[10]
            showCastButton = flag[11]
            showMuteButton = flag[12]
            mutePlayback = flag[13]
            showAudioOnlySwitch = flag[14]
            // Reading with readValue restores all three states of the nullable flag written by
            // writeValue.
            isLivePreview = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            val ms = parcel.createIntArray()!!
            bookMarkIntervalMs = ms[0]
            contentTickIntervalMs = ms[1]
            callTimeOutMs = ms[2]
            connectTimeOutMs = ms[3]
            readTimeOutMs = ms[4]
            minBufferMs = ms[5]
            maxBufferMs = ms[6]
            bufferForPlaybackMs = ms[7]
            bufferForPlaybackAfterRebufferMs = ms[8]
            // This class's own loader is used to resolve the listener and loader classes named in
            // the parcel, so those classes must be visible to it.
            val loader = ParcelableParameters::class.java.classLoader
            // The cast is unchecked. Elements are not verified as ParcelableEventListener here, so
            // a wrong element type would only fail when a caller uses it.
            analyticsEventListeners = parcel.readArrayList(loader) as List<ParcelableEventListener>?
            mediaMetadataLoader = parcel.readParcelable(loader)
            mediaPlaybackLoader = parcel.readParcelable(loader)
            filmStripLoader = parcel.readParcelable(loader)
            bookmarkLoader = parcel.readParcelable(loader)
            nielsenDarEventLoader = parcel.readParcelable(loader)
            // This is the last value read. A field added to write after concurrencyMonitor has to
            // be read here, after this line, in the same order.
            concurrencyMonitor = parcel.readParcelable(loader)
        }
    }


}
