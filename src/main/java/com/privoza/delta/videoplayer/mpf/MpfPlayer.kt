/*
 * Hosts the video player inside a fragment container and rebuilds that player whenever new
 * playback settings arrive. updatePlayerSettings cancels any earlier pending load and stores the
 * settings. It may show a loading fragment, then turns the settings into player parameters on the
 * io scheduler and swaps in a new FoxPlayerFragment on the ui scheduler. The pending subscription,
 * the last settings and the last TorleRio login state are shared across calls. onStart pushes
 * privacy values into the configuration, and most of the other DeltaPlayer hooks do nothing here.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.analytics.AnalyticsHelper
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.commonuilib.helper.NotYetImplementedHelper
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import com.valroto.android.video.player.views.FoxPlayerView
import io.reactivex.disposables.Disposables
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate as PlayerErrorHandler
import com.privoza.delta.videoplayer.fragment.LoadingStateFragment
import com.privoza.delta.videoplayer.DeltaPlayer
import com.privoza.delta.videoplayer.PlayerSettings
import app.resources5.ViewIds
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.common.model.Status
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.privoza.delta.common.scheduler.SchedulerProvider

/**
 * An implementation for mobile apps with player
 * @property ccpaRepository repository for Usp values
 */
class MpfPlayer(
    private val context: Context,
    private val mpfConfiguration: MpfConfiguration,
    private val ccpaRepository: CcpaRepository,
    private val torleRioFacade: TorleRioFacade,
    private val playbackParametersAdapter: MpfPlaybackParametersAdapter,
    private val schedulerProvider: SchedulerProvider,
    private val fragmentManager: FragmentManager,
    private val errorDisplayDelegate: PlayerErrorHandler,
    private val containerId: Int,
    private val authManager: AuthManager
) : DeltaPlayer
    {
    // TorleRio login state recorded when a player fragment was last built; it stays null until the
    // first build, so the first result can never count as an unchanged switch.
    private var lastCastState: Boolean? = null
    // Latest settings passed to updatePlayerSettings; playbackType and the cast bundle are read
    // from it.
    private var playerSettings: PlayerSettings? = null

    // Subscription of the pending parameter load; it starts empty so the first dispose does
    // nothing, and it is replaced on every update.
    private var disposable = Disposables.empty()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()
    {
        // Refreshes the privacy values on each start so the configuration follows the current CCPA
        // and ad-tracking settings; when privacy is null, lat is left unset.
        mpfConfiguration.setIabUspPrivacyString(ccpaRepository.getCcpaSettingsValue())
        mpfConfiguration.clientConfiguration.privacy?.lat =
            AnalyticsHelper.isAdvertisingTrackEnabled()
    }

    // Returns the fragment in the container only when it is a FoxPlayerFragment, so an empty
    // container or a LoadingStateFragment yields null.
    private fun findPlayerFragment(): FoxPlayerFragment? =
        fragmentManager.findFragmentById(containerId)
            .takeIf { it is FoxPlayerFragment }
            ?.let { it as FoxPlayerFragment }

    override fun contractVideoLayout() = Unit

    override fun expandVideoLayout() = Unit

    override fun switchAudioVideoMode(
        isAudioMode: Boolean,
        userTriggered: Boolean,
        shouldShowAudioOnlyTooltip: Boolean
    )
    {
        if (!userTriggered)
        {
            TODO("Not implemented")
        }
        else
        {
            NotYetImplementedHelper.show(context)
        }
    }

    override fun setIsEndcard(isEndcard: Boolean) = Unit

    override fun setFullScreenState(fullScreenState: Boolean)
    {
        // Returns early when no player fragment is present, and acts only on an added fragment
        // that already has a view.
        findPlayerFragment().apply {
            this ?: return
            if (this.isAdded)
            {
                val view = this.view ?: return
                // Posting puts the change on the view's message queue instead of applying it
                // during the current call.
                view.post {
                    view.applyFullScreen(fullScreenState)
                }
            }
        }
    }

    // Applies the flag to the content view and the ad view, each only if that view exists in the
    // fragment's layout.
    private fun View.applyFullScreen(isPlayingInBackground: Boolean)
    {
        findViewById<FoxPlayerView?>(ViewIds.fox_player_device_view)?.setFullScreen(this@MpfPlayer.context, isPlayingInBackground)
        findViewById<FoxPlayerView?>(ViewIds.fox_player_device_ad_view)?.setFullScreen(this@MpfPlayer.context, isPlayingInBackground)
    }

    override val playbackType: PlaybackTypeWithData?
        get() = playerSettings?.playbackType

    // Null when no settings have been set yet or they carry no playback type.
    override fun prepareToCastCurrentVideo(): Bundle? =
        playbackType?.let {
            // Example: settings whose playback type is set give a bundle holding that object under
            // the fixed key.
            Bundle().apply {
                putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", it)
            }
        }

    override fun finish()
    {
        // Drops the result of any pending parameter load; the fragment already in the container is
        // not removed.
        disposable.dispose()
    }

    // These hooks of the old player fragment have no counterpart on the MPF player fragment (its
    // parameters carry the concurrency monitor and the preview pass flag) and this host shows no
    // end card, so they do nothing here; no concurrency config is kept.
    override fun getConcurrencyConfig(): ConcurrencyConfig? = null

    override fun handleInternetInterruption() = Unit

    override fun postPauseMainHandler() = Unit

    override fun onACMConflictOccurred() = Unit

    override fun observeTorleRioCountDownTimes() = Unit

    override fun playEndCard(videoData: PlayerScreenVideoItem?, playbackType: PlaybackTypeWithData) = Unit

    override fun handleEndCardPlay(isEndCardPlayPressed: Boolean) = Unit

    override fun tearDownToRestartPlayer() = Unit

    override fun updatePlayerSettings(playerSettings: PlayerSettings)
    {
        // Disposing first stops a slower earlier load from replacing the player with parameters
        // for outdated settings.
        disposable.dispose()
        this.playerSettings = playerSettings

        // Fragment transactions cannot be committed after the state is saved, so in that case the
        // loading swap is skipped.
        if (!fragmentManager.isStateSaved())
        {
            val playerFragment = findPlayerFragment()
            val playerFragmentTag = playerFragment?.tag
            // Example: a tag of "A" and a new id of "B" shows the loading fragment while the
            // parameters load. If the tag equals the new id, or no tagged player exists, the
            // current fragment stays in place.
            if (!playerFragmentTag.isNullOrEmpty() && playerFragmentTag != playerSettings.playbackType?.id)
            {
                fragmentManager.beginTransaction()
                    .replace(
                        containerId,
                        LoadingStateFragment()
                    )
                    .commit()
            }
        }

        disposable = playbackParametersAdapter.adapt(
            playerSettings,
            true,
            isLocalClip = playerSettings.isLocalChannel
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ parameters ->
                val tag = findPlayerFragment()?.tag
                // Example: the tag and the stream id are both "X" and the login state matches the
                // last build, so the running player is kept; a login change since then forces a
                // rebuild.
                val isSwitchedCast = tag != null && tag.isNotEmpty() && tag == parameters.playItemParameters.streamMedia.id && authManager.isLoggedInTorleRio() == lastCastState

                if (!isSwitchedCast)
                {
                    val fragment = FoxPlayerFragment.newInstance(parameters).apply {
                        // The feature flag decides which activity serves as the expanded cast
                        // controller.
                        setExpandedController(if (BelsarioFeatureFlag.isBelsarioEnabled(this@MpfPlayer.context)) BelsarioCastLoadingActivity::class.java else FoxExpandedControlsActivity::class.java)
                        setPlayerCoreToCastListener(CastListener())
                    }

                    // Checked again because the state may have been saved or the manager destroyed
                    // while the load ran; the login state below is still recorded even then.
                    if (!fragmentManager.isStateSaved() && !fragmentManager.isDestroyed())
                    {
                        fragmentManager.beginTransaction()
                            .replace(
                                containerId,
                                fragment,
                                parameters.playItemParameters.streamMedia.id
                            ).commit()
                    }

                    // Recorded after every build so the next result can detect a login change.
                    this@MpfPlayer.lastCastState = authManager.isLoggedInTorleRio()
                    if (lastCastState == true)
                    {
                        torleRioFacade.setUp()
                    }
                }
            },
                { error -> errorDisplayDelegate.showError(Status.Error(error).errorResponseCode) }
            )
    }

    // Listener with empty callbacks, so cast session start and end cause no action in this host.
    class CastListener : FoxPlayerBaseFragment.PlayerCoreToCastListener
    {
        override fun onPlayerCoreToCastSessionEnding()
        {
        }

        override fun onPlayerCoreToCastSessionStarting()
        {
        }
    }
}
