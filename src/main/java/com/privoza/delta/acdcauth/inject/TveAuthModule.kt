package com.privoza.delta.acdcauth.inject

import android.app.Application

import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.velsavio.auth.api.provider.VelsaVioAuthApiProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Provides the VelsaVio auth client of the TVE auth graph. The client starts with placeholder
 * values; VelsaVioAuthApiRxWrapper applies the remote config before its first request.
 */
@Module
object TveAuthModule {

    @Provides
    @Singleton
    fun provideVelsaVioAuthApiInterface(context: Application): VelsaVioAuthApiInterface {
        // The provider holds one client per process; another SDK user may have initialized it
        // already, and a second initialize throws.
        return try {
            VelsaVioAuthApiProvider.getInstance()
        } catch (e: IllegalStateException) {
            VelsaVioAuthApiProvider.initialize(context,
                    AuthClientConfiguration.Builder()
                            .setJwtAccessToken("YOUR_DEFAULT_JWT_ACCESS_TOKEN")
                            .setApiKey("null")
                            .setBaseUrl("null")
                            .create())
        }
    }
}
