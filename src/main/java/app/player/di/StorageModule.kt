/*
 * Supplies the CastGateway, which provideStorage creates from the Application through
 * CastGatewayImpl.create.
 */
package app.player.di

import android.app.Application
import cast3.CastGateway
import cast3.CastGatewayImpl

abstract class StorageModule {
    companion object {
        fun provideStorage(context: Application): CastGateway {
            return CastGatewayImpl.create(context)
        }
    }
}
