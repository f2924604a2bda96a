/*
 * Binds the two ACDC interceptors, each once per application scope, both around the same AcdcApi
 * so the key and device values come from one source.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.inject.ApplicationScope

import dagger.Module
import dagger.Provides

@Module
class NetworkInterceptorModule {

    @Provides
    @InterceptorApiKey
    @ApplicationScope
    fun provideApiKeyInterceptor(acdcApi: AcdcApi): ApiKeyInterceptor = ApiKeyInterceptor(acdcApi)

    @Provides
    @InterceptorDeviceParameter
    @ApplicationScope
    fun provideDeviceParameterInterceptor(acdcApi: AcdcApi): DeviceParametersInterceptor =
        DeviceParametersInterceptor(acdcApi)
}
