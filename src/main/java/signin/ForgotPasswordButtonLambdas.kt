/*
 * Holds composable content for the forgot-password button: a preview lambda that renders the
 * button at full width with a no-op click, and a label lambda whose getter returns one shared
 * instance.
 */
package signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ForgotPasswordButtonLambdas {
    val buttonPreviewContent: @Composable () -> Unit = {
        ForgotPasswordButton(Modifier.fillMaxWidth()) { } }

    /**
     * Its RowScope receiver lets it fill a Row-based content slot, drawing the localized text in
     * black at 13sp with medium weight.
     */
    private val buttonLabelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.iap_sign_in_forgot_password),
            color = Color.Black,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp
        )
    }

    fun getButtonLabelContent() = buttonLabelContent
}
