/*
 * Draws a row of two debug buttons for one lazy list item: "Add param" runs DismissAndResetAction
 * and "Send push" runs DismissAndClearAction, both built from the same controller and view model.
 */
package notification.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.t3_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class DebugButtonsItem(
    private val controller: t3_2,
    private val viewModel: NotificationsDebugViewModel
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        Row {
            // Each invocation builds new action objects, so a click always uses the controller and
            // view model this item holds.
            CurvedEdgeButton(
                text = "Add param",
                onClickAction = DismissAndResetAction(controller, viewModel)
            )
            // Start padding of 10 dp, the other sides keep their defaults
            CurvedEdgeButton(
                text = "Send push",
                modifier = Modifier.padding(start = 10.dp),
                onClickAction = DismissAndClearAction(controller, viewModel)
            )
        }
    }

}
