/*
 * Contributes ErrorMetricsReporterViewDelegate, wrapped by enforceWhileStarted, as a
 * LifecycleObserver into both the @ForActivity and the @ForFragment observer sets. Each provider
 * is an extension function, so Dagger supplies the delegate as its receiver, and the observer
 * placed in the set is whatever enforceWhileStarted returns.
 */
package com.privoza.delta.analytics.inject

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import kotlin.jvm.JvmStatic

/****************************************************************************************************
 * Provides error reporter to any [LifecycleOwner] providing multiple observers/reporters to the activity/fragment
 ****************************************************************************************************/
@Module
abstract class ErrorReporterModule {
    @Module
    companion object {
        /**
         * Sets the JVM name to the module-suffixed form Kotlin gives internal members, so Dagger's
         * generated Java code can call it under a fixed name.
         */
        @JvmStatic
        @JvmName("provideActivityObserver\$com_privoza_delta_analytics")
        @Provides
        @ForActivity
        @IntoSet
        internal fun ErrorMetricsReporterViewDelegate.provideActivityObserver(): LifecycleObserver {
            return this.enforceWhileStarted()
        }

        @JvmStatic
        @JvmName("provideFragmentObserver\$com_privoza_delta_analytics")
        @Provides
        @ForFragment
        @IntoSet
        internal fun ErrorMetricsReporterViewDelegate.provideFragmentObserver(): LifecycleObserver {
            return this.enforceWhileStarted()
        }
    }
}
