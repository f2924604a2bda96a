/*
 * Dagger module that binds DeepLinkRedirectRetrofitImpl as the injected DeepLinkRedirectHandler.
 */
package com.privoza.delta.utilities.deeplink

import dagger.Binds
import dagger.Module

@Module
abstract class DeeplinkInjectModule {
    @Binds
    abstract fun bindDeepLinkRedirectHandler(impl : DeepLinkRedirectRetrofitImpl) : DeepLinkRedirectHandler
}
