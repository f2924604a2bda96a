/*
 * Dagger subcomponent built from an activity and a video loading strategy, both bound as instances
 * so WatchLoadingModule and the presenter can inject them.
 */
package com.privoza.delta.watch.ui.app.loading

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [WatchLoadingModule::class])
interface WatchLoadingComponent {

    /**
     * Returns the multibound set; WatchLoadingModule adds the presenter wrapped by
     * enforceWhileResumed.
     */
    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun activity(activity: AppCompatActivity): WatchLoadingComponent.Builder

        @BindsInstance
        fun videoLoadingStrategy(videoLoadingStrategy: VideoLoadingStrategy): WatchLoadingComponent.Builder

        fun build(): WatchLoadingComponent
    }
}
