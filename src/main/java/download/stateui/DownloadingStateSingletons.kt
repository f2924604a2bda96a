/*
 * Provides the pause and delete labels for a row in the downloading state. Each lambda reads
 * defaultCache during composition and renders the resolved string through
 * DownloadPopupUi.PopupText.
 */
package download.stateui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources3.StringResources
import strings.StringResolver
import paging.compose.defaultCache

internal object DownloadingStateSingletons {
    /**
     * The cast throws ClassCastException if defaultCache does not hold a StringResolver.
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
