/*
 * Provides the resume and delete labels for a row in the paused state. Each lambda resolves its
 * string on every composition and passes it to PopupText.
 */
package download.stateui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources3.StringResources
import strings.StringResolver
import paging.compose.defaultCache

internal object PauseDownloadStateSingletons {
    /**
     * Resume takes the place of the pause label used by the downloading and queued states.
     */
    val resumeDownloadButton: @Composable (RowScope.() -> Unit) = {
        val cache = defaultCache.current as StringResolver
        DownloadPopupUi.PopupText(
            text = cache.getString(StringResources.action_resume_download),
        )
    }

    val deleteDownloadButton: @Composable (RowScope.() -> Unit) = {
        val cache = defaultCache.current as StringResolver
        DownloadPopupUi.PopupText(
            text = cache.getString(StringResources.action_delete_download),
        )
    }
}
