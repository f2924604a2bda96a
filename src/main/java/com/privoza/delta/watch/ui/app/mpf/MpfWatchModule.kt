/*
 * Builds the object graph for the MPF watch fragment, including metrics facades, view models,
 * rendering factories, the error delegate and the immersive layout. The fragment reaches every
 * provider that takes a Fragment through providesMpfWatchFragment. The view model is built in
 * three steps: provideViewModelFactory gathers the dependencies, provideViewModelProvider pairs
 * that factory with the fragment's ViewModelStore, and provideMpfWatchViewModel reads the instance
 * out. Seven providers add LifecycleObserver entries to the @ForFragment set. Five of them are
 * wrapped by enforceWhileStarted or enforceWhileCreated, and two are added as they are.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.app.Application
import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapterDelegate
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.OfflineVideoViewModel
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.torlerio.TorleRioViewModel
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoSet

import javax.inject.Provider

@Module
class MpfWatchModule {

    /**
     * One instance exists per fragment component. The profile, segment, telemetry, feature flag
     * and account dependencies stay Lazy, so they are only built when the facade calls get().
     * requireContext() throws IllegalStateException if the fragment is not attached when this
     * runs.
     */
    @FragmentScope
    @Provides
    fun provideMpfVideoMetricsFacade(
        fragment: Fragment,
        profileManager: Lazy<ProfileManager>,
        segmentWrapper: Lazy<SegmentWrapper>,
        telemetryProvider: Lazy<TelemetryProvider>,
        featureFlagReader: Lazy<FeatureFlagReader>,
        velsaVioProfileApiRxWrapper: Lazy<ProfileAccountInteractor>
    ): MpfVideoMetricsFacade {
        return MpfVideoMetricsFacade(
            fragment.requireContext(),
            profileManager,
            segmentWrapper,
            telemetryProvider,
            featureFlagReader,
            velsaVioProfileApiRxWrapper
        )
    }

    /**
     * Adds the observer that enforceWhileCreated returns for the scoped facade. The same facade is
     * also added without a wrapper by provideMpfVideoMetricsFacadeLifecycleObserver.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideMpfVideoMetricsFacadePolicy(
        facade: MpfVideoMetricsFacade
    ): LifecycleObserver = facade.enforceWhileCreated()

    /**
     * Only Dagger injection gets the scoped instance. provideEndCardRenderingFactory calls this
     * method directly, and that call runs the constructor again.
     */
    @FragmentScope
    @Provides
    fun provideEndCardMetricsFacade(): EndCardMetricsFacade {
        return EndCardMetricsFacade()
    }

    @FragmentScope
    @Provides
    fun provideTorleRioViewModel(
        fragment: Fragment,
        schedulerProvider: SchedulerProvider,
        videoSessionInteractor: VideoSessionInteractor,
        torleRioFacade: TorleRioFacade
    ): TorleRioViewModel {
        // The expiry callback is a method reference to cancelActiveVideoSession. Activity launches
        // go through the fragment, so their results come back to the fragment and not to its
        // activity.
        return TorleRioViewModel(
            context = fragment.requireContext(),
            schedulerProvider = schedulerProvider,
            onTorleRioExpired = videoSessionInteractor::cancelActiveVideoSession,
            onStartActivityForResult = fragment::startActivityForResult,
            torleRioFacade = torleRioFacade
        )
    }

    @FragmentScope
    @Provides
    fun provideOfflineVideoViewModel(
        application: Application,
        fragment: Fragment
    ): OfflineVideoViewModel {
        // The instance is keyed to the fragment's ViewModelStore, so the same
        // OfflineVideoViewModel comes back across configuration changes. The Factory is only used
        // the first time.
        return ViewModelProvider(fragment, OfflineVideoViewModel.Factory(application))[OfflineVideoViewModel::class.java]
    }

    @FragmentScope
    @Provides
    fun provideOfflineVideoRepository(): OfflineVideoRepository {
        // The fragment scope caches whatever the static get() returns for the life of this
        // component.
        return OfflineVideoRepository.get()
    }

    /**
     * The presenter goes into the observer set behind the enforceWhileStarted wrapper, not as
     * itself.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideMpfPresenter(presenter: MpfWatchPresenter): LifecycleObserver = presenter.enforceWhileStarted()

    /**
     * Same pattern as the presenter: TelemetryMpfEventPolicy is added through enforceWhileStarted.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideNewRelicMpfEventPresenter(presenter: TelemetryMpfEventPolicy): LifecycleObserver = presenter.enforceWhileStarted()

    /**
     * The review prompt tick policy is added through enforceWhileStarted.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideContentTickPolicy(
        contentTickPolicy: ReviewPromptContentTickPolicy
    ): LifecycleObserver = contentTickPolicy.enforceWhileStarted()

    /**
     * Dagger treats the extension receiver as the injected parameter, so SavedInstanceStatePolicy
     * must be injectable.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun SavedInstanceStatePolicy.provideSavedInstanceStatePolicy(): LifecycleObserver = enforceWhileStarted()

    @Reusable
    @Provides
    fun provideErrorDelegate(
        inlineErrorFragmentBuilder: Provider<InlineErrorFragment>,
        fragment: Fragment,
        playerErrorProvider: PlayerErrorProvider,
        stringProvider: StringProvider,
        errorMetricsEvent: ErrorMetricsEvent
    ): ErrorDisplayDelegate {
        return ErrorDisplayDelegate(
            inlineErrorFragmentBuilder = inlineErrorFragmentBuilder,
            fragmentManager = fragment.childFragmentManager,
            playerErrorProvider = playerErrorProvider,
            stringProvider = stringProvider,
            errorMetricsEvent = errorMetricsEvent,
            siteLocation = "Player",
            containerId = R.id.playerContainer
        )
    }

    /**
     * Unscoped, so each injection builds a new factory. The factory ignores modelClass and always
     * builds MpfWatchViewModel, so it must only be used to request that class. Bookmark manager is
     * resolved when create runs, while the TorleRio facade and end card facade stay as Providers
     * for the view model to resolve itself.
     */
    @Provides
    fun provideViewModelFactory(
        parametersRepositoryFactory: PlaybackParametersRepositoryFactory,
        contentService: ContentService,
        videoInfoRenderingFactory: VideoInfoRenderingFactory,
        endCardRenderingFactory: MpfEndCardRenderingFactory,
        browseRenderingFactory: MpfBrowseRenderingFactory,
        tokenInteractor: AccessTokenInteractor,
        authManager: AuthManager,
        dateProvider: DateProvider,
        torleRioFacade: Provider<TorleRioFacade>,
        bookmarkManagerProvider: Provider<VideoBookmarkManager>,
        sharedPreferences: SharedPreferences,
        featureFlagReader: FeatureFlagReader,
        videoSessionInteractor: VideoSessionInteractor,
        endCardMetricsFacade: Provider<EndCardMetricsFacade>
    ): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {

            /**
             * ViewModelProvider only calls create when the store has no instance for the key. The
             * dependencies captured here therefore live as long as the stored view model, across
             * configuration changes.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MpfWatchViewModel(
                    parametersRepositoryFactory = parametersRepositoryFactory,
                    contentService = contentService,
                    videoInfoRenderingFactory = videoInfoRenderingFactory,
                    endCardRenderingFactory = endCardRenderingFactory,
                    browseRenderingFactory = browseRenderingFactory,
                    tokenInteractor = tokenInteractor,
                    authManager = authManager,
                    torleRioFacade = torleRioFacade,
                    dateProvider = dateProvider,
                    bookmarkManager = bookmarkManagerProvider.get(),
                    sharedPreferences = sharedPreferences,
                    featureFlagReader = featureFlagReader,
                    videoSessionInteractor = videoSessionInteractor,
                    endCardMetricsFacade = endCardMetricsFacade
                ) as T
            }
        }
    }

    /**
     * The delegate is built only to take its adapter. Because this is unscoped, every injection
     * creates new adapters and a new end card facade, and that facade is not the scoped one.
     */
    @Provides
    fun provideEndCardRenderingFactory(
        dcgConfigRepository: DcgConfigRepository,
        stringProvider: StringProvider,
        dateFormatter: DateFormatter,
        videoBookmarkManager: VideoBookmarkManager,
        playabilityStateSelector: PlayabilityStateSelector
    ): MpfEndCardRenderingFactory {
        val endCardAdapterDelegate = BrowseWhileWatchingTemplateAdapterDelegate(dcgConfigRepository)
        return MpfEndCardRenderingFactory(
            browseWhileWatchingTemplateAdapter = endCardAdapterDelegate.adapter,
            browseItemAdapter = BrowseItemAdapter(dateFormatter, stringProvider, playabilityStateSelector, videoBookmarkManager),
            bookmarkManager = videoBookmarkManager,
            stringProvider = stringProvider,
            endCardMetricsFacade = provideEndCardMetricsFacade()
        )
    }

    /**
     * Same construction as the end card factory, but the adapters are separate instances, so
     * browse and end card never share adapter state.
     */
    @Provides
    fun provideBrowseRenderingFactory(
        dcgConfigRepository: DcgConfigRepository,
        stringProvider: StringProvider,
        dateFormatter: DateFormatter,
        videoBookmarkManager: VideoBookmarkManager,
        playabilityStateSelector: PlayabilityStateSelector
    ): MpfBrowseRenderingFactory {
        val browseAdapterDelegate = BrowseWhileWatchingTemplateAdapterDelegate(dcgConfigRepository)
        return MpfBrowseRenderingFactory(
            browseAdapterDelegate.adapter,
            BrowseItemAdapter(dateFormatter, stringProvider, playabilityStateSelector, videoBookmarkManager)
        )
    }

    /**
     * Unscoped and light: each new provider wraps the same fragment ViewModelStore, so it still
     * returns the stored model.
     */
    @Provides
    fun provideViewModelProvider(
        fragment: Fragment,
        factory: ViewModelProvider.Factory
    ): ViewModelProvider {
        return ViewModelProvider(fragment, factory)
    }

    /**
     * Uses the default key derived from the class name. It returns the stored instance if there is
     * one, and otherwise calls the factory's create.
     */
    @Provides
    fun provideMpfWatchViewModel(provider: ViewModelProvider): MpfWatchViewModel {
        return provider[MpfWatchViewModel::class.java]
    }

    /**
     * Fragment-scoped, so every consumer in this fragment shares one layout built by
     * ImmersiveLayout.create.
     */
    @Provides
    @FragmentScope
    fun provideImmersiveLayout(
        fragment: Fragment,
        discoveryFullscreenInteractor: DiscoveryFullscreenInteractor
    ): ImmersiveLayout {
        return ImmersiveLayout.create(fragment, discoveryFullscreenInteractor)
    }

    /**
     * The extension receiver is the presenter itself, added to the observer set with no policy
     * wrapper.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun MpfWatchErrorsPresenter.bindErrorsPresenter(): LifecycleObserver = this

    /**
     * Adds the facade itself alongside the enforceWhileCreated entry, so the set holds two
     * observers for one facade instance.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideMpfVideoMetricsFacadeLifecycleObserver(
        facade: MpfVideoMetricsFacade
    ): LifecycleObserver = facade

    /**
     * Binds the concrete MpfWatchFragment as Fragment, so every provider here that takes a
     * Fragment receives this one instance.
     */
    @Provides
    fun providesMpfWatchFragment(fragment: MpfWatchFragment): Fragment {
        return fragment
    }
}
