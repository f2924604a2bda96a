/*
 * Provides the pause and delete labels for a row in the queued state, with the same two actions
 * and string keys as the downloading state.
 */
package download.stateui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources3.StringResources
import strings.StringResolver
import paging.compose.defaultCache

internal object QueuedDownloadStateSingletons {
    /**
     * The string is resolved inside composition, so defaultCache must supply a StringResolver
     * there, or the cast throws.
     */
    val pauseDownloadButton: @Composable (RowScope.() -> Unit) = {
        val cache = defaultCache.current as StringResolver
        DownloadPopupUi.PopupText(
            text = cache.getString(StringResources.action_pause_download),
        )
    }

    val deleteDownloadButton: @Composable (RowScope.() -> Unit) = {
        val cache = defaultCache.current as StringResolver
        DownloadPopupUi.PopupText(
            text = cache.getString(StringResources.action_delete_download),
        )
    }
}
