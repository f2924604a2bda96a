/*
 * Turns playback session changes into UI actions by subscribing eight RxJava streams to the
 * session interactor. Each stream keeps one session subtype and, on the UI scheduler, does one of
 * three things: it swaps the player fragment in or out, starts a cast activity, or shows a dialog.
 * The shared state is the activity's main_content and player_fragment_container views and its
 * fragment manager. showPlayerFragmentWithTag and closePlayer flip that state in opposite
 * directions. The filter objects cast their untyped argument, so each must run after the matching
 * ofType.
 */
package playerui

import android.content.Intent
import android.view.View
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.commonuilib.view.NoAuthDialog
import com.privoza.delta.commonuilib.view.RightsRestrictionDialogFragment
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import app.cast.BelsarioWrapper
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di5.Supplier
import app.viewtree.ViewTreeNode
import app.mpf.di.MpfWatchFragment
import app.resources15.ViewIds
import app.upsell.ResumeUpsellFragment
import cast.media.CastMediaInfo
import cast2.CastData
import cast.state.ChannelItemMapper
import cast3.CastGateway
import playback.session.PlaybackSession
import playback.session.PlaybackSession.EmptySession
import playback.session.PlaybackSession.PlayOfflineVideo
import playback.session.PlaybackSession.PlayOnChromecast
import playback.session.PlaybackSession.PlayOnBelsario
import playback.session.PlaybackSession.PlayVideo
import playback.session.PlaybackSession.RestrictedContent
import playback.session.PlaybackSession.ResumeUpsell
import playback.session.PlaybackSession.Unauthorized
import playback.session.VideoSessionInteractor
import tv.belsario.api.SmartPlayCardVisibility
import app.result.Status.ErrorStatus
import app.result.Status.LoadingStatus
import app.result.Status.SuccessStatus
import app.content.ContentType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.Pair

/**
 * Listen for changes in the [VideoSession] and manage the lifecycle of the player accordingly.
 */
class PlaybackEventBinder(
        private val viewTreeNode: ViewTreeNode,
        private val videoSessionInteractor: VideoSessionInteractor,
        private val castGateway: Supplier<CastGateway>,
        private val schedulerProvider: SchedulerProvider
) : Policy {

    /**
     * Each call creates fresh subscriptions and gathers them in one CompositeDisposable. Disposing
     * the returned value stops all eight. In every chain, filtering runs on the io scheduler and
     * the final observeOn(ui) moves the subscriber onto the UI thread, which is needed because it
     * touches views, fragments and activities.
     */
    override fun apply(): Disposable {
        val compositeDisposable = CompositeDisposable()

        with(compositeDisposable) {
            // EPG content is dropped here and never opens the in-app player. For the rest, the
            // videoId becomes the fragment tag.
            add(videoSessionInteractor.activeSession()
                    .observeOn(schedulerProvider.io())
                    .ofType(PlayVideo::class.java)
                    .filter(NonEpgFilter::invoke)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        showPlayerFragmentWithTag(it.videoId)
                    })
            // Offline playback takes the same path as PlayVideo, but without the EPG check.
            add(videoSessionInteractor.activeSession()
                    .observeOn(schedulerProvider.io())
                    .ofType(PlayOfflineVideo::class.java)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        showPlayerFragmentWithTag(it.videoId)
                    })
            // switchMap reads the current cast state once and pairs it with the session. A newer
            // session cancels a lookup that is still pending, so only the latest session can open
            // expanded controls.
            add(videoSessionInteractor.activeSession()
                    .observeOn(schedulerProvider.io())
                    .ofType(PlayOnChromecast::class.java)
                    .switchMap { session -> castStateObservable().take(1).map { Pair(session, it) } }
                    .filter(CastPlaybackFilter::invoke)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        val videoSession = it.first
                        val intent = Intent(viewTreeNode.activity, FoxExpandedControlsActivity::class.java)

                        // The extra key is the StreamMedia class's simple name, so the receiving
                        // activity must read it back under that same key.
                        intent.putExtra(StreamMedia::class.java.simpleName, ParcelableStreamMedia(videoSession.streamMedia))

                        viewTreeNode.activity.startActivity(intent)
                    })
            // Sessions whose videoId matches the channel Belsario is already on are dropped, so
            // repeated sessions do not start another loading screen.
            add(videoSessionInteractor.activeSession()
                    .observeOn(schedulerProvider.io())
                    .ofType(PlayOnBelsario::class.java)
                    .filter(ChannelMismatchFilter::invoke)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        // Launch the BelsarioCastLoadingActivity, when PlayOnBelsario intent is triggered
                        val intent = Intent(viewTreeNode.activity, BelsarioCastLoadingActivity::class.java)
                        intent.putExtra(StreamMedia::class.java.simpleName, ParcelableStreamMedia(it.streamMedia))
                        // These extra keys are plain string literals and must match what
                        // BelsarioCastLoadingActivity reads.
                        intent.putExtra("fromRestart", it.streamMedia.isLiveRestart)
                        intent.putExtra("isFromSmartNotification", it.playbackInfo.isFromSmartNotification)
                        if (it.playbackInfo.isFromSmartNotification) {
                            // The force-show value is added only for smart notification launches;
                            // otherwise the extra is absent.
                            intent.putExtra("smartPlayCardVisibility", SmartPlayCardVisibility.SmartPlayCardVisibilityForceShow)
                        }
                        viewTreeNode.activity.startActivity(intent)
                    })
            // This stream uses activeSessions, which emits a Set that is flattened so each element
            // reaches ofType on its own. Two Unauthorized entries in one set show the dialog
            // twice. Unauthorized sessions for offline playback are skipped.
            add(videoSessionInteractor.activeSessions()
                    .observeOn(schedulerProvider.io())
                    .flatMap(SetToObservableMapper::invoke)
                    .ofType(Unauthorized::class.java)
                    .filter(NotOfflineAuthFilter::invoke)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        // The video id is cleared before the dialog appears, so the unauthorized
                        // session is not left active behind it.
                        videoSessionInteractor.clearVideoIds(it.videoId)
                        NoAuthDialog.instance().show(viewTreeNode.fragmentManager, "NO_AUTH_ERROR_DIALOG")
                    })
            add(videoSessionInteractor.activeSession()
                    .observeOn(schedulerProvider.io())
                    .ofType(RestrictedContent::class.java)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        // As in the unauthorized case, the id is cleared first and the dialog is
                        // tagged with the fragment's simple name.
                        videoSessionInteractor.clearVideoIds(it.videoId)

                        RightsRestrictionDialogFragment.newInstance().show(viewTreeNode.fragmentManager, RightsRestrictionDialogFragment::class.simpleName)
                    })
            add(videoSessionInteractor.activeSession()
                    .observeOn(schedulerProvider.io())
                    .ofType(ResumeUpsell::class.java)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {

                        // Looking up the tag keeps a repeated ResumeUpsell emission from stacking
                        // a second upsell dialog.
                        val existingFrag = viewTreeNode.fragmentManager.findFragmentByTag(ResumeUpsellFragment::class.simpleName)
                        if (existingFrag == null) {
                            ResumeUpsellFragment.newInstance().show(viewTreeNode.fragmentManager, ResumeUpsellFragment::class.simpleName)
                        }

                    })
            // An empty session tears the player down through closePlayer.
            add(videoSessionInteractor.activeSession()
                    .observeOn(schedulerProvider.io())
                    .ofType(EmptySession::class.java)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe { closePlayer() })
        }

        return compositeDisposable
    }

    /**
     * The visibility swap runs on every call, but a new MpfWatchFragment is added only when none
     * is attached. Because the tag is the first videoId, a later PlayVideo with another id leaves
     * the running player and its tag unchanged.
     */
    private fun showPlayerFragmentWithTag(tag: String) {
        val playerFragment = viewTreeNode.fragmentManager.findFragmentById(ViewIds.player_fragment_container)
        viewTreeNode.activity.findViewById<View>(ViewIds.player_fragment_container).visibility = View.VISIBLE
        viewTreeNode.activity.findViewById<View>(ViewIds.main_content).visibility = View.GONE
        if (playerFragment != null && playerFragment.isAdded) {
            // DO NOTHING, THE PLAYER IS ADDED AND RUNNING
        } else {
            // Making main_content unclickable, and later hiding its descendants from
            // accessibility, stops touches and screen readers from reaching the hidden content
            // behind the player.
            setMainContentClickable(false)
            // replace swaps out any fragment in the container. commit schedules the transaction
            // rather than running it immediately.
            viewTreeNode.fragmentManager
                    .beginTransaction()
                    .replace(ViewIds.player_fragment_container, MpfWatchFragment(), tag)
                    .commit()

            setMainContentAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        }
    }

    /**
     * Clickability and accessibility are always restored. Visibility is switched back only when a
     * fragment is found in the container, so with no player the views keep whatever state they
     * had.
     */
    private fun closePlayer() {
        setMainContentClickable(true)
        val playerFragment = viewTreeNode.fragmentManager.findFragmentById(ViewIds.player_fragment_container)
        if (playerFragment != null) {
            (playerFragment as? MpfWatchFragment)?.releasePlayer()
            viewTreeNode.fragmentManager.beginTransaction().remove(playerFragment).commit()
            viewTreeNode.activity.findViewById<View>(ViewIds.player_fragment_container).visibility = View.GONE
            viewTreeNode.activity.findViewById<View>(ViewIds.main_content).visibility = View.VISIBLE
        }
        setMainContentAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    private fun setMainContentAccessibility(accessibility : Int) {
        viewTreeNode.activity.findViewById<View>(ViewIds.main_content).importantForAccessibility = accessibility
    }

    private fun setMainContentClickable(clickable : Boolean) {
        viewTreeNode.activity.findViewById<View>(ViewIds.main_content).isClickable = clickable
    }

    /**
     * The gateway is taken from the supplier on each call, and its cast state is converted to an
     * Observable so it fits the switchMap above.
     */
    private fun castStateObservable(): Observable<CastData> = castGateway.get().castState().toObservable()

    /**
     * All four filters have the signature (Any) -> Boolean and cast unchecked. Any other input
     * would throw ClassCastException, so each depends on the preceding ofType. This one keeps
     * online Unauthorized sessions only.
     */
    object NotOfflineAuthFilter : (Any) -> Boolean {
        override fun invoke(authorizeEvent: Any): Boolean = (authorizeEvent as Unauthorized).let {
            !it.playbackInfo.isOffline
        }
    }

    /**
     * Returns true for everything except EPG content, so PlayVideo sessions with any other content
     * type open the player.
     */
    object NonEpgFilter : (Any) -> Boolean {
        override fun invoke(playVideoEvent: Any): Boolean =
                (playVideoEvent as PlayVideo).playbackInfo.contentType != ContentType.EPG
    }

    object CastPlaybackFilter : (Any) -> Boolean {
        /**
         * The check decides whether expanded controls should open. ErrorStatus always opens them.
         * LoadingStatus opens them unless playerStatus already equals mediaStart. With
         * SuccessStatus, mediaId "a" against videoId "b" opens them, while matching ids are
         * filtered out, so media already on the receiver is not reopened.
         */
        override fun invoke(eventToFilter: Any): Boolean = (eventToFilter as Pair<PlaybackSession.PlayOnChromecast, CastData>).let {
            val videoSession = it.first
            val castData = it.second

            when (castData.mediaInfoResult) {
                is ErrorStatus -> true
                LoadingStatus -> castData.playerStatus != ChannelItemMapper.mediaStart
                is SuccessStatus -> (castData.mediaInfoResult as SuccessStatus<CastMediaInfo>).value.mediaId != videoSession.videoId
            }
        }
    }

    /**
     * Belsario loading only starts when the requested videoId differs from
     * BelsarioWrapper.instance.currentPair, so repeating the same session does not relaunch it.
     */
    object ChannelMismatchFilter : (Any) -> Boolean {
        /**
         * The singleton's currentPair is read at filter time on the io thread, not at subscription
         * time.
         */
        override fun invoke(playOnBelsario: Any): Boolean = (playOnBelsario as PlayOnBelsario).let {
            it.videoId != BelsarioWrapper.instance.currentPair
        }
    }

    object SetToObservableMapper : (Any) -> ObservableSource<Any> {
        /**
         * The argument is cast unchecked to Set, and each element is emitted in the set's
         * iteration order. A non-Set argument throws ClassCastException.
         */
        override fun invoke(set: Any): Observable<Any> = Observable.fromIterable(set as Set<Any>)
    }

}
