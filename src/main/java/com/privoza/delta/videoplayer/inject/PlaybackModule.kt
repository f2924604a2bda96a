/*
 * Provides the player's error provider, its on-disk media cache and the playback starter to
 * Dagger. The error provider and the cache are application-scoped, so one of each serves the whole
 * app. Each injection gets a new PlaybackStarter.
 */
package com.privoza.delta.videoplayer.inject

import android.app.Application

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelectorFactory
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper
import com.privoza.delta.videoplayer.start.PlaybackStarter
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import dagger.Module
import dagger.Provides

import java.io.File

/**
 * 100 * 1024 is computed as Int (102400), and multiplying by 1024L promotes the result to Long:
 * 104,857,600 bytes.
 */
internal const val CACHE_SIZE_BYTES = 100 * 1024 * 1024L

@Module
class PlaybackModule {

    @ApplicationScope
    @Provides
    fun providePlayerErrorProvider(
        playerNetworkErrorParser: PlayerNetworkErrorParser,
        playerNetworkErrorMapper: PlayerNetworkErrorMapper
    ): PlayerErrorProvider {
        return PlayerErrorProvider(
            playerNetworkErrorParser,
            playerNetworkErrorMapper
        )
    }

    /**
     * Must stay application-scoped. ExoPlayer's SimpleCache throws when a second instance is
     * opened on the same folder while the first is still live.
     */
    @ApplicationScope
    @Provides
    fun provideExoPlayerCache(context: Application): Cache {
        val databaseProvider = ExoDatabaseProvider(context)

        // 100 MiB media cache, least recently used entries evicted first.
        val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES)
        // Files go under the app's cacheDir in a "media" folder, which the system may clear. The
        // database provider holds the cache index.
        return SimpleCache(
            File(context.cacheDir, "media"),
            leastRecentlyUsedCacheEvictor,
            databaseProvider
        )
    }

    @Provides
    fun providePlaybackStarter(
        authManager: AuthManager,
        bookmarkManager: VideoBookmarkManager,
        profileAccountInteractor: ProfileAccountInteractor,
        playabilityNavigationVisitor: PlayabilityNavigationVisitor,
        torleRioFacade: TorleRioFacade
    ): PlaybackStarter {
        // A new PlayabilityStateSelectorFactory is created here on each call instead of being
        // injected.
        return PlaybackStarter(
            authManager,
            bookmarkManager,
            profileAccountInteractor,
            PlayabilityStateSelectorFactory(),
            playabilityNavigationVisitor,
            torleRioFacade
        )
    }
}
