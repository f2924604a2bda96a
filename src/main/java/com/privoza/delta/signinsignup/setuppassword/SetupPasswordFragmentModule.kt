/*
 * Supplies the fragment-scoped bindings: the fragment as a plain Fragment, its view model, a
 * profile event handler, and the view delegate added as a lifecycle observer.
 */
package com.privoza.delta.signinsignup.setuppassword

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.eventhandler.ProfileEventHandler
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class SetupPasswordFragmentModule {

    @Binds
    abstract fun SetupPasswordFragment.bindFragment(): Fragment

    companion object {

        /**
         * ViewModelProvider keyed on the fragment returns the existing SetupPasswordViewModel
         * while the fragment's store holds one, using the factory only to create the first
         * instance.
         */
        @Provides
        @JvmStatic
        fun providesSetupPasswordViewModel(fragment: Fragment, factory: SetupPasswordViewModel.Factory): SetupPasswordViewModel {
            return ViewModelProvider(fragment, factory).get(SetupPasswordViewModel::class.java)
        }

        @Provides
        @JvmStatic
        fun providesProfileEventHandler(userProfileMetricsEvent: UserProfileMetricsEvent): ProfileEventHandler {
            return ProfileEventHandler(userProfileMetricsEvent)
        }

        /**
         * Adds the delegate to the ForFragment observer set, converting its Policy into a
         * LifecycleObserver through enforceWhileStarted.
         */
        @JvmStatic
        @ForFragment
        @Provides
        @IntoSet
        fun SetupPasswordFragmentViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted()

    }
}
