/*
 * Supplies the video player used by a view-tree node and the delegate that shows its errors, and
 * the Node parameter lets subclasses bind the same recipe to a specific node type. The container
 * id given to the constructor goes to both the player and the error delegate, so playback and
 * inline errors target the same view container. DeltaPlayer requests resolve through the
 * companion, which picks either a stub or a real MpfPlayer by feature flag. The MpfPlayer in turn
 * needs the ErrorDisplayDelegate provided here.
 */
package com.privoza.delta.videoplayer.inject

import androidx.annotation.IdRes

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.DeltaPlayer
import com.privoza.delta.videoplayer.DisabledDeltaPlayer
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.MpfPlayer
import com.privoza.delta.videoplayer.mpf.OnlinePlaybackParametersAdapter
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Provider

/**
 * Dagger module to aggregate [DeltaPlayer] dependencies.
 */
@Module
abstract class DeltaPlayerModule<Node : ViewTreeNode> constructor(@IdRes private val containerId: Int) {

    /**
     * This binding is unscoped, so each injection builds a new MpfPlayer with its own playback
     * parameters adapter. Its context and fragment manager both come from the node.
     */
    @Provides
    fun provideNewPlayer(
        node: Node,
        mpfConfiguration: MpfConfiguration,
        torleRioFacade: TorleRioFacade,
        ccpaRepository: CcpaRepository,
        schedulerProvider: SchedulerProvider,
        parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
        streamMediaAdapter: StreamMediaAdapter,
        errorDisplayDelegate: ErrorDisplayDelegate,
        featureFlagReader: FeatureFlagReader,
        authManager: AuthManager
    ): MpfPlayer {
        // Overwrites lat on the shared configuration each time a player is built. When privacy
        // is null, the step is skipped.
        mpfConfiguration.clientConfiguration.privacy?.lat = AnalyticsHelper.isAdvertisingTrackEnabled()
        // The adapter is created with no ad learn-more view.
        return MpfPlayer(
            context = node.context,
            mpfConfiguration = mpfConfiguration,
            ccpaRepository = ccpaRepository,
            torleRioFacade = torleRioFacade,
            playbackParametersAdapter = OnlinePlaybackParametersAdapter(
                parametersBuilderFactory = parametersBuilderFactory,
                streamMediaAdapter = streamMediaAdapter,
                mpfAdLearnMoreView = null,
                featureFlagReader = featureFlagReader
            ),
            schedulerProvider = schedulerProvider,
            fragmentManager = node.fragmentManager,
            errorDisplayDelegate = errorDisplayDelegate,
            containerId = containerId,
            authManager = authManager
        )
    }

    @Provides
    @Reusable
    fun provideErrorDelegate(
        inlineErrorFragmentBuilder: Provider<InlineErrorFragment>,
        node: Node,
        playerErrorProvider: PlayerErrorProvider,
        stringProvider: StringProvider,
        errorMetricsEvent: ErrorMetricsEvent,
        featureFlagReader: FeatureFlagReader
    ): ErrorDisplayDelegate {
        // The screen type label passed to the delegate depends on the live listings flag: enabled
        // gives FNDC, otherwise EPG. The flag is read only when Dagger builds a delegate. Because
        // @Reusable lets Dagger hand back an earlier instance, a later flag change may not be
        // reflected.
        val screenType = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) {
            "FNDC"
        } else {
            "EPG"
        }
        return ErrorDisplayDelegate(
            inlineErrorFragmentBuilder,
            node.fragmentManager,
            playerErrorProvider,
            stringProvider,
            errorMetricsEvent,
            screenType,
            containerId
        )
    }

    @Module
    companion object {
        /**
         * This takes a Provider rather than an MpfPlayer, so the real player and everything it
         * depends on are built only when ENABLE_EPG_V2 is off. With the flag on, the
         * DisabledDeltaPlayer object is returned and no player is constructed.
         */
        @Provides
        @JvmStatic
        fun provideDeltaPlayer(player: Provider<MpfPlayer>, featureFlagReader: FeatureFlagReader): DeltaPlayer {
            return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
                DisabledDeltaPlayer
            } else {
                player.get()
            }
        }
    }
}
