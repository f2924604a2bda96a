package com.privoza.delta.about.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.about.AboutFragment
import com.privoza.delta.about.AboutViewDelegate
import com.privoza.delta.about.AboutViewModel
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class AboutModule {

    /**
     * Lets Fragment-typed dependencies, such as AboutViewDelegate and the view model provider,
     * receive the AboutFragment.
     */
    @Binds
    abstract fun bindFragment(fragment: AboutFragment): Fragment

    @Module
    companion object {
        @Provides
        @JvmStatic
        fun providesAboutViewModel(fragment: Fragment, factory: AboutViewModel.Factory): AboutViewModel =
            ViewModelProvider(fragment, factory).get(AboutViewModel::class.java)

        @Provides
        @JvmStatic
        @IntoSet
        @ForFragment
        fun provideAs(viewDelegate: AboutViewDelegate): LifecycleObserver =
            viewDelegate.enforceWhileStarted()
    }
}
