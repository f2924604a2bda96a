/*
 * Dagger module binding IapInteractorImpl as the plain IapInteractor and IapRepositoryImpl as the
 * IapInteractor under the @IapRepository qualifier, both application-scoped, so consumers pick the
 * implementation by qualifier.
 */
package com.privoza.delta.googlebilling.integration.inject

import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.googlebilling.integration.repository.IapInteractorImpl
import com.privoza.delta.googlebilling.integration.repository.IapRepositoryImpl
import com.privoza.delta.inject.ApplicationScope
import dagger.Binds
import dagger.Module

@Module
abstract class FoxIAPModule {

    @Binds
    @ApplicationScope
    abstract fun bindIapInteractorImpl(impl: IapInteractorImpl): IapInteractor

    @Binds
    @ApplicationScope
    @IapRepository
    abstract fun bindRIAPRepositoryImpl(repository: IapRepositoryImpl): IapInteractor
}
