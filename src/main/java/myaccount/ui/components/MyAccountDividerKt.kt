package myaccount.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* A Divider composable for separating items in My Account,
 * with 10dp of horizontal padding on both sides.
 */
@Composable
fun MyAccountDivider(

) {
    // The padding shortens the line itself by 10dp at each end. It adds no vertical space.
    Divider(
        modifier = Modifier.padding(
            horizontal = 10.dp,
        ),
    )
}
