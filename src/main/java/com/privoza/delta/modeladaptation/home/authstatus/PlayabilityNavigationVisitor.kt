/*
 * Turns a playability state into a stream of navigation plans, choosing the destination screen and
 * its arguments. Screen ids, the TorleRio state and the login call come from
 * ItemsAdapterCallbacks, and the account registration state comes from ProfileAccountInteractor.
 * Locked content depends on the TorleRio state: it may log in first, go straight to the player,
 * open the activation prompt or open the no-auth dialog. Unlocked content can divert unregistered
 * viewers to an upsell screen. Limited content opens the no-auth dialog. Non-playable states
 * produce null instead of a stream.
 */
package com.privoza.delta.modeladaptation.home.authstatus

import android.os.Bundle

import com.privoza.delta.configuration.models.torlerio.TorleRioState
import com.privoza.delta.profile.ProfileAccountInteractor

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class PlayabilityNavigationVisitor(
    private val isD2cBuild: Boolean,
    private val profileInteractor: ProfileAccountInteractor
) : PlayabilityVisitor {

    override fun visitPlayability(
        playabilityState: PlayabilityState,
        itemsAdapterCallbacks: ItemsAdapterCallbacks,
        playbackBundle: Bundle,
        bookmark: Long
    ): Observable<NavigationPlan>? {
        // The when has no else branch, so it compiles only while it covers every PlayabilityState,
        // and a new state must get its own branch here.
        return when (playabilityState) {
            PlayabilityState.Locked -> visitLockedPlayability(itemsAdapterCallbacks, playbackBundle, bookmark)
            PlayabilityState.Unlocked -> visitUnlockedPlayability(itemsAdapterCallbacks, playbackBundle, bookmark)
            PlayabilityState.Limited -> visitLimitedPlayability(itemsAdapterCallbacks)
            // Both non-playable states return null rather than an empty Observable, so callers
            // must check for null before subscribing.
            PlayabilityState.NonPlayable -> visitNoOp(playabilityState)
            PlayabilityState.LockedAndNonPlayable -> visitNoOp(playabilityState)
        }
    }

    private fun visitLockedPlayability(
        itemsAdapterCallbacks: ItemsAdapterCallbacks,
        playbackBundle: Bundle,
        bookmark: Long
    ): Observable<NavigationPlan> {
        val navAction = itemsAdapterCallbacks.playerNavId
        val torleRioState = itemsAdapterCallbacks.torleRioState

        return when (torleRioState) {
            // doOnError only logs, so errors still reach the subscriber. A successful login goes
            // to the player after a 500 ms delay. A failed one (false) opens the activation
            // prompt, with the player nav id passed into the Locked playback metadata.
            TorleRioState.AvailableTorleRio -> itemsAdapterCallbacks.loginToTorleRio()
                .doOnError { Timber.e(it) }
                .delay(500, TimeUnit.MILLISECONDS)
                .map { success ->
                    if (success) NavigationPlan(
                        navAction,
                        playbackBundle
                    )
                    else NavigationPlan(
                        itemsAdapterCallbacks.activationPromptNavId,
                        PlayabilityState.Locked.addPlaybackMetadata(itemsAdapterCallbacks, playbackBundle, bookmark, navAction)
                    )
                }

            // TorleRio is already active, so no login is needed and the player receives the bundle
            // unchanged.
            TorleRioState.ActiveTorleRio -> Observable.just(NavigationPlan(navAction, playbackBundle))

            // An expired TorleRio session opens the same activation prompt, with the same
            // arguments, as a failed login.
            TorleRioState.ExpiredTorleRio -> Observable.just(
                NavigationPlan(
                    itemsAdapterCallbacks.activationPromptNavId,
                    PlayabilityState.Locked.addPlaybackMetadata(itemsAdapterCallbacks, playbackBundle, bookmark, navAction)
                )
            )

            // A disabled TorleRio session opens the no-auth dialog with an empty Bundle, so no
            // playback data is passed on.
            TorleRioState.DisabledTorleRio -> Observable.just(
                NavigationPlan(
                    itemsAdapterCallbacks.noAuthDialogNavId,
                    Bundle()
                )
            )
        }
    }

    private fun visitUnlockedPlayability(
        itemsAdapterCallbacks: ItemsAdapterCallbacks,
        playbackBundle: Bundle,
        bookmark: Long
    ): Observable<NavigationPlan> {
        val navAction = itemsAdapterCallbacks.playerNavId
        // The metadata is computed once before subscribing, and both the upsell branch and the
        // player branch reuse it.
        val additionalPlaybackBundle = PlayabilityState.Unlocked.addPlaybackMetadata(itemsAdapterCallbacks, playbackBundle, bookmark, navAction)

        // take(1) reads only the first account state, so the stream emits one plan and completes
        // even if accountState keeps emitting.
        return profileInteractor.accountState.take(1)
            .map { accountState ->
                return@map if (bookmark > 0L && !(accountState.isRegistered) && !isD2cBuild)
                    // Example: bookmark 1200 with an unregistered account in a non-D2C build opens
                    // the upsell screen. A bookmark of 0, a registered account or a D2C build goes
                    // to the player.
                    NavigationPlan(
                        itemsAdapterCallbacks.resumeUpSellProfileNavId,
                        additionalPlaybackBundle
                    )
                else
                    NavigationPlan(navAction, additionalPlaybackBundle)
            }
    }

    private fun visitLimitedPlayability(itemsAdapterCallbacks: ItemsAdapterCallbacks): Observable<NavigationPlan> {
        return Observable.just(
            NavigationPlan(
                itemsAdapterCallbacks.noAuthDialogNavId,
                Bundle())
        )
    }

    /**
     * Logs a warning with the state's class name, then returns null.
     */
    private fun visitNoOp(playabilityState: PlayabilityState): Observable<NavigationPlan>? {
        Timber.tag("PlayabilityNavigationVisitor").w("No invoke on ${playabilityState.javaClass.name} object")
        return null
    }
}
