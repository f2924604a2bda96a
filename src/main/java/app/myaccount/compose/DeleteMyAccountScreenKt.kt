/*
 * Builds the account-deletion screen in Compose. DeleteMyAccountUI collects a state flow from the
 * view model and picks a loading indicator, an error layout or the deletion form; any other
 * outcome runs a side effect on the navigator instead of drawing anything. The form stacks a
 * warning card, linked sub text and a button. The button only sets local showDialog state, and
 * only the dialog's confirm action calls deleteAccount, which the UI routes to
 * viewModel.deleteAccount(). Link taps find the string annotation under the tapped offset and open
 * its value as a URI through LocalUriHandler.
 */
package app.myaccount.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeLayout
import ui.components.GradientProgressBar
import dimens.getIconSize
import viewmodel.LocalViewModelFactory
import localization.stringResource
import app.navigation2.AccountNavigator
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.result2.Outcome
import theme.buttonBackgroundColor
import theme.screenBackground

/**
 * Shows a modal confirmation using texts the caller passes in. It holds no visibility state of its
 * own, so it closes only when the caller clears its flag in onDialogDismiss. Confirm only forwards
 * to onConfirmDelete and does not dismiss the dialog.
 */
@Composable
fun DeleteAccountConfirmationDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onDialogDismiss: () -> Unit,
    onConfirmDelete: () -> Unit
) {
    // Black text goes with the fixed white backgroundColor set below, whatever the theme's colors
    // are.
    val textColor = Color.Black
    AlertDialog(
        onDismissRequest = { onDialogDismiss() },
        modifier = Modifier.fillMaxWidth(),
        title = { Text(text = title, color = textColor) },
        text = { Text(text = message, color = textColor) },
        confirmButton = {
            TextButton(onClick = { onConfirmDelete() }) {
                Text(
                    text = confirmLabel,
                    color = Color.Red
                )
            }
        },
        dismissButton = {
            TextButton(onClick = { onDialogDismiss() }) {
                Text(text = stringResource(StringResources.delete_account_cancel_info))
            }
        },
        shape = RoundedCornerShape(15.dp),
        backgroundColor = Color.White
    )
}

/**
 * Builds two clickable paragraphs. In each, the link text is both the annotation tag and its
 * value. Each onClick looks up annotations at the tapped character and reports only the first
 * match, so taps that miss a link do nothing.
 */
@Composable
fun DeleteAccountWarningSubText(
    onClickHelp: (AnnotatedString.Range<String>) -> Unit,
    onClickTerms: (AnnotatedString.Range<String>) -> Unit
) {
    val cancelInfo = stringResource(StringResources.delete_account_cancel_info)
    val cancelInfoBold = stringResource(StringResources.delete_account_cancel_info_bold)
    val helpLink = stringResource(StringResources.delete_account_help_link)
    val cancelInfoPart2 = stringResource(StringResources.delete_account_cancel_info_part2)
    val termsLink = stringResource(StringResources.delete_account_terms_link)
    val cancelInfoPart3 = stringResource(StringResources.delete_account_cancel_info_part3)
    // Order is cancelInfo, a space, the bold phrase, part2, a space, then the help link, so the
    // help link always ends this paragraph.
    val textWithLink = buildAnnotatedString {
        append(cancelInfo)
        append(" ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(cancelInfoBold)
        }
        append(cancelInfoPart2)
        append(" ")
        // The annotation stays open and runs to the end of the text.
        pushStringAnnotation(tag = helpLink, annotation = helpLink)
        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
            // The period and trailing space are underlined along with the link text.
            append("$helpLink. ")
        }
    }

// Separate AnnotatedString for the part3 text.
    val part3TextWithLink = buildAnnotatedString {
        append(cancelInfoPart3)
        append(" ")
        // This annotation is also left open, so it covers the underlined span from here to the end
        // of this text.
        pushStringAnnotation(tag = termsLink, annotation = termsLink)
        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
            // The leading space is inside both the underline and the clickable range; the plain
            // space appended just before it is not.
            append(" $termsLink")
        }
    }

    // The 12 dp padding wraps both paragraphs, so they share the same left edge.
    Column(modifier = Modifier.padding(12.dp)) {
        // The offset is the index of the tapped character. Passing it as both start and end keeps
        // only annotations that cover that one character.
        ClickableText(
            text = textWithLink,
            modifier = Modifier.padding(top = 10.dp),
            style = TextStyle(
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 14.sp,
                lineHeight = 22.sp
            ),
            onClick = { offset ->
                textWithLink
                    .getStringAnnotations(tag = helpLink, start = offset, end = offset)
                    .firstOrNull()
                    ?.let { annotation ->
                        onClickHelp(annotation)
                    }
            }
        )
        // No top padding here, so the terms paragraph sits directly under the first one.
        ClickableText(
            text = part3TextWithLink,
            modifier = Modifier,
            style = TextStyle(
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 14.sp,
                lineHeight = 22.sp
            ),
            onClick = { offset ->
                part3TextWithLink
                    .getStringAnnotations(tag = termsLink, start = offset, end = offset)
                    .firstOrNull()
                    ?.let { annotation ->
                        onClickTerms(annotation)
                    }
            }
        )
    }
}

/**
 * A static warning paragraph: the warning text, a space, then a bold trailing phrase, with no
 * links or callbacks.
 */
@Composable
fun DeleteAccountWarningText() {
    val cancelInfo = stringResource(StringResources.delete_account_warning)
    val cancelInfoBold = stringResource(StringResources.delete_account_warning_bold)
    val textWithLink = buildAnnotatedString {
        append("$cancelInfo")
        append(" ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(cancelInfoBold)
        }
    }
    Text(
        text = textWithLink,
        modifier = Modifier.padding(12.dp),
        color = Color.Black,
        fontSize = 14.sp,
        lineHeight = 22.sp
    )
}

/**
 * Holds only showDialog, which is remembered across recompositions. Confirming does not reset
 * showDialog, so the dialog stays up until the caller stops composing this screen.
 */
@Composable
fun DeleteMyAccount(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    deleteAccount: () -> Unit,
) {
    // Read during composition; both link callbacks pass the annotation's item, which is the link
    // text, to openUri.
    val uriHandler = LocalUriHandler.current
    var showDialog by remember { mutableStateOf(false) }
    // The content is inset by the Scaffold padding before screenBackground and scrolling are
    // applied, so both stay clear of the top bar.
    Scaffold(modifier = modifier.fillMaxSize(), topBar = topBar) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize()
                .screenBackground()
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The background paints the white rounded fill, and clip trims the children to the
                // same 10 dp corners.
                Column(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .clip(RoundedCornerShape(10.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(DrawableRes.ic_delete_account_warning),
                        contentDescription = "background_image",
                        modifier = Modifier.width(40.dp).height(40.dp).padding(top = 10.dp),
                        contentScale = ContentScale.Fit
                    )
                    DeleteAccountWarningText()
                }
                Spacer(modifier = Modifier.size(10.dp))
                // Both callbacks open the tapped annotation's value in the same way; only the
                // annotation tag they match on differs.
                DeleteAccountWarningSubText(onClickHelp = {
                    uriHandler.openUri(it.item)
                }, onClickTerms = {
                    uriHandler.openUri(it.item)
                })
                // Takes whatever height the column has left before the button, pushing the button
                // below the linked text.
                Spacer(modifier = Modifier.weight(1f))
                // The dialog is composed only while showDialog is true. The button sets it and the
                // dialog's dismiss clears it.
                if (showDialog) {
                    DeleteAccountConfirmationDialog(
                        title = stringResource(StringResources.delete_account_dialog_confirm_title),
                        message = stringResource(StringResources.delete_account_dialog_confirm_subtitle),
                        confirmLabel = stringResource(StringResources.my_account_delete_account_yes_delete_it),
                        onDialogDismiss = {
                            showDialog = false
                        },
                        onConfirmDelete = {
                            deleteAccount()
                        }
                    )
                }
                // Opens the confirmation instead of deleting, so deletion in this file always
                // takes a second tap on the dialog's confirm button.
                Button(
                    onClick = { showDialog = true },
                    modifier = Modifier.padding(20.dp).width(240.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackgroundColor)
                ) {
                    Text("")
                }
            }
        }
    }
}

/**
 * Maps each Outcome to UI. Loading, Failure and Success each draw a screen. Every other outcome
 * draws nothing and only runs the navigator side effect.
 */
@Composable
fun DeleteMyAccountUI(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    topBar: @Composable () -> Unit,
    accountState: AccountNavigator,
    viewModel: GoogleChannelUtilities = viewModel(factory = LocalViewModelFactory.current)
) {
    // collectAsState recomposes on every emission. The when below binds the value to outcome, so
    // the Failure branch can read outcome.exception.
    val state by viewModel.state.collectAsState()
    when (val outcome = state) {
        is Outcome.Loading -> {
            LoadingScreen()
        }
        is Outcome.Failure -> {
            ErrorComposeLayout(
                exception = outcome.exception,
                onBack = { onBack() }
            )
        }
        is Outcome.Success -> {
            DeleteMyAccount(
                modifier = modifier,
                topBar = topBar,
                deleteAccount = {
                    viewModel.deleteAccount()
                }
            )
        }
        else -> {
            // Keyed on state, so the effect restarts only when a different non-drawing outcome
            // arrives. For example, Idle then Cancelled calls setPushEnabled(false), then
            // setPushEnabled(true).
            LaunchedEffect(state) {
                // Cancelled turns push on and Idle turns it off; any other outcome that reaches
                // this branch leaves the navigator alone.
                when (state) {
                    is Outcome.Cancelled -> {
                        accountState.setPushEnabled(true)
                    }
                    is Outcome.Idle -> {
                        accountState.setPushEnabled(false)
                    }
                    else -> {
                        // don't do anything!
                    }
                }
            }
        }
    }
}

/**
 * The Box takes its size from the modifier, and Alignment.Center places the progress bar, sized by
 * getIconSize(), in the middle of any extra room that modifier gives it.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        GradientProgressBar(getIconSize())
    }
}
