/*
 * Shows the result of an account deletion over a cropped background image. DeleteAccountResultUi
 * chooses the success or error branch. DeleteAccountResultContent lays out a title, a message and
 * a close button. DeleteAccountMessageSubText builds the tappable help and terms text for the
 * error case. On success, both the back press and the close button dispatch an email sign-out
 * through SignOutViewModel. On error, both call the caller's onDeleteAccountErrorButtonClick. A
 * tap on a link is resolved from a character offset to an annotation, and the content screen opens
 * the annotation's item as a URI.
 */
package app.myaccount.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.signout.SignOutViewModel
import app.signout.model.SignOutAction
import app.ui.buttons.RoundButton
import app.utils.stringResource
import viewmodel.LocalViewModelFactory

/**
 * Renders two centred clickable paragraphs, and reports a tap only when it lands inside an
 * annotated range of the matching tag.
 */
@Composable
fun DeleteAccountMessageSubText(
    onClickHelp: (AnnotatedString.Range<String>) -> Unit,
    onClickTerms: (AnnotatedString.Range<String>) -> Unit,
) {
    // The tag looked up on tap comes from the same resource as the annotation's tag and item, so
    // the lookup finds the annotation pushed below.
    val helpContentTag = stringResource(StringResources.delete_account_help_link)
    val helpMsgString = stringResource(StringResources.delete_account_error_subscription_subtitle)
    val helpString = stringResource(StringResources.delete_account_help_link)
    val helpMsgString2 = stringResource(StringResources.delete_account_error_subscription_subtitle_part2)

    val termsOfUseContentTag = stringResource(StringResources.delete_account_terms_link)
    val termsOfUseString = stringResource(StringResources.delete_account_error_subscription_subtitle_part3)
    val termsOfUseString2 = stringResource(StringResources.delete_account_terms_link)
    // The link annotations are pushed but never popped, so they run to the end of each text.
    val newString = buildAnnotatedString {
        append("$helpMsgString ")
        // Tag and item are both the help-link string, and the caller opens that item as a URI, so
        // this resource must hold an openable address.
        pushStringAnnotation(helpString, helpString)
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(helpString) }
        append(" $helpMsgString2")
    }
    // The terms paragraph ends with its link, so no plain text follows the annotated range.
    val termsOfUseString3 = buildAnnotatedString {
        append("$termsOfUseString ")
        pushStringAnnotation(termsOfUseString2, termsOfUseString2)
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(termsOfUseString2) }
    }
    Column(modifier = Modifier.padding(12.dp)) {
        // With a 10-character first part plus its space, the help link starts at offset 11. A tap
        // at offset 4 finds no annotation, firstOrNull gives null, and no callback runs.
        ClickableText(
            text = newString,
            modifier = Modifier.padding(top = 10.dp),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            ),
            onClick = { offset ->
                newString.getStringAnnotations(helpContentTag, offset, offset).firstOrNull()?.let { annotation ->
                    onClickHelp(annotation)
                }
            },
        )
        // Same offset lookup as above, but against the terms text and the terms tag.
        ClickableText(
            text = termsOfUseString3,
            modifier = Modifier,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            ),
            onClick = { offset ->
                termsOfUseString3.getStringAnnotations(termsOfUseContentTag, offset, offset).firstOrNull()?.let { annotation -> onClickTerms(annotation) }
            },
        )
    }
}

/**
 * Both link callbacks open the annotation item through the platform URI handler, so the sub-text
 * itself needs no URI knowledge.
 */
@Composable
fun DeleteAccountResultContent(
    showSubText: Boolean,
    title: String,
    subtitle: String,
    onCloseClick: () -> Unit,
) {
    // Read during composition because LocalUriHandler is a composition local and can't be read
    // inside the click lambdas.
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // Only one message is shown: the linked sub-text when showSubText is true, otherwise the
        // plain subtitle.
        if (showSubText) {
            DeleteAccountMessageSubText(
                onClickHelp = { url -> uriHandler.openUri(url.item) },
                onClickTerms = { url -> uriHandler.openUri(url.item) },
            )
        } else {
            Text(
                modifier = Modifier.padding(20.dp),
                text = subtitle,
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                color = Color.White,
            )
        }
        // The 200 dp top padding pushes the close button well below the centred message.
        RoundButton(
            modifier =
            Modifier
                .padding(start = 50.dp, top = 200.dp, end = 50.dp),
            enabled = true,
            backgroundColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f),
            onClick = { onCloseClick() },
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * The view model comes from the factory in LocalViewModelFactory unless the caller passes one.
 */
@Composable
fun DeleteAccountResultUi(
    modifier: Modifier,
    isSuccess: Boolean,
    onDeleteAccountErrorButtonClick: () -> Unit,
    viewModel: SignOutViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The background image is drawn first, so the result content stacks above it.
    Box(modifier = modifier) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(DrawableRes.bg_nation_iap),
            contentDescription = "background_image",
            contentScale = ContentScale.Crop,
        )
        if (isSuccess) {
            // Back and close share the same sign-out action, so leaving this screen by either
            // route signs the user out.
            BackHandler(onBack = { viewModel.dispatchSignOut(SignOutAction.EmailSignOut(emptyList())) })
            DeleteAccountResultContent(
                showSubText = false,
                title = app.utils.stringResource(StringResources.delete_account_success_title),
                subtitle = app.utils.stringResource(StringResources.delete_account_success_subtitle),
                onCloseClick = { viewModel.dispatchSignOut(SignOutAction.EmailSignOut(emptyList())) },
            )
        } else {
            // On error, back does the same as the close button and hands control to the caller.
            BackHandler(onBack = { onDeleteAccountErrorButtonClick() })
            // Only the title is shown in this branch, since showSubText true makes the content
            // draw the linked sub-text instead of subtitle.
            val title = app.utils.stringResource(StringResources.delete_account_error_subscription_title)
            val subtitle = app.utils.stringResource(StringResources.delete_account_error_subscription_subtitle)
            DeleteAccountResultContent(
                showSubText = true,
                title = title,
                subtitle = subtitle,
                onCloseClick = { onDeleteAccountErrorButtonClick() },
            )
        }
    }
}
