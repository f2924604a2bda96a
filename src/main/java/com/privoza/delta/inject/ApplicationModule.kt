/*
 * Supplies the app graph's own bindings: interfaces mapped to their implementations, preview
 * channel helpers built from the application context, and worker creators keyed by worker class.
 * The abstract @Binds methods only alias an implementation's binding, so an instance's lifetime
 * comes either from the scope annotation here or from the implementation's own binding. The
 * companion holds the @Provides methods that construct objects. Its provideWorkerCreators method
 * gathers the map entries declared at the top into the LazyWorkManagerFactoryProvider object.
 */
package com.privoza.delta.inject

import android.content.Context

import androidx.work.ListenableWorker

import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface
import com.privoza.delta.googlechannel.GoogleChannelCreator
import com.privoza.delta.googlechannel.GoogleChannelCreatorImpl
import com.privoza.delta.googlechannel.GoogleChannelUtilities
import com.privoza.delta.googlechannel.GoogleChannelUtilitiesImpl
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProviderImpl
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderProvider
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderProviderImpl
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderWrapper
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderWrapperImpl
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider
import com.google.android.mediahome.video.PreviewChannelHelper

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap

import javax.inject.Provider

import kotlin.jvm.JvmStatic

@Module
@Suppress("TooManyFunctions") // achieved through many provides - which is fine
abstract class ApplicationModule {

    /**
     * Adds this factory, typed as JobWorkerCreator, to a map keyed by the worker class.
     * provideWorkerCreators receives that map with Provider values, so the factory is not built
     * until something calls get() on its entry.
     */
    @IntoMap
    @WorkerKey(GooglePreviewChannelSynchronizer::class)
    @Binds
    abstract fun providesGooglePreviewChannelSynchronizer(
        factory: GooglePreviewChannelSynchronizer.Factory
    ): JobWorkerCreator

    @IntoMap
    @WorkerKey(GoogleWatchNextSynchronizer::class)
    @Binds
    abstract fun providesGoogleWatchNextSynchronizer(
        factory: GoogleWatchNextSynchronizer.Factory
    ): JobWorkerCreator

    /**
     * Scoped, so every request for ContentOverlayRepositoryInterface within one component gets the
     * same ContentOverlayRepository, even if the implementation class itself carries no scope.
     */
    @Binds
    @ApplicationScope
    abstract fun bindContentOverlayRepository(contentOverlayRepository: ContentOverlayRepository): ContentOverlayRepositoryInterface

    /**
     * Unscoped alias: each request gets whatever the Impl's own binding yields, which is a new
     * instance unless that class declares a scope.
     */
    @Binds
    abstract fun providesDeepLinkNavigationProvider(deepLinkNavigationProviderImpl: DeepLinkNavigationProviderImpl): DeepLinkNavigationProvider

    @Binds
    abstract fun providesDeepLinkTaskBuilderProvider(deepLinkTaskBuilderProviderImpl: DeepLinkTaskBuilderProviderImpl): DeepLinkTaskBuilderProvider

    @Binds
    abstract fun providesDeepLinkTaskBuilderWrapper(deepLinkTaskBuilderWrapperImpl: DeepLinkTaskBuilderWrapperImpl): DeepLinkTaskBuilderWrapper

    @Binds
    @ApplicationScope
    abstract fun bindHomeScreenRepository(networkHomeScreenRepository: NetworkHomeScreenRepository): HomeScreenRepository

    @Binds
    @ApplicationScope
    abstract fun bindHomeRedesignABTestManager(homeRedesignABTestManagerImpl: HomeRedesignABTestManagerImpl): HomeRedesignABTestManager

    @Module
    companion object {
        /**
         * Unscoped, so each injection builds a new PreviewChannelHelper;
         * providesGoogleChannelCreator receives its own helper this way.
         */
        @Provides
        @JvmStatic
        fun providesPreviewChannelHelper(@ApplicationContext context: Context): PreviewChannelHelper {
            return PreviewChannelHelper(context)
        }

        @Provides
        @JvmStatic
        fun providesGoogleChannelCreator(
            @ApplicationContext context: Context,
            previewChannelHelper: PreviewChannelHelper,
            googleChannelUtilities: GoogleChannelUtilities
        ): GoogleChannelCreator {
            return GoogleChannelCreatorImpl(context, previewChannelHelper, googleChannelUtilities)
        }

        @Provides
        @JvmStatic
        fun providesGoogleChannelUtilities(): GoogleChannelUtilities {
            return GoogleChannelUtilitiesImpl()
        }

        @Provides
        @Reusable
        @JvmStatic
        fun provideWorkerCreators(workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<JobWorkerCreator>>): LazyWorkManagerFactoryProvider =
            LazyWorkManagerFactoryProvider.apply {
                this.workerFactories = workerFactories
            }
    }
}
