/*
 * Shows a feedback prompt while showDialog() returns true. The body is a string resource with its
 * {feedbackEmailAddress} placeholder filled from emailId. Confirm hands emailId to onConfirmClick,
 * and dismiss calls onDismissRequest.
 */
package myaccount.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.strings.stringRes
import resources.R

@Composable
fun SendFeedBackScreen(
    showDialog: () -> Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: (str: String) -> Unit,
    emailId: String
) {
    if (showDialog()) {
        // The confirm button never calls onDismissRequest, so the dialog stays up unless
        // onConfirmClick changes what showDialog returns.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                FeedBackButtonText(
                    text = stringRes(R.string.send_feedback_dialog_positive_button),
                    onClick = { onConfirmClick(emailId) }
                )
            },
            dismissButton = {
                FeedBackButtonText(
                    text = stringRes(R.string.send_feedback_dialog_negative_button),
                    onClick = onDismissRequest
                )
            },
            title = BaseProfileManager.FEEDBACK_ICON,
            text = {
                val sendEmailAlertTitle = stringRes(R.string.mobileAppReviewPrompt_sendEmailAlertTitle)
                val sendFeedbackEmailText = remember {
                    // Every occurrence of the placeholder is replaced, so "Mail
                    // {feedbackEmailAddress}" with emailId "E" becomes "Mail E". remember has no
                    // keys, so a new emailId or resource string is ignored until this text leaves
                    // composition.
                    sendEmailAlertTitle.replace("{feedbackEmailAddress}", emailId)
                }
                Text(text = sendFeedbackEmailText)
            }
        )
    }
}

/**
 * Shared button for both actions: a TextButton whose label has 5dp padding and 14sp text.
 */
@Composable
private fun FeedBackButtonText(text: String, onClick: () -> Unit) {
    TextButton(
        onClick,
        content = {
            Text(
                text,
                modifier = Modifier.padding(5.dp),
                fontSize = 14.sp
            )
        }
    )
}
