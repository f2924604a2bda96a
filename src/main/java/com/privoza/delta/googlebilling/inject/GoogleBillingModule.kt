/*
 * Builds the IapConnectionManager around an IapInteractor, which must be bindable from the
 * enclosing component's dependencies.
 */
package com.privoza.delta.googlebilling.inject

import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.inject.ApplicationScope

import dagger.Module
import dagger.Provides

@Module
object GoogleBillingModule {

    @Provides
    @ApplicationScope
    fun provideIapConnectionManager(
        iapInteractor: IapInteractor,
    ): IapConnectionManager {
        return IapConnectionManager(
            iapInteractor = iapInteractor,
        )
    }
}
