/*
 * Dagger module for the previews screen that builds PreviewsViewModel through a ViewModelProvider
 * tied to the injected fragment, using a hand-written factory that passes the injected
 * collaborators to its constructor. Because the view model is fetched with get, the factory's
 * create runs only when the fragment's ViewModelStore holds no PreviewsViewModel yet. The module
 * also binds VideoLoader to the first-episode loader and adds the view delegate to a
 * fragment-qualified set of LifecycleObservers.
 */
package com.privoza.delta.home.previews

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import android.app.Application
import javax.inject.Provider

@Module
class PreviewsModule {

    /**
     * Unscoped, so each injection point gets a loader newly built from a fresh Factory bound to
     * the application context.
     */
    @Provides
    fun providePlaybackInitDataLoader(context: Application): PlaybackInitDataLoader {
        return PlaybackInitDataLoader.Factory().newInstance(context)
    }

    /**
     * Later requests return the instance cached in the fragment's store, not a new one.
     */
    @Provides
    fun providePreviewsViewModel(
        viewModelProvider: ViewModelProvider
    ) = viewModelProvider.get(PreviewsViewModel::class.java)

    @Provides
    fun provideViewModelProvider(
        fragment: Fragment,
        factory: ViewModelProvider.Factory
    ) = ViewModelProvider(fragment, factory)

    /**
     * The Provider defers building the first-episode loader until this binding is requested.
     */
    @Provides
    fun provideVideoLoader(
        firstEpisodeOfSeriesLoader: Provider<FirstEpisodeOfSeriesLoader>
    ): VideoLoader = firstEpisodeOfSeriesLoader.get()

    @Provides
    fun provideViewModelFactory(
        configuration: PreviewsConfiguration,
        stringProvider: StringProvider,
        remindersInteractor: ProfileRemindersInteractor,
        favoritesInteractor: ProfileFavoritesInteractor,
        notificationManager: NotificationManagerCompat,
        playbackInitDataLoader: PlaybackInitDataLoader,
        profileRepository: ProfileRepository,
        dcgConfigRepository: DcgConfigRepository,
        detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter,
        previewMetricsFacade: PreviewMetricsEvent
    ) = object : ViewModelProvider.Factory {
        // modelClass is ignored and a PreviewsViewModel is always built, so the cast holds only
        // when PreviewsViewModel is the requested class, as it is in providePreviewsViewModel.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Favorites are passed as their state stream rather than the interactor, and only the
            // detailScreen part of the config stream is forwarded, converted to an Observable.
            @Suppress("UNCHECKED_CAST")
            return PreviewsViewModel(
                configuration,
                stringProvider,
                remindersInteractor,
                notificationManager,
                playbackInitDataLoader,
                profileRepository,
                favoritesInteractor.favoritesState,
                dcgConfigRepository.config.map { it.detailScreen }.toObservable(),
                detailScreenConfigurationAdapter,
                previewMetricsFacade
            ) as T
        }
    }

    /**
     * The extension receiver is the injected delegate, added through enforceWhileCreated to the
     * ForFragment set.
     */
    @IntoSet
    @ForFragment
    @Provides
    fun PreviewsViewDelegate.providePreviewsPresenter(): LifecycleObserver {
        return this.enforceWhileCreated()
    }
}
