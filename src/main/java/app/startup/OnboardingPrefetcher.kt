/*
 * Prefetches onboarding data and applies it to the profile manager. The first members list and the
 * first onboarding feed are zipped into a pair. That pair is combined with the latest
 * ProfileManager and run through ProfileFavoritesResolver.
 */
package app.startup

import android.content.Context

import app.content2.OnboardingRepository
import app.network3.InstanceHelper
import com.privoza.delta.network.NetworkManager
import app.network3.ProfileManager

import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.Observable
import scheduling.a_2

import onboarding.favorites3.ProfileFavoritesResolver

object OnboardingPrefetcher {

    fun prefetchOnboarding(context: Context, networkManager: NetworkManager): Observable<ProfileManager> {
        return buildPrefetchStream(context, networkManager)
    }

    private fun buildPrefetchStream(
        context: Context,
        networkManager: NetworkManager
    ): Observable<ProfileManager> {
        // take(1) on both sources makes zip emit at most one pair. withLatestFrom drops that pair
        // if observeManager hasn't emitted yet, so the stream may complete without emitting.
        return Observable.zip(
            OnboardingRepository.getMembersSubject().take(1),
            networkManager.getOnboardingFeed().take(1),
            this::pairWatchAndOnboarding
        )
            .subscribeOn(a_2.b())
            .withLatestFrom(
                InstanceHelper.getSingleManager(context).observeManager(),
                this::applyOnboardingToProfile
            )
    }

    private fun pairWatchAndOnboarding(
        watchScreen: List<VideoItem>,
        onboardingScreen: OnboardingScreen
    ) = Pair(watchScreen, onboardingScreen)

    /**
     * apply returns the same manager after runOperation, so subscribers receive that instance.
     */
    private fun applyOnboardingToProfile(
        pair: Pair<List<VideoItem>, OnboardingScreen>,
        profileManager: ProfileManager
    ) = profileManager.apply { runOperation(ProfileFavoritesResolver(pair.first, pair.second)) }
}
