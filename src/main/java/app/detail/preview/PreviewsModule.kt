/*
 * Dagger providers that wire the preview pager. A Fragment and DetailScreenViewModelFactory
 * produce a ViewModelProvider, which then hands out PreviewPagesViewModel. The factory creates the
 * view model only when the fragment's store holds none yet. Before constructing it, the factory
 * turns the favorites repository into its change stream and the config single into an observable
 * of its detail-screen section. Other providers build the playback loader from the Application,
 * expose the carousel presenter as a lifecycle observer, and unwrap a FirstEpisodeOfSeriesLoader
 * provider.
 */
package app.detail.preview

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.account.AuthService
import app.playback3.PlaybackInitDataLoader
import app.previewmetrics.PreviewMetricsFacade
import app.profile.FavoritesRepository
import app.profile.ShowRemindersStore
import app.series.FirstEpisodeOfSeriesLoader
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.enforceOnCreate
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import config.mapping.ConfigRepository
import dagger.Provides

class PreviewsModule {

    @Provides
    fun providePlaybackInitDataLoader(context: Application): PlaybackInitDataLoader =
        PlaybackInitDataLoader.Factory().create(context)

    @Provides
    fun provideViewModelScope(presenter: CarouselPresenter): LifecycleObserver {
        return presenter.enforceOnCreate()
    }

    /**
     * Indexing by class returns the instance already stored for this fragment, if one exists, so
     * the factory runs only on the first request.
     */
    @Provides
    fun provideViewModel(viewModelProvider: ViewModelProvider): PreviewPagesViewModel =
        viewModelProvider[PreviewPagesViewModel::class.java]

    /**
     * get() is called once per injection; whether that yields a fresh loader depends on the
     * loader's own binding.
     */
    @Provides
    fun provideFirstEpisodeOfSeries(
        firstEpisodeOfSeriesLoader: javax.inject.Provider<FirstEpisodeOfSeriesLoader>
    ): FirstEpisodeOfSeriesLoader = firstEpisodeOfSeriesLoader.get()

    /**
     * Arguments are passed in the factory constructor's order, which differs from this parameter
     * list: favorites comes after the profile service.
     */
    @Provides
    fun provideViewModelFactory(
        configuration: PreviewsConfiguration,
        stringProvider: StringProvider,
        remindersInteractor: ShowRemindersStore,
        favoritesInteractor: FavoritesRepository,
        notificationManager: NotificationManagerCompat,
        playbackInitDataLoader: PlaybackInitDataLoader,
        profileRepository: AuthService,
        dcgConfigRepository: ConfigRepository,
        detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter,
        previewMetricsFacade: PreviewMetricsFacade
    ): ViewModelProvider.Factory =
        DetailScreenViewModelFactory(
            configuration,
            stringProvider,
            remindersInteractor,
            notificationManager,
            playbackInitDataLoader,
            profileRepository,
            favoritesInteractor,
            dcgConfigRepository,
            detailScreenConfigurationAdapter,
            previewMetricsFacade
        )

    @Provides
    fun provideViewModelProvider(
        fragment: Fragment,
        factory: ViewModelProvider.Factory
    ): ViewModelProvider =
        ViewModelProvider(fragment, factory)

    /**
     * Holds every dependency until the ViewModelProvider asks for a model, so each create call
     * receives the same instances.
     */
    class DetailScreenViewModelFactory(
        private val configuration: PreviewsConfiguration,
        private val stringProvider: StringProvider,
        private val remindersInteractor: ShowRemindersStore,
        private val notificationManager: NotificationManagerCompat,
        private val playbackInitDataLoader: PlaybackInitDataLoader,
        private val profileRepository: AuthService,
        private val favoritesInteractor: FavoritesRepository,
        private val dcgConfigRepository: ConfigRepository,
        private val detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter,
        private val previewMetricsFacade: PreviewMetricsFacade
    ) : ViewModelProvider.Factory {

        // Builds PreviewPagesViewModel whatever modelClass is given. Favorites are passed as their
        // change stream, and the config single is mapped to its detailScreen part and converted to
        // an Observable.
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return PreviewPagesViewModel(
                configuration,
                stringProvider,
                remindersInteractor,
                notificationManager,
                playbackInitDataLoader,
                profileRepository,
                favoritesInteractor.favoritesChanges,
                dcgConfigRepository.configSingle.map { it.detailScreen }
                    .toObservable(),
                detailScreenConfigurationAdapter,
                previewMetricsFacade
            ) as T
        }
    }
}
