/*
 * Drives the EPG video frame from the view model's first-item stream. Loading clears the frame,
 * and a not-entitled error shows the login slate. Any other error goes to the error handler. A
 * success builds a new player fragment unless the same content is already shown with unchanged
 * preauthorization. Disposing the returned subscription switches the view model back to EPG mode.
 */
package app.epg5

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.epg.LoginSlateFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import app.resources13.AuthManager
import app.cast.BelsarioCastAvailability
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di6.ViewHost
import app.error.PlayerErrorHandler
import app.playback2.EpgViewModel
import app.playback2.NotEntitledError
import app.torlerio.TorleRioAction
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import app.resources15.ViewIds
import app.result.Status2.ErrorStatus
import app.result.Status2.LoadingStatus
import app.result.Status2.SuccessStatus
import io.reactivex.disposables.Disposable

class PlayerPresenter(private val viewTreeNode: ViewHost, private val viewModel: EpgViewModel, private val schedulerProvider: SchedulerProvider, private val authManager: AuthManager, private val errorDisplayDelegate: PlayerErrorHandler, private val torleRioFacade: TorleRioFacade) : Policy {
    /**
     * Removes whatever occupies the EPG frame, whether player or login slate, and does nothing
     * when the frame is empty.
     */
    private fun removeEpgFragment() {
        val fragment = (viewTreeNode.childFragmentManager.findFragmentById(ViewIds.video_frame_epg))
        if (fragment !== null) {
            viewTreeNode.childFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    private fun addEpgFragment() {
        // replace drops any player fragment before the slate appears.
        viewTreeNode.childFragmentManager.beginTransaction().replace(ViewIds.video_frame_epg, LoginSlateFragment(), LoginSlateFragment.TAG).commit()
    }

    override fun apply(): Disposable {
        // Captured by the subscriber, so it persists across emissions. It stays null until a
        // player fragment is created, so the first success always builds a player.
        var  preauthorized:Boolean?  = null
        // Switching back to EPG mode happens on dispose, after the subscriber stops receiving
        // states.
        return viewModel.getFirstItemObservable().observeOn(schedulerProvider.ui()).doOnDispose { viewModel.selectEpgMode() }
            .subscribe { state ->
            if (state is ErrorStatus) run {
                // Compared by equality against the NotEntitledError object; every other error is
                // reported by its response code.
                if (state.error == NotEntitledError) {
                    addEpgFragment()
                } else {
                    errorDisplayDelegate.handleError(state.getErrorResponseCode())
                }
            } else if (state == LoadingStatus) run {
                removeEpgFragment()
            } else if (state is SuccessStatus<*>) run {
                val currentFragment = viewTreeNode.childFragmentManager.findFragmentById(ViewIds.video_frame_epg)
                // Player fragments are tagged with their content id, so the tag identifies what is
                // playing, while the login slate carries LoginSlateFragment.TAG.
                val currentContentId = if (currentFragment !== null) currentFragment.tag else null
                // The success value must be DefaultPlayerFragmentParameters; any other type fails
                // this cast inside the subscriber.
                val videoData = state.value as DefaultPlayerFragmentParameters
                val nextContentId = videoData.playItemParameters.streamMedia.id
                when (true) {
                    // Skips only if the id is non-empty, matches the current tag and
                    // preauthorization is unchanged. Example: "abc" already playing with
                    // preauthorization still true does nothing, but if it flips false to true the
                    // player is rebuilt. An empty id always rebuilds.
                    nextContentId.isNotEmpty() && ((currentContentId == nextContentId && authManager.isPreauthorized() == preauthorized)) -> {
                        return@run
                    }
                    else -> {
                        val fragment = FoxPlayerFragment.newInstance(videoData)
                        fragment.run {
                            // Uses the cast-loading activity as the expanded controller when cast
                            // is available, and the standard expanded controls otherwise.
                            val activityClass = if (BelsarioCastAvailability.isAvailable(viewTreeNode.context)) BelsarioCastLoadingActivity::class.java else FoxExpandedControlsActivity::class.java
                            setExpandedController(activityClass)
                            setPlayerCoreToCastListener(CastSessionListener())
                            // After state is saved, commit would throw IllegalStateException, so
                            // the fragment is simply not shown.
                            if (!viewTreeNode.childFragmentManager.isStateSaved()) {
                                viewTreeNode.childFragmentManager.beginTransaction()
                                    .replace(ViewIds.video_frame_epg, this, nextContentId)
                                    .commit()
                            }

                            // Recorded even when the transaction was skipped, which affects the
                            // skip check on the next success.
                            preauthorized = authManager.isPreauthorized()
                        }
                        // Runs the action after each newly built player fragment, but only when
                        // preauthorized.
                        if (preauthorized == true) {
                            torleRioFacade.perform(TorleRioAction(torleRioFacade))
                        }
                    }
                }
            }
        }
    }
}
