package notification.debug

import a0.n0_2
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.t3_2
import b0.f_2
import r0.k_2

/**
 * Supplies the two debug action buttons as one lazy-list item; it implements the item content
 * function type directly rather than using a lambda.
 */
internal class DebugButtonsItem(
    private val controller: t3_2,
    private val viewModel: NotificationsDebugViewModel
) : (f_2, k_2, Int) -> Unit {

    override fun invoke(item: f_2, composer: k_2, changed: Int) {
        Row {
            // Both buttons receive the same controller and view model, so each action acts on
            // shared state.
            CurvedEdgeButton(
                text = "Add param",
                onClickAction = DismissAndResetAction(controller, viewModel)
            )
            // Start padding of 10 dp, the other sides keep their defaults
            CurvedEdgeButton(
                text = "Send push",
                modifier = n0_2.m(
                    c1.g_2.P,
                    p2.g_2.i(10),
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                    null
                ),
                onClickAction = DismissAndClearAction(controller, viewModel)
            )
        }
    }

}
