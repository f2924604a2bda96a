/*
 * Binds ICastGateway for Dagger by calling CastGateway.getInstance with the Application, so
 * injectors receive whatever instance that factory returns.
 */
package com.privoza.delta.videoplayer.inject

import android.app.Application

import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway

import dagger.Module
import dagger.Provides

@Module
abstract class ChromecastModule {

    companion object {
        @Provides
        fun provideCastGateway(context: Application): ICastGateway {
            return CastGateway.getInstance(context)
        }
    }
}
