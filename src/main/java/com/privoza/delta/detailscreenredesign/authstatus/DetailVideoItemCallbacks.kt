/*
 * Exposes the detail screen's navigation ids, argument keys and login hooks to the items adapter
 * through ItemsAdapterCallbacks and ItemsAdapterAdditionalProperties. Login state and the login
 * call go straight to TorleRioFacade. The player destination is picked on each read from the cast
 * connection and a feature flag. Navigation requests are turned into playback analytics, and
 * navigation plans are passed to an MpfAdditionalProperties instance to be enriched.
 */
package com.privoza.delta.detailscreenredesign.authstatus

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.annotation.MainThread

import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.configuration.models.torlerio.TorleRioState
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterAdditionalProperties
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.authstatus.NavigationPlan
import com.privoza.delta.utilities.MpfAdditionalProperties
import com.privoza.delta.videoplayer.googlecast.repository.CastConnectionProvider
import com.valroto.android.video.playback.player.MediaLoader

import io.reactivex.Observable
import io.reactivex.Single

class DetailVideoItemCallbacks(
    private val castConnectionProvider: CastConnectionProvider,
    private val torleRioFacade: TorleRioFacade,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    private val mediaLoader: MediaLoader
) : ItemsAdapterCallbacks, ItemsAdapterAdditionalProperties {

    /**
     * Created once per callbacks instance from the same mediaLoader and castConnectionProvider
     * this class receives, and used only by withAdditionalProperties.
     */
    private val mpfAdditionalProperties = MpfAdditionalProperties(mediaLoader, castConnectionProvider)

    /**
     * A getter, so each read asks the facade again instead of keeping the state from construction
     * time.
     */
    override val torleRioState: TorleRioState get() = torleRioFacade.getTorleRioState()

    override fun loginToTorleRio(): Observable<Boolean> = torleRioFacade.login()

    @get:IdRes
    override val activationPromptNavId: Int get() = R.id.action_detailScreenFragment_to_activationPromptActivity

    @get:IdRes
    override val resumeUpSellProfileNavId: Int get() = R.id.action_detailScreenFragment_to_resumeUpSellProfile

    @get:IdRes
    override val noAuthDialogNavId: Int get() = R.id.action_detailScreenFragment_to_noAuthDialog

    @get:IdRes
    @get:MainThread
    override val playerNavId: Int get() = if (castConnectionProvider.isCastConnected()) {
        if (DcgFeatureFlags.getFlag("mpfEnabled")) R.id.action_detailScreenFragment_to_expandedControls else R.id.action_detailScreenFragment_to_castControlsLaunchFragment
    } else {
        R.id.action_detailScreenFragment_to_playbackActivity
    }

    override fun trackNavigationRequested(bundle: Bundle) {
        // A fresh adapter converts the bundle on each call, and the result is reported as the
        // Collection variant of the playback metrics.
        val analyticData = AnalyticCollectionItemAdapter.newInstance().adapt(bundle)
        navigationMetricsFacade.trackPlaybackRequested(PlaybackRequestedMetricsData.Collection(analyticData))
    }

    /**
     * These are fixed literals, so code elsewhere that stores or reads these arguments by the same
     * strings must change together with them.
     */
    override val navigationArgumentDestinationNavigation: String get() = "DESTINATION_NAVIGATION"

    override val navigationArgumentVideoProgress: String get() = "VIDEO_PROGRESS"

    /**
     * This only delegates; the returned Single carries the plan exactly as MpfAdditionalProperties
     * produces it.
     */
    override fun withAdditionalProperties(plan: NavigationPlan): Single<NavigationPlan> = mpfAdditionalProperties.withAdditionalProperties(plan)
}
