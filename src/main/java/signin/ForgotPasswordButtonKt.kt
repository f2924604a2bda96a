/*
 * Centres a text button labelled "Forgot password?" in a row and passes clicks straight to
 * onClick. The caller's modifier is applied to the row, not to the button.
 */
package signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ForgotPasswordButton(
	modifier: Modifier = Modifier,
	onClick: () -> Unit
) {
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		TextButton(
			onClick = onClick
		) {
			Text(text = "Forgot password?")
		}
	}
}
