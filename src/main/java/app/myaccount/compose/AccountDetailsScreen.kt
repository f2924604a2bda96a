/*
 * Shows account details and handles sign-out. A stateless composable builds the screen from an
 * ActionResult. A stateful wrapper feeds it from two view models and adds sign-out side effects.
 * The parameter named viewModel holds the SignOutViewModel, and signOutViewModel holds the
 * AccountDetailsViewModel. The account state flows down into the screen, while sign-out taps,
 * popup buttons and dialog choices flow back up to the SignOutViewModel.
 */
package app.myaccount.compose

import app.navigation2.ActionResult
import accountviewmodel.AccountDetailsViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposePopup
import components.AutoSizeText
import account.navigation.SignOutDialogs
import resources.R
import app.signout.SignOutViewModel
import states.SignOutStatus
import strings.localizedStringResource
import theme.AccentColor
import theme.DefaultFontSize
import theme.shimmer
import viewmodel.LocalViewModelFactory

/**
 * Content appears only when the state is ActionResult.ActionSuccess. Any other state leaves the
 * Scaffold body empty, so only the top bar shows.
 */
@Composable
public fun AccountDetailsScreenUi(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    onDeleteAccountClicked: () -> Unit,
    onAccountSignOutClicked: () -> Unit,
    accountUiState: ActionResult
) {
    Scaffold(
        modifier = modifier.then(Modifier.fillMaxWidth()),
        topBar = topBar,
    ) { paddingValues ->
        if (accountUiState is ActionResult.ActionSuccess) {
            // The scaffold padding is applied first so the content starts below the top bar. The
            // shimmer and vertical scroll then apply to the whole content column.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .shimmer()
                    .verticalScroll(rememberScrollState())
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The data read here relies on the smart cast from the ActionSuccess check
                    // above.
                    AutoSizeText(
                        modifier = Modifier.padding(top = 10.dp),
                        text = accountUiState.data
                    )
                    Spacer(modifier = Modifier.size(10.dp))
                    Text(
                        text = localizedStringResource(R.string.my_account_manage_account),
                        modifier = Modifier.padding(top = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = DefaultFontSize
                    )
                    Spacer(modifier = Modifier.size(20.dp))
                    ClickableTextToDeleteAccount(onClick = onDeleteAccountClicked)

                    // The outer column aligns children to the start, so this align overrides that
                    // for the button alone. The 50dp padding applies on all four sides.
                    Button(
                        colors = ButtonDefaults.buttonColors(backgroundColor = AccentColor),
                        modifier = Modifier
                            .padding(50.dp)
                            .width(240.dp)
                            .align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape(22.dp),
                        onClick = { onAccountSignOutClicked() },
                    ) {
                        Text(
                            text = localizedStringResource(R.string.sign_out)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Both view models come from the factory in LocalViewModelFactory.current unless a caller passes
 * them in.
 */
@Composable
public fun AccountDetailsUI(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    onDeleteAccountClicked: () -> Unit,
    viewModel: SignOutViewModel = viewModel(factory = LocalViewModelFactory.current),
    signOutViewModel: AccountDetailsViewModel =
        androidx.lifecycle.viewmodel.compose.viewModel(factory = LocalViewModelFactory.current),
    onClose: (Any) -> Unit = {}
) {
    // collectAsState recomposes this composable each time the account uiState flow emits.
    val accountUiState by signOutViewModel.uiState.collectAsState()
    AccountDetailsScreenUi(
        modifier = modifier,
        topBar = topBar,
        onDeleteAccountClicked = onDeleteAccountClicked,
        onAccountSignOutClicked = { viewModel.onSignOutClicked() },
        accountUiState = accountUiState,
    )
    // Close the screen once sign-out has completed
    LaunchedEffect(viewModel.signOutStatus.value) {
        // The effect restarts whenever the status value changes, and onClose receives
        // signOutResult only once that value is Completed.
        if (viewModel.signOutStatus.value == SignOutStatus.Completed) {
            onClose(viewModel.signOutResult)
        }
    }
    // popupState turns the current stateFlow value into a popup or null, and null shows nothing.
    val popup = SignOutViewModel.popupState(viewModel.stateFlow.value)
    // The popup cannot be cancelled. Its positive button runs the popup's own effect through
    // doSignOutAction, while the manage and dismiss buttons both reset the view model to its
    // normal state.
    popup?.let { currentPopUp ->
        ErrorComposePopup(
            error = currentPopUp.popup,
            cancelable = false,
            onPositiveButtonClickListener = { viewModel.doSignOutAction(currentPopUp.effect) },
            onManageButtonClickListener = { viewModel.resetToNormalState() },
            onDismissClickListener = { viewModel.resetToNormalState() },
        )
    }
    // The current actionFlow value decides which sign-out dialog SignOutDialogs shows. Confirming
    // goes to doSignOutAction and cancelling goes to onCancelSignOut.
    val showSignOutDialog = viewModel.actionFlow.value
    SignOutDialogs(signOutAction = showSignOutDialog, action = viewModel::doSignOutAction,
        onCancel = viewModel::onCancelSignOut
    )
}

/**
 * Renders the prompt text, a space and the underlined button title as one line, and calls onClick
 * only for taps on the title.
 */
@Composable
public fun ClickableTextToDeleteAccount(
    onClick: () -> Unit
) {
    // The tag and the annotated text read the same string resource, so the lookup tag always
    // matches the tag pushed in the builder.
    val tag = localizedStringResource(R.string.my_account_delete_account_buttonTitle)
    val basicText = localizedStringResource(R.string.my_account_delete_account) + " "
    val clickableText = localizedStringResource(R.string.my_account_delete_account_buttonTitle)
    val annotatedText = buildAnnotatedString {
        append(basicText)
        // The button title is both tag and annotation, so only taps on it are handled
        pushStringAnnotation(tag = clickableText, annotation = clickableText)
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(clickableText)
        }
    }
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The click callback gets a character offset. A zero-length range at that offset returns
        // the annotations that cover it. For example, with a 10-character prompt including the
        // space, offset 3 finds nothing and is ignored, while offset 12 falls inside the title and
        // triggers onClick. The annotation is never popped, so it runs to the end of the text.
        ClickableText(
            text = annotatedText,
            style = TextStyle(color = colorResource(R.color.whiteOp50), fontSize = DefaultFontSize),
            modifier = Modifier.padding(top = 10.dp),
            onClick = { position ->
                annotatedText.getStringAnnotations(tag, position, position).firstOrNull()
                    ?.let { onClick() }
            }
        )
    }

}
