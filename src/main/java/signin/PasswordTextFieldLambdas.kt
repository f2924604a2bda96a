/*
 * Holds the composable pieces of the password field as single shared lambdas: the localized label
 * as half-transparent black 17sp text, and two icons for toggling whether the password is shown.
 */
package signin

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

object PasswordTextFieldLambdas {
    private val passwordLabelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.iap_emailEntry_passwordField),
            color = Color.Black.copy(alpha = 0.5f),
            fontSize = 17.sp
        )
    }


    /**
     * Uses the crossed-out eye icon, with the localized hide-password description for screen
     * readers.
     */
    private val hidePasswordIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.VisibilityOff,
            contentDescription = stringResource(StringResources.iap_contentdesc_hidepassword)
        )
    }

    /**
     * Uses the open eye icon with the localized show-password description; which of the two icons
     * appears is up to the caller.
     */
    private val showPasswordIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Visibility,
            contentDescription = stringResource(StringResources.iap_contentdesc_showpassword)
        )
    }

    fun getPasswordLabelContent() = passwordLabelContent

    fun getHidePasswordIconContent() = hidePasswordIconContent

    fun getShowPasswordIconContent() = showPasswordIconContent
}
