/*
 * Wires the watch screen's collaborators for one watch fragment. The ViewModel comes from three
 * calls: createViewModelFactory builds the factory, createViewModelProvider ties it to the
 * fragment, and createPlaybackViewModel reads the model from that provider. The fragment from
 * provideFragment is passed into the methods that need a context, a child fragment manager or
 * ViewModel scoping. Some presenters, policies and facades are returned as lifecycle observers
 * directly and some are wrapped by enforceOnStart or enforceOnCreate. Browse and end-card
 * rendering each build their own adapter provider and item mapper.
 */
package app.mpf.di

import android.app.Application
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.content2.ContentService
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di5.Supplier
import app.download.model.OfflineManager
import app.download.model.OfflineVideoViewModel
import app.endcard.tracking.EndCardTrackingDispatcher
import app.epg.items.Clock2
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.player.di2.BrowseRenderingFactory
import app.resources10.ResourceIds
import app.resources13.AuthManager
import app.telemetry.video.VideoLoadTimeReporter
import browse.collection.BrowseWhileWatchingAdapterProvider
import browse.collection.CollectionItemMapper
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.ObservableFlag
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.enforceOnCreate
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.watch.ui.app.mpf.MpfWatchErrorsPresenter
import com.privoza.delta.watch.ui.app.mpf.endcard.UpNextEndCardFactory
import config.mapping.ConfigRepository
import tick.ContentTickPolicy
import errors.PlayerErrorHandler
import errors.PlayerErrorProvider
import javax.inject.Provider
import playback.session.VideoSessionInteractor
import preview.TorleRioController
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.jwt.AccessTokenInteractor
import discovery.DiscoveryFullscreenFactory
import videoinfo.VideoInfoRenderingFactory

/**
 * Has no fields, so any state lives in the objects it returns or in the ViewModel stores of the
 * fragment it is given.
 */
class MpfWatchModule {

    /**
     * ViewModelProvider's get returns the instance already stored for this key if there is one,
     * and calls the factory only otherwise, so repeated calls for the same fragment yield the same
     * MpfWatchViewModel.
     */
    fun createPlaybackViewModel(provider: ViewModelProvider): MpfWatchViewModel {
        return provider[MpfWatchViewModel::class.java]
    }

    fun createViewModelProvider(
        fragment: Fragment,
        viewModelFactory: ViewModelProvider.Factory
    ): ViewModelProvider {
        // Scopes ViewModels to the fragment's ViewModelStore, so they outlive configuration
        // changes but are cleared when the fragment is destroyed for good.
        return ViewModelProvider(fragment, viewModelFactory)
    }

    fun createViewModelFactory(
        parametersRepositoryFactory: MpfPlayerFactory,
        contentService: ContentService,
        videoInfoRenderingFactory: VideoInfoRenderingFactory,
        endCardRenderingFactory: UpNextEndCardFactory,
        browseRenderingFactory: BrowseRenderingFactory,
        tokenInteractor: AccessTokenInteractor,
        authManager: AuthManager,
        dateProvider: Clock2,
        torleRioFacade: Provider<TorleRioFacade>,
        bookmarkManagerProvider: Provider<ContentRepository>,
        sharedPreferences: SharedPreferences,
        featureFlagReader: FeatureFlagReader,
        videoSessionInteractor: VideoSessionInteractor,
        endCardMetricsFacade: Provider<EndCardTrackingDispatcher>,
        authAuthenticator: Supplier<Authenticator>
    ): ViewModelProvider.Factory {
        // Ignores modelClass and always builds MpfWatchViewModel, so this factory must only be
        // asked for that class, or the unchecked cast yields a wrong type to the caller.
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MpfWatchViewModel(
                    parametersRepositoryFactory,
                    contentService,
                    videoInfoRenderingFactory,
                    endCardRenderingFactory,
                    browseRenderingFactory,
                    tokenInteractor,
                    authManager,
                    torleRioFacade,
                    dateProvider,
                    bookmarkManagerProvider.get(),
                    sharedPreferences,
                    featureFlagReader,
                    videoSessionInteractor,
                    endCardMetricsFacade,
                    authAuthenticator
                ) as T
            }
        }
    }

    /**
     * Exposes the concrete fragment as a plain Fragment, so every method here that takes a
     * Fragment receives this watch fragment.
     */
    fun provideFragment(fragment: MpfWatchFragment): Fragment {
        return fragment
    }

    // Fullscreen UI
    fun provideFullscreenLifecycle(presenter: MpfScreenPresenter): LifecycleObserver {
        // Wrapped by enforceOnStart, unlike the errors presenter, which is registered as its own
        // observer.
        return enforceOnStart(presenter)
    }

    fun createDiscoveryFullscreen(
        fragment: Fragment,
        discoveryFullscreenInteractor: ObservableFlag
    ): DiscoveryFullscreenFactory {
        return DiscoveryFullscreenFactory.create(fragment, discoveryFullscreenInteractor)
    }

    // Errors
    fun provideErrorsLifecycle(presenter: MpfWatchErrorsPresenter): LifecycleObserver = presenter

    fun createPlayerErrorHandler(
        inlineErrorFragmentBuilder: Provider<InlineErrorFragmentBuilder>,
        fragment: Fragment,
        playerErrorProvider: PlayerErrorProvider,
        stringProvider: StringProvider,
        errorMetricsEvent: ErrorMetricsEvent
    ): PlayerErrorHandler {
        // Hands over the child fragment manager rather than the fragment itself, so the handler
        // works within the watch fragment's nested fragment scope. The tag and container id are
        // fixed values.
        return PlayerErrorHandler(
            inlineErrorFragmentBuilder, fragment.childFragmentManager, playerErrorProvider, stringProvider, errorMetricsEvent, "Player",
            ResourceIds.playerContainer
        )
    }

    // Analytics
    fun createVideoMetricsFacade(
        fragment: Fragment,
        profileManager: Supplier<ProfileManager>,
        segmentWrapper: Supplier<SegmentWrapper>,
        telemetryProvider: Supplier<TelemetryProvider>,
        featureFlagReader: Supplier<FeatureFlagReader>,
        velsaVioProfileApiRxWrapper: Supplier<VelsaVioProfileApiRxWrapper>,
        sharedPreferences: Supplier<SharedPreferences>,
        foxCampaign: Supplier<FoxCampaign>
    ): MpfVideoMetricsFacade {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run after attachment. The other dependencies stay as Suppliers for the facade to
        // resolve when it needs them.
        return MpfVideoMetricsFacade(
            fragment.requireContext(),
            profileManager,
            segmentWrapper,
            telemetryProvider,
            featureFlagReader,
            velsaVioProfileApiRxWrapper,
            sharedPreferences,
            foxCampaign
        )
    }

    fun provideFacadeLifecycle(facade: MpfVideoMetricsFacade): LifecycleObserver = facade

    /**
     * Builds a second observer from the same facade instance that provideFacadeLifecycle returns
     * unwrapped, this one passed through enforceOnCreate.
     */
    fun provideFacadeMetricsLifecycle(facade: MpfVideoMetricsFacade): LifecycleObserver {
        return enforceOnCreate(facade)
    }

    // Preview pass
    fun createPreviewSessionController(
        fragment: Fragment,
        schedulerProvider: SchedulerProvider,
        videoSessionInteractor: VideoSessionInteractor,
        torleRioFacade: TorleRioFacade
    ): TorleRioController {
        // The two action arguments are method references bound to the given interactor and
        // fragment instances. Results of the started activity come back through the fragment's
        // onActivityResult.
        return TorleRioController(
            context = fragment.requireContext(),
            schedulerFacade = schedulerProvider,
            cancelVideoSessionAction = videoSessionInteractor::cancelActiveVideoSession,
            startActivityForResultAction = fragment::startActivityForResult,
            torleRioFacade = torleRioFacade
        )
    }

    // Player
    fun provideControllerLifecycle(controllerLifecycleSource: PlayerProgressSaver): LifecycleObserver {
        // Like the tick policy and telemetry policy below, the progress saver is exposed only
        // through enforceOnStart.
        return enforceOnStart(controllerLifecycleSource)
    }

    fun provideTickPolicyLifecycle(contentTickPolicy: ContentTickPolicy): LifecycleObserver {
        return enforceOnStart(contentTickPolicy)
    }

    fun providePresenterLifecycle(presenter: StreamExceptionTelemetryPolicy): LifecycleObserver {
        return enforceOnStart(presenter)
    }

    /**
     * Each call wraps the given load-time reporter in a new tracker.
     */
    fun createVideoInstrumentation(
        mpfVideoInstrumentation: VideoLoadTimeReporter
    ): WatchTimeTracker = WatchTimeTracker(mpfVideoInstrumentation)

    // Browse
    fun createBrowseRendering(
        dcgConfigRepository: ConfigRepository,
        stringProvider: StringProvider,
        dateFormatter: DateFormatter,
        videoBookmarkManager: ContentRepository,
        playabilityStateSelector: PlayabilityStateSelector
        ): BrowseRenderingFactory {

        // The adapter provider reads its configuration from the config repository passed in.
        // getAdapter is called once below, so the factory holds a single adapter.
        val browseAdapterProvider = BrowseWhileWatchingAdapterProvider(dcgConfigRepository)
        // Argument order differs from this method's parameter list: the formatter comes first and
        // the bookmark repository last.
        val mapper = CollectionItemMapper(
            dateFormatter,
            stringProvider,
            playabilityStateSelector,
            videoBookmarkManager
        )

        return BrowseRenderingFactory(browseAdapterProvider.getAdapter(), mapper)
    }

    fun createEndCardRendering(
        dcgConfigRepository: ConfigRepository,
        stringProvider: StringProvider,
        dateFormatter: DateFormatter,
        videoBookmarkManager: ContentRepository,
        playabilityStateSelector: PlayabilityStateSelector,
        endCardMetricsFacade: EndCardTrackingDispatcher
        ): UpNextEndCardFactory {
        // Builds its own adapter provider and mapper instead of reusing the browse ones, so the
        // two factories share no adapter or mapper instances.
        val browseAdapterProvider = BrowseWhileWatchingAdapterProvider(dcgConfigRepository)
        val mapper = CollectionItemMapper(
            dateFormatter,
            stringProvider,
            playabilityStateSelector,
            videoBookmarkManager
        )

        // Unlike browse rendering, the end-card factory also gets the bookmark repository, string
        // provider and metrics dispatcher directly.
        return UpNextEndCardFactory(
            browseAdapterProvider.getAdapter(),
            mapper,
            videoBookmarkManager,
            stringProvider,
            endCardMetricsFacade
        )

    }

    fun provideQvInstance(): OfflineManager {
        // Taken from the class's static accessor instead of being constructed, so whatever
        // instance OfflineManager holds is returned on every call.
        return OfflineManager.getInstance()
    }

    fun createQvViewModel(
        application: Application,
        fragment: Fragment
    ): OfflineVideoViewModel {
        val factory = OfflineVideoViewModel.Factory(application)
        // A new factory is made on each call, but the provider uses it only when the fragment's
        // store has no OfflineVideoViewModel yet. Later calls for the same fragment return the
        // stored instance.
        return ViewModelProvider(fragment, factory)[OfflineVideoViewModel::class.java]
    }
}
