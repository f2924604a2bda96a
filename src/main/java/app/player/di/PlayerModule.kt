/*
 * Supplies player infrastructure: a media cache kept in a "media" folder under the app's cache
 * directory, with a SizeEvictor and a DatabaseHelper, and a PlayerErrorProvider built from a
 * network error parser and mapper.
 */
package app.player.di

import android.app.Application
import app.database2.DatabaseHelper
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser
import playererror.PlayerErrorProvider
import playererror.PlayerNetworkErrorMapper
import java.io.File
import mediacache.MediaCache
import mediacache.MediaCacheImpl
import mediacache.SizeEvictor

class PlayerModule {

    fun provideMediaCache(context: Application): MediaCache {
        // Each call makes a new MediaCacheImpl and DatabaseHelper, since nothing in this method
        // keeps them.
        return MediaCacheImpl(File(context.cacheDir, "media"),
                                                     SizeEvictor(104857600L),
                                                     DatabaseHelper(context))
    }

    fun provideErrorProvider(

            playerNetworkErrorParser:PlayerNetworkErrorParser,
            playerNetworkErrorMapper:PlayerNetworkErrorMapper
    ): PlayerErrorProvider {
        return PlayerErrorProvider(playerNetworkErrorParser,playerNetworkErrorMapper)
    }

}
