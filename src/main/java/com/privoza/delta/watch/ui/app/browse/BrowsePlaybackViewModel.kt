/*
 * Turns a video picked while browsing into a playback type and a destination screen, and publishes
 * the outcome as a one-shot event. checkAuthForPlayback first builds an observable playback type:
 * live edge, plain on-demand watch, or resume, with resume wrapped in an upsell prompt for
 * anonymous profiles. That type is passed to the browse item's playability state, and the
 * navigation plan it returns selects a PlaybackAuthData value. Work is subscribed on the
 * computation scheduler and delivered on the UI scheduler, and each subscription is held until
 * onCleared.
 */
package com.privoza.delta.watch.ui.app.browse

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.authstatus.NavigationPlan
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.repository.AsyncProfileRepository
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class BrowsePlaybackViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val playabilityStateCallbacks: ItemsAdapterCallbacks,
    private val profileRepository: AsyncProfileRepository,
    private val playabilityNavigationVisitor: PlayabilityNavigationVisitor
) : ViewModel() {

    /**
     * Holds every playback-check subscription so that onCleared can cancel any still in flight.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Wrapping each result in Event lets observers react to one tap once, even though the LiveData
     * keeps the last value.
     */
    private val playbackAuthData: MutableLiveData<Event<PlaybackAuthData>> = MutableLiveData()

    /**
     * Building the observable does nothing for the cold branches until checkVideoAuthentication
     * subscribes, so restricted content never queries the profile.
     */
    fun checkAuthForPlayback(video: PlayerScreenVideoItem, browseItem: BrowseVideoItem) {
        val playbackTypeObservable = getPlaybackType(video, browseItem)
        checkVideoAuthentication(video, playbackTypeObservable, browseItem)
    }

    /**
     * The return type is a wildcard Observable because each branch emits a different
     * PlaybackTypeWithData subtype.
     */
    private fun getPlaybackType(video: PlayerScreenVideoItem, browseItem: BrowseVideoItem): Observable<out PlaybackTypeWithData> {

        return when {
            // Live videos ignore bookmarks. Restart rights only decide whether the time-shifted
            // restart URL is also passed alongside the live URL.
            video.isLive -> Observable.just(
                if (video.isLiveRestartPossible)
                    PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                        video.playerScreenUrl,
                        video.timeShiftedLiveRestart,
                        video.livePlayerScreenUrl,
                        video.isAudioOnly,
                        video.network,
                        video.id
                    )
                else
                    PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                        video.livePlayerScreenUrl,
                        video.isAudioOnly,
                        video.network,
                        video.id
                    )
            )

            else -> {
                // A bookmark counts only when percentWatched falls inside the show-progress range.
                // For example, bookmarkSeconds 120 with an in-range percentage resumes at 120,
                // while an out-of-range percentage forces 0 and plain watch.
                val bookMarkSeconds = if (VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(browseItem.percentWatched)) browseItem.bookmarkSeconds else 0L

                // A zero bookmark needs no profile lookup, so the value is emitted right away.
                if (bookMarkSeconds == 0L) {
                    Observable.just(
                        PlaybackTypeWithData.OnDemand.OnDemandWatch(
                            video.playerScreenUrl,
                            video.isAudioOnly,
                            video.network,
                            null,
                            null,
                            video.id
                        )
                    )
                } else {
                    // The profile is read asynchronously and converted with toObservable so this
                    // branch matches the others' return type.
                    profileRepository.profileRepository
                        .map { it.getProfile() }
                        .map { profile ->
                            if (profile.isAnonymousUser) {
                                // Anonymous users get both a resume and a restart option, so the
                                // prompt can offer either one.
                                PlaybackTypeWithData.ResumeUpsellPrompt(
                                    PlaybackTypeWithData.OnDemand.OnDemandResume(
                                        video.playerScreenUrl,
                                        video.isAudioOnly,
                                        video.network,
                                        null,
                                        null,
                                        bookMarkSeconds,
                                        video.id
                                    ),
                                    PlaybackTypeWithData.OnDemand.OnDemandRestart(
                                        video.playerScreenUrl,
                                        video.isAudioOnly,
                                        video.network,
                                        null,
                                        null,
                                        video.id
                                    )
                                )
                            } else {
                                // Signed-in users resume directly from the bookmark with no
                                // prompt.
                                PlaybackTypeWithData.OnDemand.OnDemandResume(
                                    video.playerScreenUrl,
                                    video.isAudioOnly,
                                    video.network,
                                    null,
                                    null,
                                    bookMarkSeconds,
                                    video.id
                                )
                            }
                        }.toObservable()
                }
            }
        }
    }

    /**
     * Restricted content is rejected before any subscription is made, so the playback type
     * observable is never run for it.
     */
    private fun checkVideoAuthentication(
        video: PlayerScreenVideoItem,
        playbackTypeObservable: Observable<out PlaybackTypeWithData>,
        browseItem: BrowseVideoItem
    ) {
        // The value is set on the calling thread here, unlike the subscribed path, which delivers
        // on the UI scheduler.
        if (video.isRestrictedContent) {
            playbackAuthData.value = Event(PlaybackAuthData.RestrictedContent)
            return
        }

        // Each playback type is sent to the playability visitor inside a bundle. The result
        // selector pairs that type with every navigation plan emitted. A null result from visit
        // becomes empty, so nothing is posted at all.
        playbackTypeObservable.flatMap({
            browseItem.playabilityState.visit(
                playabilityStateCallbacks,
                bundleOf("EXTRA_PLAYBACK_TYPE_WITH_DATA" to it),
                browseItem.bookmarkSeconds,
                playabilityNavigationVisitor
            ) ?: Observable.empty()
        }, { playbackType: PlaybackTypeWithData, navigationPlan: NavigationPlan ->
            Pair(playbackType, navigationPlan)
        })
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
            .subscribe({ (playbackType, navigationPlan) ->
                when (navigationPlan.navigationAction) {
                    // Compared with the callbacks' navigation ids, so these branches depend on the
                    // ids being distinct.
                    playabilityStateCallbacks.activationPromptNavId -> {
                        playbackAuthData.value = Event(PlaybackAuthData.ActivationPrompt(video, playbackType))
                    }
                    playabilityStateCallbacks.playerNavId -> {
                        playbackAuthData.value = Event(PlaybackAuthData.PlayVideo(video, playbackType))
                    }
                    // The upsell screen needs the wrapped prompt type. If the plan asks for upsell
                    // but the type was a plain resume or watch, an error is posted instead.
                    playabilityStateCallbacks.resumeUpSellProfileNavId -> {
                        if (playbackType is PlaybackTypeWithData.ResumeUpsellPrompt) {
                            playbackAuthData.value = Event(PlaybackAuthData.ResumeUpsell(video, playbackType))
                        } else {
                            playbackAuthData.value = Event(PlaybackAuthData.Error)
                        }
                    }
                    // A no-auth dialog carries no video or type, because playback will not start.
                    playabilityStateCallbacks.noAuthDialogNavId -> {
                        playbackAuthData.value = Event(PlaybackAuthData.NoEntitlement)
                    }
                    else -> {
                        // An unknown navigation id is logged and reported as Error, so observers
                        // always receive some event.
                        Timber.w("unexpected navigation action")
                        playbackAuthData.value = Event(PlaybackAuthData.Error)
                    }
                }
            }, {
                // Upstream failures, such as the profile lookup failing, end the stream and are
                // surfaced as Error.
                Timber.w("error getting navigation destination for video flow: $it ")
                playbackAuthData.value = Event(PlaybackAuthData.Error)
            })?.let { compositeDisposable.add(it) }
    }

    /**
     * Exposed read-only so only this view model can post results.
     */
    fun getPlaybackAuthData(): LiveData<Event<PlaybackAuthData>> = playbackAuthData

    /**
     * Passes its dependencies through to each new view model, whatever class is requested.
     */
    class Factory(
        private val schedulerProvider: SchedulerProvider,
        private val playabilityStateCallbacks: ItemsAdapterCallbacks,
        private val profileRepository: AsyncProfileRepository,
        private val playabilityNavigationVisitor: PlayabilityNavigationVisitor
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked, so this factory is only correct when asked for
         * BrowsePlaybackViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BrowsePlaybackViewModel(
            schedulerProvider,
            playabilityStateCallbacks,
            profileRepository,
            playabilityNavigationVisitor
        ) as T
    }

    /**
     * These cases are the possible outcomes of one playback check. Only PlayVideo, ResumeUpsell
     * and ActivationPrompt carry a video to act on.
     */
    sealed class PlaybackAuthData {
        data class PlayVideo(val video: PlayerScreenVideoItem, val playbackType: PlaybackTypeWithData) : PlaybackAuthData()
        data class ResumeUpsell(val video: PlayerScreenVideoItem, val playbackType: PlaybackTypeWithData.ResumeUpsellPrompt) : PlaybackAuthData()
        data class ActivationPrompt(val video: PlayerScreenVideoItem, val playbackType: PlaybackTypeWithData) : PlaybackAuthData()
        object NoEntitlement : PlaybackAuthData()
        object RestrictedContent : PlaybackAuthData()
        object Error : PlaybackAuthData()
    }


    /**
     * clear disposes the active subscriptions, so no result is posted after the view model is
     * gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }

}
