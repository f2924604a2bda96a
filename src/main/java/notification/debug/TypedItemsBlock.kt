/*
 * Renders one entry of a lazy list of typed debug items: for each index it takes that item and
 * shows it inside a NotificationItemCard through NotificationTypeContent, passing the shared focus
 * value.
 */
package notification.debug

import androidx.compose.ui.focus.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class TypedItemsBlock(
    private val items: List<NotificationsDebugViewModel.NotificationDebugItem.TypedDebugItem>,
    private val focus: j_2?
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index must be within items, or this throws.
        val item = items[index]
        NotificationItemCard(
            content = { NotificationTypeContent(notificationDebugItem = item, focus = focus) })
    }

}
