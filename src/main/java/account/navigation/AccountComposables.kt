/*
 * Holds composable lambdas that can be passed as UI slots: two draw a back-arrow icon labelled
 * "Back", and the others draw localized text for the authenticated profile label and the
 * delete-account screen title.
 */
package account.navigation

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources15.StringResources

object AccountComposables {

  /**
   * Identical in content to backButtonLambda, but kept as a separate value.
   */
  val settingsBackButtonLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      "Back"
    )
  }

  val backButtonLambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      "Back"
    )
  }

  val authenticatedProfileLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(id = StringResources.my_account_profile_authenticated)
    )
  }

  val deleteTitleLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(id = StringResources.delete_account_screen_title)
    )
  }
}
