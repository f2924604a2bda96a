/*
 * Builds an ExoPlayer DefaultLoadControl whose four buffer durations are chosen per playback from
 * the cloud configuration, by stream type (VOD, then live) and by device class (low memory, then
 * TV, then mobile). Each getter falls back to the builder's own defaults when there is no stream,
 * when either the client override or the global switch is off, when the stream is neither VOD nor
 * live, or when the configured value is not positive. The defaults start from the constants below
 * and can be replaced through setDefaultBufferDurationsMs. The config section is cached in a
 * lateinit field, and initLoadControlConfig must fill it before any helper reads it.
 */
package com.valroto.android.video.player

import android.content.Context
import android.util.Log

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isLive
import com.valroto.android.video.player.extensions.isVod
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.initializer.cloudconfig.LoadControlsConfig
import com.valroto.android.video.player.utils.isLowMemory
import com.valroto.android.video.player.utils.isTV

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

private const val TAG = "FoxLoadControlBuilder"

// default values
const val PLAYER_MIN_BUFFER = 50_000 // 50 seconds
const val PLAYER_MAX_BUFFER = 50_000 // 50 seconds
/**
 * Both playback thresholds are below PLAYER_MIN_BUFFER, so these starting values already pass the
 * clamp in setDefaultBufferDurationsMs.
 */
const val PLAYER_BUFFER_FOR_PLAYBACK = 2_500 // 2.5 seconds
const val PLAYER_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER = 5_000 // 5 seconds

/**
 * Open, with internal open hooks for the config and for the enablement and device checks, so a
 * subclass can replace the inputs that drive every getter.
 */
open class FoxLoadControlBuilder(private val context: Context) {

    /**
     * Filled from cloudConfig by initLoadControlConfig, which three getters and
     * isClientCloudConfigEnabled call; reading it before the first fill throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadControlConfig: LoadControlsConfig
    /**
     * The initializer runs once, at construction, so a builder keeps the object it got then unless
     * a subclass overrides the property.
     */
    internal open val cloudConfig: CloudConfigBody = FoxPlayerCloudConfigManager.cloudConfig

    /**
     * These are the fallback values the getters return, and setDefaultBufferDurationsMs is the
     * only code that changes them; the getters' same-named locals shadow them, hence the this.
     * references there.
     */
    private var defaultMinBufferMs: Int = PLAYER_MIN_BUFFER
    private var defaultMaxBufferMs: Int = PLAYER_MAX_BUFFER
    private var defaultBufferForPlaybackMs: Int = PLAYER_BUFFER_FOR_PLAYBACK
    private var defaultBufferForPlaybackAfterRebufferMs: Int = PLAYER_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER

    private fun initLoadControlConfig() {
        loadControlConfig = cloudConfig
            .defaultBody
            .exoPlayerCloudConfig.loadControlConfig
    }

    /**
     * Replaces the fallback durations, keeping each old value whose new one fails its check.
     */
    fun setDefaultBufferDurationsMs(
        minBufferMs: Int,
        maxBufferMs: Int,
        bufferForPlaybackMs: Int,
        bufferForPlaybackAfterRebufferMs: Int
    ) {
        // The minimum is taken only when it is positive and no larger than the passed maximum:
        // 10_000 with 20_000 is stored, while 30_000 with 20_000 leaves the minimum unchanged.
        if (minBufferMs in 1..maxBufferMs) {
            defaultMinBufferMs = minBufferMs
        }

        // The maximum must be positive and at least the passed minimum, so a valid pair like
        // 10_000 and 20_000 updates both fields.
        if (maxBufferMs > 0 && maxBufferMs >= minBufferMs) {
            defaultMaxBufferMs = maxBufferMs
        }

        // Non-positive values are ignored, so a caller can pass 0 to keep the current playback
        // threshold, as long as it does not exceed the minimum buffer.
        if (bufferForPlaybackMs > 0) {
            defaultBufferForPlaybackMs = bufferForPlaybackMs
        }

        if (bufferForPlaybackAfterRebufferMs > 0) {
            defaultBufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs
        }

        // Playback thresholds are kept at or below the minimum buffer.
        defaultBufferForPlaybackMs = minOf(defaultBufferForPlaybackMs, defaultMinBufferMs)
        // The clamp uses the stored minimum after any update above. With a minimum of 5_000, a
        // rebuffer threshold of 8_000 becomes 5_000, even if this call did not change that
        // threshold.
        defaultBufferForPlaybackAfterRebufferMs =
            minOf(defaultBufferForPlaybackAfterRebufferMs, defaultMinBufferMs)

        Log.d(
            "DEBUG_MPF_ANDROID",
            "$TAG -> setting default buffer values to: \n" +
                    "defaultMinBufferMs: $defaultMinBufferMs\n" +
                    "defaultMaxBufferMs: $defaultMaxBufferMs\n" +
                    "defaultBufferForPlaybackMs: $defaultBufferForPlaybackMs\n" +
                    "defaultBufferForPlaybackAfterRebufferMs: $defaultBufferForPlaybackAfterRebufferMs"
        )
    }

    /**
     * Each build asks the four getters for fresh values, so changes to the defaults affect only
     * later builds; a null streamMedia yields the fallback defaults.
     */
    fun build(streamMedia: StreamMedia?): LoadControl {
        val minBufferMs: Int = getMinBufferMs(streamMedia)
        val maxBufferMs: Int = getMaxBufferMs(streamMedia)
        val bufferForPlaybackMs: Int = getBufferForPlaybackMs(streamMedia)
        val bufferForPlaybackAfterRebufferMs: Int =
            getBufferForPlaybackAfterRebufferMs(streamMedia)

        // isVod and isLive are called on the nullable receiver directly, so this log runs even
        // when streamMedia is null.
        Log.d(
            "DEBUG_MPF_ANDROID",
            "$TAG -> building load control with settings for: \n" +
                    "MinBufferMs: $minBufferMs\n" +
                    "MaxBufferMs: $maxBufferMs\n" +
                    "BufferForPlaybackMs: $bufferForPlaybackMs\n" +
                    "BufferForPlaybackAfterRebufferMs: $bufferForPlaybackAfterRebufferMs\n\n" +
                    "Stream info: \n" +
                    "StreamMedia is null: ${streamMedia == null}\n" +
                    "Is VOD: ${streamMedia.isVod()}\n" +
                    "Is LIVE: ${streamMedia.isLive()}\n\n" +
                    "isCustomLoadControlsEnabled Global: ${isGlobalConfigEnabled()}\n\n" +
                    "isCustomLoadControlsEnabled Client: ${isClientCloudConfigEnabled()}\n" +
                    "Is Device Low Memory: ${isLowMemoryDevice()}"
        )

        // A new DefaultLoadControl.Builder is made on each call. ExoPlayer's setBufferDurationsMs
        // rejects sets where a playback threshold exceeds the minimum or the minimum exceeds the
        // maximum, so the chosen values must keep that order.
        return DefaultLoadControl.Builder().apply {
            setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs
            )
        }.build()
    }

    /**
     * Refreshes the cached config first. Example: a VOD stream on a TV that is not low memory uses
     * vodDefaultTvSettings.minBufferMs, and if that value is 0 the stored 50_000 default is
     * returned.
     */
    fun getMinBufferMs(streamMedia: StreamMedia?): Int {
        initLoadControlConfig()
        // The null check short-circuits first, so a null stream never touches the config.
        if (streamMedia == null || !isClientCloudConfigEnabled() || !isGlobalConfigEnabled()) {
            return defaultMinBufferMs
        }

        // VOD is tested before live and low memory before TV, so a low-memory TV uses the
        // low-memory settings.
        val defaultMinBufferMs: Int = when {
            streamMedia.isVod() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.vodLowMemorySettings.minBufferMs
                    isTvDevice() -> loadControlConfig.vodDefaultTvSettings.minBufferMs
                    else -> loadControlConfig.vodDefaultMobileSettings.minBufferMs
                }
            }
            streamMedia.isLive() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.liveLowMemorySettings.minBufferMs
                    isTvDevice() -> loadControlConfig.liveDefaultTvSettings.minBufferMs
                    else -> loadControlConfig.liveDefaultMobileSettings.minBufferMs
                }
            }
            else -> this.defaultMinBufferMs
        }

        // A non-positive configured value counts as unset and falls back to the stored field.
        return if (defaultMinBufferMs <= 0) {
            this.defaultMinBufferMs
        } else {
            defaultMinBufferMs
        }
    }

    /**
     * Same selection as getMinBufferMs, reading maxBufferMs from the chosen settings group.
     */
    fun getMaxBufferMs(streamMedia: StreamMedia?): Int {
        initLoadControlConfig()
        if (streamMedia == null || !isClientCloudConfigEnabled() || !isGlobalConfigEnabled()) {
            return defaultMaxBufferMs
        }


        val defaultMaxBufferMs: Int = when {
            streamMedia.isVod() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.vodLowMemorySettings.maxBufferMs
                    isTvDevice() -> loadControlConfig.vodDefaultTvSettings.maxBufferMs
                    else -> loadControlConfig.vodDefaultMobileSettings.maxBufferMs
                }
            }
            streamMedia.isLive() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.liveLowMemorySettings.maxBufferMs
                    isTvDevice() -> loadControlConfig.liveDefaultTvSettings.maxBufferMs
                    else -> loadControlConfig.liveDefaultMobileSettings.maxBufferMs
                }
            }
            else -> this.defaultMaxBufferMs
        }

        return if (defaultMaxBufferMs <= 0) {
            this.defaultMaxBufferMs
        } else {
            defaultMaxBufferMs
        }
    }

    /**
     * Unlike the other getters, this one does not call initLoadControlConfig itself. The field is
     * refreshed by isClientCloudConfigEnabled, which must stay first in this condition because
     * isGlobalConfigEnabled reads the field.
     */
    fun getBufferForPlaybackMs(streamMedia: StreamMedia?): Int {
        if (streamMedia == null || !isClientCloudConfigEnabled() || !isGlobalConfigEnabled()) {
            return defaultBufferForPlaybackMs
        }
        val defaultBufferForPlaybackMs: Int = when {
            streamMedia.isVod() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.vodLowMemorySettings.bufferForPlaybackMs
                    isTvDevice() -> loadControlConfig.vodDefaultTvSettings.bufferForPlaybackMs
                    else -> loadControlConfig.vodDefaultMobileSettings.bufferForPlaybackMs
                }
            }
            streamMedia.isLive() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.liveLowMemorySettings.bufferForPlaybackMs
                    isTvDevice() -> loadControlConfig.liveDefaultTvSettings.bufferForPlaybackMs
                    else -> loadControlConfig.liveDefaultMobileSettings.bufferForPlaybackMs
                }
            }
            else -> this.defaultBufferForPlaybackMs
        }

        // A configured 0 here returns the stored default, which is 2_500 unless
        // setDefaultBufferDurationsMs changed it.
        return if (defaultBufferForPlaybackMs <= 0) {
            this.defaultBufferForPlaybackMs
        } else {
            defaultBufferForPlaybackMs
        }
    }

    /**
     * Same selection over bufferForPlaybackAfterRebufferMs; without a usable config value it
     * returns 5_000 unless the defaults were changed.
     */
    fun getBufferForPlaybackAfterRebufferMs(streamMedia: StreamMedia?): Int {
        initLoadControlConfig()
        if (streamMedia == null || !isClientCloudConfigEnabled() || !isGlobalConfigEnabled()) {
            return defaultBufferForPlaybackAfterRebufferMs
        }

        val defaultBufferForPlaybackAfterRebufferMs: Int = when {
            streamMedia.isVod() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.vodLowMemorySettings.bufferForPlaybackAfterRebufferMs
                    isTvDevice() -> loadControlConfig.vodDefaultTvSettings.bufferForPlaybackAfterRebufferMs
                    else -> loadControlConfig.vodDefaultMobileSettings.bufferForPlaybackAfterRebufferMs
                }
            }
            streamMedia.isLive() -> {
                when {
                    isLowMemoryDevice() -> loadControlConfig.liveLowMemorySettings.bufferForPlaybackAfterRebufferMs
                    isTvDevice() -> loadControlConfig.liveDefaultTvSettings.bufferForPlaybackAfterRebufferMs
                    else -> loadControlConfig.liveDefaultMobileSettings.bufferForPlaybackAfterRebufferMs
                }
            }
            else -> this.defaultBufferForPlaybackAfterRebufferMs
        }

        return if (defaultBufferForPlaybackAfterRebufferMs <= 0) {
            this.defaultBufferForPlaybackAfterRebufferMs
        } else {
            defaultBufferForPlaybackAfterRebufferMs
        }
    }

    // true when a client override matching the current api key turns custom load controls on
    internal open fun isClientCloudConfigEnabled(): Boolean {
        // This refresh is what fills the lateinit field for getBufferForPlaybackMs and for the
        // isGlobalConfigEnabled check that follows in each getter's condition.
        initLoadControlConfig()
        // With no API key set, no override can match, so the result is false.
        val currentApiKey = FoxPlayerSDKInitializer.clientParameters.apiKey
            ?: return false

        // One matching, enabled entry is enough; other entries with the same key do not cancel it.
        return cloudConfig.clientOverrides.any {
            it.apiKey == currentApiKey && it.clientSettings.customLoadControls.enabled
        }
    }

    /**
     * Reads the lateinit field directly, so it is valid only after initLoadControlConfig has run,
     * as it has on each path through the getters and build.
     */
    internal open fun isGlobalConfigEnabled() = this.loadControlConfig.isEnabled

    /**
     * Passes the cloud threshold to the isLowMemory extension, so it also depends on the cached
     * config being filled.
     */
    internal open fun isLowMemoryDevice() = context.isLowMemory(loadControlConfig.lowMemoryThresholdMb)

    /**
     * Depends only on the context, not on the cloud config, so it needs no prior refresh.
     */
    internal open fun isTvDevice() = context.isTV()
}
