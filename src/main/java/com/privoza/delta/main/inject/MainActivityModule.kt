/*
 * Supplies the main activity's bindings. It maps the player event source interface to its relaying
 * implementation, and adds policies converted by enforceWhileStarted into a ForActivity-qualified
 * set of LifecycleObservers. It also builds the view model and screen tracker from the bound
 * activity. Providers marked ActivityScope give one instance per component, while unscoped ones
 * run again on each request.
 */
package com.privoza.delta.main.inject

import android.app.Application

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent
import com.privoza.delta.authentication.policy.RestartToMainActivityWhenAnonymousPolicy
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.eventhandler.screenload.ScreenLoadTrackerImpl
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.profile.policy.FetchBookmarksPolicy
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource
import com.privoza.delta.videosession.VideoSessionViewDelegate
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import kotlin.jvm.JvmStatic

@Module
abstract class MainActivityModule {

    /**
     * This aliases the interface to the scoped relaying provider below, so both types resolve to
     * one object per activity component.
     */
    @Binds
    abstract fun bindFoxPlayerEventSource(relayingFoxPlayerEventSource: RelayingFoxPlayerEventSource): FoxPlayerEventSource

    @Module
    companion object {
        @ForActivity
        @Provides
        @IntoSet
        @JvmStatic
        fun bindRestartToMainActivityWhenAnonymousPolicy(
            context: Application,
            policy: RestartToMainActivityWhenAnonymousPolicy
        ): LifecycleObserver {
            // Only when BuildUtils.isD2cBuild is true is the anonymous-restart policy enforced. A
            // set contribution must still return a value, so other builds add the observer from
            // Policy.create() instead.
            return if (BuildUtils.isD2cBuild(context)) {
                policy.enforceWhileStarted()
            } else {
                Policy.create().enforceWhileStarted()
            }
        }

        @ForActivity
        @Provides
        @IntoSet
        @JvmStatic
        fun bindFetchBookmarksPolicy(policy: FetchBookmarksPolicy): LifecycleObserver =
            policy.enforceWhileStarted()

        @ForActivity
        @Provides
        @IntoSet
        @JvmStatic
        fun VideoSessionViewDelegate.provideVideoSessionViewDelegate(): LifecycleObserver =
            enforceWhileStarted()

        /**
         * ViewModelProvider scoped to the activity returns the existing MainViewModel on repeat
         * requests. Every injection in that activity therefore shares one instance, and the
         * factory is used only for the first creation.
         */
        @Provides
        @JvmStatic
        fun providesMainViewModel(
            activity: AppCompatActivity,
            factory: MainViewModel.Factory
        ): MainViewModel =
            ViewModelProvider(activity, factory).get(MainViewModel::class.java)

        /**
         * Each request builds a new tracker tied to the activity's lifecycle.
         */
        @Provides
        @JvmStatic
        fun providesScreenTracker(
            activity: AppCompatActivity,
            screenLoadMetricsEvent: ScreenLoadMetricsEvent,
            dateProvider: DateProvider
        ): ScreenLoadTracker = ScreenLoadTrackerImpl(
            activity.lifecycle,
            screenLoadMetricsEvent,
            dateProvider
        )

        @ActivityScope
        @Provides
        @JvmStatic
        fun provideRelayingFoxPlayerEventSource() = RelayingFoxPlayerEventSource()

        @ActivityScope
        @Provides
        @JvmStatic
        fun provideMpfFoxClientProperties() = MpfFoxClientProperties()

        /**
         * This adds the review prompt content tick policy to the same ForActivity observer set.
         */
        @ForActivity
        @Provides
        @IntoSet
        fun provideReviewPromptPresenter(
            contentTickPolicy: ReviewPromptContentTickPolicy
        ): LifecycleObserver = contentTickPolicy.enforceWhileStarted()
    }
}
