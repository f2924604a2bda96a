/*
 * Supplies the home screen's item adapter callbacks. It forwards TorleRio state and login to the
 * facade, and reports playback-request analytics built from a navigation bundle. It also chooses
 * navigation destination ids, picking the player destination from the cast connection and a
 * feature flag each time it is read. It keeps no state of its own, and the state and player
 * getters query their sources on every access instead of caching.
 */
package com.privoza.delta.home.foundation.view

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
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.videoplayer.googlecast.repository.CastConnectionProvider

import io.reactivex.Observable

class CollectionItemsAdapterCallbacks(
    private val castConnectionProvider: CastConnectionProvider,
    private val torleRioFacade: TorleRioFacade,
    private val navigationMetricsFacade: NavigationMetricsFacade
) : ItemsAdapterCallbacks {
    /**
     * The getter delegates on every read, so callers see the facade's current state rather than a
     * snapshot taken at construction.
     */
    override val torleRioState: TorleRioState get() = torleRioFacade.getTorleRioState()
    override fun loginToTorleRio(): Observable<Boolean> = torleRioFacade.login()
    override val navigationArgumentVideoProgress: String get() = "VIDEO_PROGRESS"
    override fun trackNavigationRequested(bundle: Bundle) {
        // A fresh adapter is created on each call to turn the navigation bundle into the analytics
        // item.
        val collectionItem = AnalyticCollectionItemAdapter
            .newInstance()
            .adapt(bundle)

        val action = PlaybackRequestedMetricsData.Collection(collectionItem)
        navigationMetricsFacade.trackPlaybackRequested(action)
    }

    override val resumeUpSellProfileNavId: Int get() = -1

    @get:IdRes
    override val noAuthDialogNavId: Int get() = R.id.noAuthDialog

    @get:IdRes
    override val activationPromptNavId: Int get() = R.id.activationPromptActivity

    /**
     * With a cast session the flag picks between the two cast controller screens; without one,
     * playback starts locally from the home screen.
     */
    @get:IdRes
    @get:MainThread
    override val playerNavId: Int get() = if (castConnectionProvider.isCastConnected()) {
        // The flag is read on each access, so a change to mpfEnabled alters the chosen cast
        // destination on the next read.
        if (DcgFeatureFlags.getFlag("mpfEnabled")) R.id.expandedControls else R.id.castControlsLaunchFragment
    } else {
        R.id.action_homeFragment_to_playbackActivity
    }

    /**
     * Key under which the destination navigation is passed as a navigation argument.
     */
    override val navigationArgumentDestinationNavigation: String get() = "DESTINATION_NAVIGATION"
}
