/*
 * Dagger bindings for the loading screen: the presenter joins the lifecycle-observer set through
 * enforceWhileResumed, and the video loader is chosen from the bound strategy.
 */
package com.privoza.delta.watch.ui.app.loading

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.policies.enforceWhileResumed
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
abstract class WatchLoadingModule {

    companion object {

        @Provides
        @IntoSet
        fun providePresenter(presenter: WatchLoadingPresenter): LifecycleObserver {
            // The set receives the wrapper returned by enforceWhileResumed, not the presenter
            // itself.
            return presenter.enforceWhileResumed()
        }

        @Provides
        fun provideVideoLoader(
            loadingStrategy: VideoLoadingStrategy,
            firstEpisodeOfSeriesLoader: Provider<FirstEpisodeOfSeriesLoader>
        ): VideoLoader {
            // As an expression with no else branch, this when compiles only while
            // LoadFirstEpisodeOfSeries covers every VideoLoadingStrategy; the Provider creates
            // that loader only when its branch is taken.
            return when (loadingStrategy) {
                is LoadFirstEpisodeOfSeries -> firstEpisodeOfSeriesLoader.get()
            }
        }
    }
}
