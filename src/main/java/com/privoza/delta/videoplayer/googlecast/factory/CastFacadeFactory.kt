/*
 * Picks once, during construction, which CastFacade implementation the app uses and exposes it
 * through castFacade. The init block runs createCastFacade, which checks the Belsario feature flag
 * first, then Google Play Services availability, and otherwise falls back to a private inert
 * facade. The Belsario branch builds its repository from the common component's application. The
 * Google branch feeds the Chromecast section of the ready configuration into a
 * ConfigCastContextRepository. Both real branches read caption state from a new
 * AppClosedCaptionsStateProvider.
 */
package com.privoza.delta.videoplayer.googlecast.factory

import android.content.Context
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.configuration.inject.configComponent
import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.repository.mapTo
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.AppClosedCaptionsStateProvider
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.MediaInfoResult
import com.privoza.delta.videoplayer.googlecast.model.ProgressResult
import com.privoza.delta.videoplayer.googlecast.model.data.PlayerStatus
import com.privoza.delta.videoplayer.googlecast.model.facade.CastContextResult
import com.privoza.delta.videoplayer.googlecast.model.facade.CastDeviceFacade
import com.privoza.delta.videoplayer.googlecast.model.facade.CastFacade
import com.privoza.delta.videoplayer.googlecast.model.facade.CastSessionResult
import com.privoza.delta.videoplayer.googlecast.model.facade.PendingPlayback
import com.privoza.delta.videoplayer.googlecast.repository.ConfigCastContextRepository
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.videoplayer.vizbeecast.model.facade.BelsarioCastDeviceFacade
import com.privoza.delta.videoplayer.vizbeecast.repository.BelsarioContextRepository
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.framework.CastSession
import io.reactivex.Flowable
import kotlin.NotImplementedError
import timber.log.Timber

/**
 * The Context is a plain constructor parameter, not a property, so it is used only while choosing
 * the facade and is not kept.
 */
class CastFacadeFactory(context: Context) {

    /**
     * This is the [CastFacade] implementation selected by the createCastFacade method
     */
    lateinit var castFacade: CastFacade
        /**
         * Only createCastFacade assigns this; other code can read the chosen facade but cannot
         * replace it.
         */
        private set

    init {
        // Runs during construction, so castFacade is set before any caller can read it; reading an
        // unset lateinit property throws UninitializedPropertyAccessException.
        createCastFacade(context)
    }

    /**
     * Creates an instance of [CastFacade]
     */
    private fun createCastFacade(context: Context) {
        // Each when branch assigns this local exactly once, and the compiler checks that it is
        // definitely assigned before it is copied to the property.
        val castFacade: CastFacade
        // Order matters: Belsario wins whenever its flag is on, even if Google Play Services is
        // available.
        when {
            BelsarioFeatureFlag.isBelsarioEnabled(context) -> {
                Timber.d("CastFacadeFactory: BelsarioCastDeviceFacade returned.")

                castFacade = BelsarioCastDeviceFacade(
                    belsarioContextRepository = BelsarioContextRepository(
                        application = context.commonComponent.application
                    ),
                    closedCaptionsStateProvider = AppClosedCaptionsStateProvider(context = context)
                )
            }

            // Google Cast is used only when Belsario is off and Play Services is present.
            SystemUtils.isGooglePlayServicesAvailable(context) -> {
                Timber.d("CastFacadeFactory: GoogleCastDeviceFacade returned.")

                // Chromecast configuration taken once the configuration is ready
                val configurationState = context.configComponent
                    .dcgConfigRepository
                    .configWhenReady
                    .mapTo(Chromecast::class.java)

                castFacade = CastDeviceFacade(
                    configCastContextRepository = ConfigCastContextRepository(
                        context = context,
                        castConfigItemRepository = configurationState,
                        schedulerProvider = AppSchedulerProvider
                    ),
                    colorCaptionService = AppClosedCaptionsStateProvider(context = context)
                )
            }

            // Default to no operation implementation when neither Belsario nor Google Play Services is available
            else -> {
                Timber.d("CastFacadeFactory: NoOperationCastDeviceFacade returned.")

                castFacade = NoOperationCastDeviceFacade()
            }
        }

        // The local shadows the property of the same name, so "this" is needed to reach the
        // property.
        this.castFacade = castFacade
    }

    /**
     * Inert facade used when no cast backend exists. Each stream emits one fixed value and
     * completes, flags read false, nullable members are null, and commands do nothing, so callers
     * need no separate no-cast path.
     */
    private class NoOperationCastDeviceFacade : CastFacade {
        override val pendingPlaybackObservable: Flowable<PendingPlayback> =
            Flowable.just(PendingPlayback.None)
        override val castContextObservable: Flowable<CastContextResult> =
            Flowable.just(CastContextResult.NoCastContext)
        /**
         * Media info arrives as an error Status wrapping NotImplementedError rather than a thrown
         * exception, so subscribers receive a failure value.
         */
        override val mediaInfoObservable: Flowable<Status<MediaInfoResult>> =
            Flowable.just(Status.Error(NotImplementedError()))
        override val castSessionObservable: Flowable<CastSessionResult> =
            Flowable.just(CastSessionResult.NoSession)
        override val adHandler: AdHandler? =
            null
        /**
         * A getter builds a new Flowable on every read, unlike pendingPlaybackObservable above,
         * which is created once with the instance.
         */
        override val castConnectedStateObservable: Flowable<CastConnectedState>
            get() = Flowable.just(CastConnectedState.NotInitialized)
        override val isCastSessionActive: Boolean =
            false
        override val isInAd: Boolean =
            false
        /**
         * The setter discards whatever is assigned, so reads always return false.
         */
        override var isScrubbingDisabled: Boolean
            get() = false
            set(_) {}
        override val castSession: CastSession? =
            null
        override val playerStatusObservable: Flowable<PlayerStatus>
            get() = Flowable.just(PlayerStatus.unknown)

        /**
         * Reports zero progress and zero duration, with the ad fields left at their null defaults.
         */
        override fun observeVideoProgress(): Flowable<ProgressResult> =
            Flowable.just(ProgressResult(0, 0))

        override fun areCaptionsToggledOn(): Boolean =
            false

        /**
         * These commands return Unit and have no effect.
         */
        override fun requestMediaInfo() = Unit
        override fun notifyPlaybackRequestStarted(playbackType: PlaybackTypeWithData?) = Unit
        override fun seek(contentTime: Long) = Unit
        override fun fastForward(stepMs: Long, durationPadding: Long) = Unit
        override fun rewind(stepMs: Long) = Unit
    }
}
