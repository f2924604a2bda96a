/*
 * Injecting WelcomeScreenRepository yields WelcomeScreenProvider. Any scoping comes from the
 * provider class, because the binding itself is unscoped.
 */
package com.privoza.delta.datamanager.inject

import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import com.privoza.delta.datamanager.repository.onboarding.interactor.WelcomeScreenProvider
import dagger.Binds
import dagger.Module

@Module
abstract class WelcomeScreenModule {

    @Binds
    abstract fun bindWelcomeScreenRepository(welcomeScreenProvider: WelcomeScreenProvider): WelcomeScreenRepository
}
