/*
 * Supplies WelmeTecComponent's bindings: WelmeTecFragment is exposed as a plain Fragment, and
 * WelmeTecViewDelegate, wrapped by enforceWhileStarted, joins the @ForFragment set of lifecycle
 * observers.
 */
package com.privoza.delta.legal.landing.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.legal.landing.WelmeTecFragment
import com.privoza.delta.legal.landing.WelmeTecViewDelegate
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class WelmeTecModule {
    companion object {
        @ForFragment
        @Provides
        @IntoSet
        @JvmStatic
        fun WelmeTecViewDelegate.provideAs(): LifecycleObserver {
            // The set receives the wrapper that enforceWhileStarted returns, not the delegate
            // itself.
            return enforceWhileStarted()
        }
    }

    /**
     * Lets bindings that ask for a Fragment receive the WelmeTecFragment.
     */
    @Binds
    abstract fun WelmeTecFragment.bindFragment(): Fragment
}
