/*
 * Shows a sign-out confirmation dialog whose title, message and icons depend on which
 * SignOutAction subtype is being confirmed. Every branch calls showAlertDialogWithIcons with the
 * same sign-out and cancel button labels. Confirming hands the original action back through
 * onSignOutClicked, so the caller decides what is actually signed out. Cancel and dismissal go to
 * the supplied callbacks unchanged.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog.showAlertDialogWithIcons
import app.resources15.StringResources
import app.signout.model.SignOutAction

/**
 * onCancel may be null and is forwarded as is, so showAlertDialogWithIcons decides what a missing
 * cancel handler means.
 */
@Composable fun SignOutDialogUI(
  signOutFrom: SignOutAction,
  onSignOutClicked: (signOutFrom: SignOutAction) -> Unit,
  onCancel: (() -> Unit)? = null,
  dismissDialog: () -> Unit
) {
  when (signOutFrom) {
    is SignOutAction.EmailSignOut -> {
      // Email sign-out shows every icon in the action's accountIcons, while both MVPD branches
      // wrap a single provider logo in a one-item list.
      showAlertDialogWithIcons(
        title = stringResource(StringResources.signout_profileConfirmationTitle),
        message = stringResource(StringResources.signout_profileConfirmationMessage),
        icons = signOutFrom.accountIcons,
        positiveButtonText = stringResource(StringResources.mvpd_settings_alert_sign_out),
        negativeButtonText = stringResource(StringResources.mvpd_settings_alert_cancel),
        onConfirm = {
          onSignOutClicked(signOutFrom)
        },
        onCancel = onCancel,
        dismissDialog = dismissDialog
      )
    }
    is SignOutAction.MVPDOnlySignOut -> {
      showAlertDialogWithIcons(
        title = stringResource(StringResources.fox_nation_sign_out_alert_title),
        message = stringResource(StringResources.auth_providers_mvpd_settings),
        icons = listOf(signOutFrom.logoUrl),
        positiveButtonText = stringResource(StringResources.mvpd_settings_alert_sign_out),
        negativeButtonText = stringResource(StringResources.mvpd_settings_alert_cancel),
        onConfirm = {
          onSignOutClicked(
            signOutFrom
          )
        },
        onCancel = onCancel,
        dismissDialog = dismissDialog
      )
    }
    is SignOutAction.MVPDProfileSignOut -> {
      // Uses the same title as the MVPD-only case but a different message string.
      showAlertDialogWithIcons(
        title = stringResource(StringResources.fox_nation_sign_out_alert_title),
        message = stringResource(StringResources.fox_nation_sign_out_alert_message),
        icons = listOf(signOutFrom.logoUrl),
        positiveButtonText = stringResource(StringResources.mvpd_settings_alert_sign_out),
        negativeButtonText = stringResource(StringResources.mvpd_settings_alert_cancel),
        onConfirm = {
          onSignOutClicked(
            signOutFrom
          )
        },
        onCancel = onCancel,
        dismissDialog = dismissDialog
      )
    }
  }
}
