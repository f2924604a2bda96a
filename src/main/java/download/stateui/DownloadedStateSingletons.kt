/*
 * Provides the delete-download label for a row in the downloaded state, with its text resolved
 * when the row is composed.
 */
package download.stateui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources3.StringResources
import strings.StringResolver
import paging.compose.defaultCache

internal object DownloadedStateSingletons {
    /**
     * This lambda is created once with the object, so every caller shares the same instance.
     */
    val deleteDownloadButton: @Composable (RowScope.() -> Unit) = {
        val cache = defaultCache.current as StringResolver
        DownloadPopupUi.PopupText(
            text = cache.getString(StringResources.action_delete_download),
        )
    }
}
