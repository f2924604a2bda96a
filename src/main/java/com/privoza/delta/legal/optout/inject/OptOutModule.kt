/*
 * Supplies the opt-out screen's bindings: OptOutFragment stands in wherever a plain Fragment is
 * injected. The view delegate is contributed to the ForFragment set of lifecycle observers, which
 * OptOutComponent exposes. enforceWhileStarted turns the delegate, a Policy, into that observer.
 */
package com.privoza.delta.legal.optout.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.legal.optout.OptOutFragment
import com.privoza.delta.legal.optout.OptOutViewDelegate

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import kotlin.jvm.JvmStatic

@Module
abstract class OptOutModule {

    /**
     * OptOutViewDelegate injects a Fragment, and this binding gives it the OptOutFragment.
     */
    @Binds
    abstract fun bindFragment(fragment: OptOutFragment): Fragment

    companion object {
        @JvmStatic
        @Provides
        @IntoSet
        @ForFragment
        fun OptOutViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted()
    }

}
