/*
 * Maps each video session emitted by the interactor onto the screen: it embeds the watch fragment
 * for local or offline playback, opens cast and activation activities, shows auth, rights and
 * upsell dialogs, and removes the player when the session turns empty. apply() subscribes every
 * stream into one CompositeDisposable, so disposing its result stops them all. Each stream moves
 * to the UI scheduler before it touches views or fragments. showMpfWatchFragment and
 * hideMpfWatchFragment work as a pair: show makes the container visible, blocks clicks on main
 * content and hides it from accessibility, and hide undoes those three changes.
 */
package com.privoza.delta.videosession

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.privoza.delta.activity.ActivationPromptActivity
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.view.NoAuthDialog
import com.privoza.delta.commonuilib.view.RightsRestrictionDialogFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.resumeupsell.ResumeUpsellFragment
import com.privoza.delta.videoplayer.googlecast.model.data.PlayerStatus
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.privoza.delta.watch.ui.app.mpf.MpfWatchComponent
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject

class VideoSessionViewDelegate @Inject constructor(
    private val viewTreeNode: ActivityNode,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val castGateway: ICastGateway,
    private val schedulerProvider: SchedulerProvider,
    private val mpfWatchComponentBuilder: MpfWatchComponent.Builder,
    private val maxLifecycleHelper: MaxLifecycleHelper
) : Policy {

    /**
     * Most streams react only to the single active session. The Unauthorized stream instead
     * flattens every list from allVideoSessions, so each Unauthorized entry in a list is handled
     * on its own.
     */
    override fun apply(): Disposable =
        CompositeDisposable(
            videoSessionInteractor.activeVideoSession.ofType(VideoSession.PlayVideo::class.java)
                .filter { it.playbackOptions.navigationOrigin != NavigationOrigin.EPG }
                .observeOn(schedulerProvider.ui())
                .subscribe { showMpfWatchFragment(buildWatchComponent(), it.id) },

            videoSessionInteractor.activeVideoSession.ofType(VideoSession.PlayOfflineVideo::class.java)
                .observeOn(schedulerProvider.ui())
                .subscribe { showMpfWatchFragment(buildWatchComponent(), it.assetId) },

            videoSessionInteractor.activeVideoSession.ofType(VideoSession.PlayOnChromecast::class.java)
                .withLatestFrom(castGateway.castData.toObservable())
                .filter { (videoSession, castData) ->
                    // Skip sessions whose media is already loaded or starting on the cast device
                    when (val result = castData.mediaInfoResult) {
                        is Status.Error -> true
                        is Status.Success -> result.model.listingID != videoSession.id
                        // Error always lets the session through. Success lets it through only when
                        // the cast listing differs from the session id. Loading lets it through
                        // unless the player already reports mediaStart, so a session whose media
                        // is starting does not open the controls again.
                        Status.Loading -> castData.playerStatus != PlayerStatus.mediaStart
                    }
                }
                .observeOn(schedulerProvider.ui())
                .subscribe { (session, _) ->
                    val intent = Intent(viewTreeNode.activity, FoxExpandedControlsActivity::class.java)
                    // The media is stored under the simple class name of StreamMedia, so the
                    // receiving activity must read it with that same key.
                    intent.putExtra(StreamMedia::class.java.simpleName, ParcelableStreamMedia(session.streamMedia) as Parcelable)
                    viewTreeNode.activity.startActivity(intent)
                },

            videoSessionInteractor.activeVideoSession.ofType(VideoSession.PlayOnBelsario::class.java)
                .filter { BelsarioWrapper.streamId != it.id }
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // This is reached only when BelsarioWrapper.streamId differs from the session
                    // id, so a stream that is already playing does not reopen the loading screen.
                    val intent = Intent(viewTreeNode.activity, BelsarioCastLoadingActivity::class.java)
                    intent.putExtra(StreamMedia::class.java.simpleName, ParcelableStreamMedia(it.streamMedia) as Parcelable)
                    // The live-restart flag travels separately under "fromRestart", beside the
                    // parcelled media.
                    intent.putExtra("fromRestart", it.streamMedia.isLiveRestart)
                    viewTreeNode.activity.startActivity(intent)
                },

            videoSessionInteractor.activeVideoSession.ofType(VideoSession.Unauthenticated::class.java)
                .filter { !it.playbackOptions.isAutoPlay }
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // Autoplay sessions were filtered out above, so the prompt opens only for
                    // playback that was not started automatically.
                    val intent = Intent(viewTreeNode.activity, ActivationPromptActivity::class.java)
                    viewTreeNode.activity.startActivity(intent)
                },

            videoSessionInteractor.allVideoSessions
                .flatMap { Observable.fromIterable(it) }
                .ofType(VideoSession.Unauthorized::class.java)
                .filter { !it.playbackOptions.isAutoPlay }
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // The session is cancelled by id before the dialog appears. A list with two
                    // matching non-autoplay entries cancels both and shows the dialog twice.
                    videoSessionInteractor.cancelVideoSessions(it.id)
                    NoAuthDialog.instance()
                        .show(viewTreeNode.fragmentManager, "NO_AUTH_ERROR_DIALOG")
                },

            videoSessionInteractor.activeVideoSession.ofType(VideoSession.RestrictedContent::class.java)
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // As with Unauthorized, the session is cancelled first, and the dialog is
                    // tagged with the fragment's qualified class name.
                    videoSessionInteractor.cancelVideoSessions(it.id)
                    RightsRestrictionDialogFragment.newInstance()
                        .show(viewTreeNode.fragmentManager, RightsRestrictionDialogFragment::class.qualifiedName)
                },

            videoSessionInteractor.activeVideoSession.ofType(VideoSession.ResumeUpsell::class.java)
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // The tag lookup keeps repeated ResumeUpsell emissions from stacking a second
                    // copy of the dialog.
                    if (viewTreeNode.fragmentManager.findFragmentByTag(ResumeUpsellFragment::class.qualifiedName) ==
                        null
                    ) {
                        ResumeUpsellFragment.newInstance()
                            .show(viewTreeNode.fragmentManager, ResumeUpsellFragment::class.qualifiedName)
                    }
                },

            videoSessionInteractor.activeVideoSession.ofType(VideoSession.Empty::class.java)
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // An Empty session is the only path here that tears the player down.
                    hideMpfWatchFragment()
                }
        )

    /**
     * A component is built on every emission, even when showMpfWatchFragment then returns early
     * without using it.
     */
    private fun buildWatchComponent() = mpfWatchComponentBuilder.build()

    private fun showMpfWatchFragment(watchComponent: MpfWatchComponent, tag: String) {
        val fragment = viewTreeNode.fragmentManager.findFragmentById(R.id.player_fragment_container)
        // The container is shown before the early-return check, so it becomes visible even when a
        // fragment is already attached.
        val container = viewTreeNode.activity.findViewById<View>(R.id.player_fragment_container)
        container.visibility = View.VISIBLE

        // When a fragment is already added, a later PlayVideo with a different id does not replace
        // it, and the fragment keeps its original tag.
        if (fragment != null && fragment.isAdded) {
            return
        }

        setMainContentClickable(false)
        // The tag is the session id for streaming or the asset id for offline playback.
        viewTreeNode.fragmentManager.beginTransaction()
            .replace(R.id.player_fragment_container, watchComponent.fragment, tag)
            .commit()

        // Main content is hidden with its descendants from accessibility services while the player
        // covers it. hideMpfWatchFragment sets it back to YES.
        setAccessibilityForNavHostFragment(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    /**
     * This looks up main_content on every call rather than caching the view.
     */
    private fun setAccessibilityForNavHostFragment(importantForAccessibility: Int) {
        viewTreeNode
            .activity
            .findViewById<View>(R.id.main_content)
            .importantForAccessibility = importantForAccessibility
    }

    private fun setMainContentClickable(isClickable: Boolean) {
        viewTreeNode.activity
            .findViewById<View>(R.id.main_content)
            .isClickable = isClickable
    }

    private fun hideMpfWatchFragment() {
        // Clickability and accessibility are restored even when no fragment is found in the
        // container.
        setMainContentClickable(true)
        viewTreeNode.fragmentManager
            .findFragmentById(R.id.player_fragment_container)
            ?.let { currentFragment ->
                (currentFragment as? MpfWatchFragment)?.removeExistingPlayerFragments()
                // An MpfWatchFragment first clears its own player fragments before it is removed.
                // Any other fragment type is removed directly.
                viewTreeNode.fragmentManager
                    .beginTransaction()
                    .remove(currentFragment)
                    .commit()
                // The container is hidden only when a fragment was actually present and removed.
                viewTreeNode.activity
                    .findViewById<View>(R.id.player_fragment_container)
                    .visibility = View.GONE
            }

        setAccessibilityForNavHostFragment(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }
}
