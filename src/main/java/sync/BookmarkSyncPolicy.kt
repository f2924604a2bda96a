/*
 * Starts a one-shot bookmark sync in the given coroutine scope on the default dispatcher,
 * suspending until the Rx sync result completes.
 */
package sync

import app.di5.Supplier
import app.profile.BookmarkManager
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import logging.Logger2

class BookmarkSyncPolicy(private val velsaVioBookmarkManager: Supplier<BookmarkManager>, private val dispatcher: Supplier<CoroutineDispatchers>) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch(dispatcher.get().defaultDispatcher) {
            // Failures are logged and not rethrown, so a failed sync does not propagate to the
            // scope.
            try {
                velsaVioBookmarkManager.get().sync().await()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }
}
