package notification.debug

import androidx.compose.ui.focus.j_2
import b0.f_2
import r0.k_2

class TypedItemsBlock(
    private val items: List<NotificationsDebugViewModel.NotificationDebugItem.TypedDebugItem>,
    private val focus: j_2?
) : (f_2, Int, k_2, Int) -> Unit {
    override fun invoke(scope: f_2, index: Int, composer: k_2, changed: Int) {
        // Indexes the same list that set the item count, so the index stays in range.
        val item = items[index]
        NotificationItemCard(
            content = { NotificationTypeContent(notificationDebugItem = item, focus = focus) })
    }

}
