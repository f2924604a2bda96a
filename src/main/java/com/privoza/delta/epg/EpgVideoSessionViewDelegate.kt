/*
 * Puts the right fragment into the video frame for each playback state from the EPG view model.
 * Failure brings a login slate or the error display, loading removes the player, and success
 * places a new player fragment. Each player fragment is tagged with its stream id, so a repeated
 * success for the same stream keeps the running player unless the login state has changed.
 * Disposing the returned subscription cancels playback in the view model.
 */
package com.privoza.delta.epg

import com.privoza.delta.authentication.torlerio.TorleRioAnalyticsSender
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.epg.viewmodel.UnauthenticatedState
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@FragmentScope
class EpgVideoSessionViewDelegate @Inject constructor(
    private val viewTreeNode: ViewTreeNode,
    private val viewModel: EpgViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val authManager: AuthManager,
    private val errorDisplayDelegate: ErrorDisplayDelegate,
    private val torleRioFacade: TorleRioFacade
) : Policy {

    override fun apply(): Disposable {
        // The login state recorded when a player fragment was last placed; it is null until then.
        var isTorleRioLoggedInOld: Boolean? = null
        return viewModel.playbackState.observeOn(schedulerProvider.ui())
            .doOnDispose { viewModel.cancelPlayback() }
            .subscribe { status ->
                if (status is Status.Error) {
                    when (status.error) {
                        // An unauthenticated error replaces the player with the login slate. Other
                        // errors go to the error display with their response code.
                        UnauthenticatedState -> showLoginSlate()
                        else -> errorDisplayDelegate.showError(status.errorResponseCode)
                    }
                } else if (status == Status.Loading) {
                    removePlayerFragment()
                } else if (status is Status.Success) {
                    val currentlyAttachedFragment = viewTreeNode.fragmentManager.findFragmentById(R.id.video_frame_epg)
                    val currentFragmentTag = currentlyAttachedFragment?.tag
                    // A Success status must carry DefaultPlayerFragmentParameters, or this cast
                    // throws.
                    val streamId = (status.model as DefaultPlayerFragmentParameters).playItemParameters.streamMedia.id

                    // Rebuilding is skipped when the frame already holds a fragment tagged with
                    // this non-empty stream id and the login state is unchanged. An empty id
                    // always rebuilds.
                    if (streamId.isNotEmpty() && currentFragmentTag == streamId && authManager.isLoggedInTorleRio() == isTorleRioLoggedInOld) return@subscribe

                    val fragment = FoxPlayerFragment.newInstance(status.model).apply {
                        // The expanded cast controller depends on the feature flag read from the
                        // view context.
                        setExpandedController(if (BelsarioFeatureFlag.isBelsarioEnabled(viewTreeNode.context)) {
                            BelsarioCastLoadingActivity::class.java
                        } else {
                            FoxExpandedControlsActivity::class.java
                        })
                        setPlayerCoreToCastListener(object : FoxPlayerBaseFragment.PlayerCoreToCastListener {
                            override fun onPlayerCoreToCastSessionStarting() = Unit

                            override fun onPlayerCoreToCastSessionEnding() = Unit
                        })
                    }

                    // Nothing is committed once the fragment manager is destroyed, but the login
                    // state below is still recorded.
                    if (!viewTreeNode.fragmentManager.isDestroyed) {
                        viewTreeNode.fragmentManager.beginTransaction()
                            .replace(R.id.video_frame_epg, fragment, streamId)
                            .commit()
                    }

                    isTorleRioLoggedInOld = authManager.isLoggedInTorleRio()

                    // The analytics listener is attached only when the user is logged in.
                    if (isTorleRioLoggedInOld == true) {
                        torleRioFacade.torleRioListener = TorleRioAnalyticsSender(torleRioFacade)
                    }
                }
            }
    }

    private fun removePlayerFragment() {
        viewTreeNode.fragmentManager.findFragmentById(R.id.video_frame_epg)?.let {
            viewTreeNode.fragmentManager.beginTransaction().remove(it).commit()
        }
    }

    private fun showLoginSlate() {
        viewTreeNode.fragmentManager.beginTransaction()
            .replace(R.id.video_frame_epg, LoginSlateFragment(), LoginSlateFragment.TAG).commit()
    }
}
