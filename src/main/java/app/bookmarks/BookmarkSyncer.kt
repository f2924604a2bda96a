/*
 * Adapts bookmark syncing to the suspending Syncer interface. It awaits the profile manager's Rx
 * syncBookmarks call and wraps any thrown error in a Failure.
 */
package app.bookmarks

import app.di5.Supplier
import app.profile.ProfileManager
import kotlinx.coroutines.rx2.await
import com.privoza.delta.entity.Data as Result
import sync.Syncer

class BookmarkSyncer(private val velsaVioBookmarkManager: Supplier<ProfileManager>) : Syncer {

    override suspend fun sync(): Result<Unit> =
        try {
            velsaVioBookmarkManager.get().syncBookmarks().await()
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Failure(Exception(e))
        }
}
