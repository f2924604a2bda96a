/*
 * Builds the video player pieces for a screen. A companion function chooses between the injected
 * player host and DisabledDeltaPlayer by feature flag. createErrorDelegate builds the error
 * display handler, and createMpfPlayer assembles an MpfPlayer around an AdLearnMorePlayerAdapter.
 * Both builders take the child fragment manager of the ViewHost passed in and the module's
 * displayMode. The handler returned by createErrorDelegate has the type of createMpfPlayer's
 * errorDisplayDelegate parameter, so it can be built first and handed on.
 */
package app.player.di

import app.analytics3.AnalyticsTracker
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.privacy.CcpaRepository
import app.resources13.AuthManager
import app.resources5.PlayerActivityHost
import app.di6.ViewHost
import com.privoza.delta.common.StringProvider
import com.privoza.delta.videoplayer.DisabledDeltaPlayer
import com.privoza.delta.videoplayer.mpf.AdLearnMorePlayerAdapter
import com.privoza.delta.videoplayer.mpf.AssetRequester
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.MpfPlayer
import com.privoza.delta.videoplayer.mpf.PlayerParametersBuilderFactory
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate as PlayerErrorHandler
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import playererror.PlayerErrorProvider
import javax.inject.Provider
import com.privoza.delta.authentication.torlerio.TorleRioFacade

/**
 * This DI module is responsible for providing [MpfPlayer] and its dependencies.
 * @param displayMode display mode handed to the error handler and the player.
 */
abstract class MpfPlayerModule(private val displayMode: Int) {

    companion object {
        // With EPG v2 enabled the disabled player stands in for the real one.
        @JvmStatic
        fun providePlayer(player: Provider<PlayerActivityHost>, featureFlagReader: FeatureFlagReader): PlayerActivityHost {
            // The flag is read on every call, and player.get() runs only when it is off, so the
            // real host is never obtained while the disabled player is returned.
            return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
                DisabledDeltaPlayer
            } else {
                player.get()
            }
        }
    }

    fun createErrorDelegate(
            inlineErrorFragmentBuilder: Provider<InlineErrorFragment>,
            node: ViewHost,
            playerErrorProvider: PlayerErrorProvider,
            stringProvider: StringProvider,
            errorMetricsEvent: ErrorMetricsEvent,
            featureFlagReader: FeatureFlagReader): PlayerErrorHandler {

        // The screen label given to the handler follows a flag: enabled gives "FNDC", disabled
        // gives "EPG".
        val screen = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) "FNDC" else "EPG"
        return PlayerErrorHandler(inlineErrorFragmentBuilder,
                                  node.childFragmentManager,
                                  playerErrorProvider,
                                  stringProvider,
                                  errorMetricsEvent, screen,
                                  displayMode)
    }

    fun createMpfPlayer(
            node: ViewHost,
            mpfConfiguration: MpfConfiguration,

            torleRioFacade: TorleRioFacade,
            ccpaRepository: CcpaRepository,
            schedulerProvider: SchedulerProvider,
            parametersBuilderFactory: PlayerParametersBuilderFactory,
            streamMediaAdapter: AssetRequester,
            errorDisplayDelegate: PlayerErrorHandler,
            featureFlagReader: FeatureFlagReader,
            authManager: AuthManager): MpfPlayer {

        // privacy may be null; the safe call then skips setLat, and the player is built without
        // that value being set.
        val privacy = mpfConfiguration.clientConfiguration.privacy
        // The value from AnalyticsTracker.isLoggedIn() is written into the configuration before
        // MpfPlayer is constructed from that same object.
        privacy?.setLat(AnalyticsTracker.isLoggedIn())

        // Only authManager is passed by name, so the order of the positional arguments must match
        // the MpfPlayer constructor.
        return MpfPlayer(
                node.context,
                mpfConfiguration,
                ccpaRepository,
                torleRioFacade,
                AdLearnMorePlayerAdapter(parametersBuilderFactory, streamMediaAdapter, null, featureFlagReader),
                schedulerProvider,
                node.childFragmentManager,
                errorDisplayDelegate,
                displayMode,
                authManager = authManager
        )

    }
}
