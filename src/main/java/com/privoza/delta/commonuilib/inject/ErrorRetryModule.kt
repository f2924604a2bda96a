/*
 * Dagger module that binds an ErrorRetryViewDelegate as a LifecycleObserver wrapped by
 * enforceOnStart and supplies the container view id. Dagger treats each provider's receiver as its
 * first parameter, so the delegate must itself be injectable.
 */
package com.privoza.delta.commonuilib.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ErrorRetryModule(private val viewContainerId: Int) {

    companion object {
        const val VIEW_CONTAINER = "VIEW_CONTAINER"
    }

    @Provides
    fun ErrorRetryViewDelegate.provideActivityObserver(): LifecycleObserver = enforceOnStart()

    @Provides
    fun ErrorRetryViewDelegate.provideFragmentObserver(): LifecycleObserver = enforceOnStart()

    @Provides
    @Named(VIEW_CONTAINER)
    fun provideViewContainerId(): Int {
        return viewContainerId
    }

}
