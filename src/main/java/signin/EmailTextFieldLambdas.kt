/*
 * Keeps composable lambdas for the email sign-in field; the label lambda draws the field's
 * localized label as half-transparent black 17sp text, and its getter hands back the same instance
 * each time.
 */
package signin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

object EmailTextFieldLambdas {
    private val emailFieldContent: @Composable () -> Unit = {
        EmailTextField(Modifier, "someone@mail.example", "", {},  {}) }
    private val emailLabelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.iap_emailEntry_emailField),
            color = Color.Black.copy(alpha = 0.5f),
            fontSize = 17.sp
        )
    }

    fun getEmailLabelContent() = emailLabelContent
}
