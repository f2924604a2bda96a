/*
 * Builds the welcome screen: a remote background image, a headline, an offer line, two plan
 * sign-up buttons, a sign-in row, and dialogs for retrying a failed load and sharing logs.
 * WelcomeScreenUI reads state from WelcomeViewModel, forwards connectivity changes to it, and
 * wraps each click so that tracking runs before the caller's callback. WelcomeScreen only renders
 * the state it is given and reports clicks, keeping just the local visibility of its dialogs.
 * Layout choices such as modifiers, alignments and text alignment all come from the holder's
 * background scope, which also draws the background through WelcomeScreenBackground.
 */
package welcome

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.buttons.SignInButton
import buttons.SignUpButtonBackground
import com.privoza.delta.commonuilib.fxlog.FxLogShareView
import ui.components.GradientProgressBar
import connectivity.LocalConnectivityState
import devices.WelcomeScreenBackgroundScope
import viewmodel.LocalViewModelFactory
import dialog.FxLogShareDialog
import dialog.RetryWithDismissDialog
import image.RemoteImage
import imaging.ImageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import locals.LocalWindowSize
import offline.NoInternetUi
import res.R
import resources.localizedStringResource
import welcome.screen.WelcomeScreenAsset
import welcome.screen.WelcomeScreenHolder
import screen.WelcomeScreenUiState
import welcome.screen.WelcomeUiState
import screen.rememberWelcomeScreenHolder
import subscription.UiPurchasePlan
import tracking.SignUpTrackingData
import app.viewmodel3.WelcomeViewModel
import window.WindowSize

/**
 * Connects WelcomeViewModel to WelcomeScreen by collecting its two state flows and adapting
 * callbacks. A sign-in click calls holder.trackSignInClick and then onSignInClick. A sign-up click
 * records SignUpTrackingData built from the plan and trial flag, then passes only the trial flag
 * and SKU to signUpClick.
 */
@Composable
fun WelcomeScreenUI(
    modifier: Modifier = Modifier,
    viewModel: WelcomeViewModel = viewModel(factory = LocalViewModelFactory.current),
    holder: WelcomeScreenHolder = rememberWelcomeScreenHolder(
        LocalWindowSize.current,
        viewModel::trackSignInClick,
        viewModel::trackSignUpClick
    ),
    signUpClick: (Boolean, String) -> Unit,
    onSignInClick: (Boolean) -> Unit
) {
    val welcomeScreenUiState by viewModel.welcomeScreenUiState.collectAsState()
    val welcomeScreenAssetState by viewModel.welcomeScreenAssetState.collectAsState()
    val connectivityState = LocalConnectivityState.current
    // Remembering a lambda, rather than its result, keeps one instance across recompositions, so
    // the view model is only queried when WelcomeScreen invokes it.
    val telemetryId = remember { { viewModel.getTelemetryId() } }
    val profileId = remember { { viewModel.getProfileId() } }
    val isFxLogShareEnabled = remember { { viewModel.isFxLogShareEnabled() } }

    // Forwards every connectivity change to the view model
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves. collectLatest drops a pending emit if a newer connectivity
        // value arrives first.
        connectivityState.collectLatest { isConnected ->
            viewModel.connectivityEvents.emit(isConnected)
        }
    }
    // Records one page view each time the screen enters composition, not on every recomposition;
    // there is nothing to release on dispose.
    DisposableEffect(Unit) {
        viewModel.trackPageView()
        onDispose { }
    }

    WelcomeScreen(
        modifier = modifier,
        windowSize = LocalWindowSize.current,
        holder = holder,
        welcomeScreenUiState = welcomeScreenUiState,
        welcomeScreenAssetState = welcomeScreenAssetState,
        isFxLogShareEnabled = isFxLogShareEnabled,
        telemetryId = telemetryId,
        profileId = profileId,
        onSignInClick = { isTrialEligible ->
            holder.trackSignInClick()
            onSignInClick(isTrialEligible)
        },
        onRetryClick = viewModel::onRetryClick,
        onSignUpClick = { isTrialEligible, plan, planSku ->
            holder.trackSignUpClick(SignUpTrackingData(plan, isTrialEligible))
            signUpClick(isTrialEligible, planSku)
        }
    )
}

/**
 * Renders the screen from the given states and reports user actions through callbacks. The two
 * sign-up buttons are enabled only while the state is Loaded and show a progress bar otherwise. An
 * Error state additionally opens a retry dialog.
 */
@Composable
fun WelcomeScreen(
    modifier: Modifier = Modifier,
    windowSize: WindowSize,
    holder: WelcomeScreenHolder = rememberWelcomeScreenHolder(windowSize),
    welcomeScreenUiState: WelcomeScreenUiState,
    welcomeScreenAssetState: WelcomeUiState,
    isFxLogShareEnabled: () -> Boolean,
    telemetryId: () -> String,
    profileId: () -> Flow<String>,
    onSignInClick: (Boolean) -> Unit,
    onRetryClick: () -> Unit,
    onSignUpClick: (Boolean, UiPurchasePlan, String) -> Unit
) {
    // Held with remember, so it survives recomposition but is reset when the composable leaves
    // composition.
    var showFxLogShareDialog by remember { mutableStateOf(false) }
    // Every layout decision below is taken from this scope, so differences between window sizes
    // live there rather than in this function.
    val scope = holder.backgroundScope
    scope.WelcomeScreenBackground(
        modifier = modifier,
        welcomeScreenAssetState = welcomeScreenAssetState
    ) {
        // Captured here because getContentModifier needs the background Box's scope, and inside
        // NoInternetUi's lambda `this` no longer refers to it.
        val boxScope = this
        NoInternetUi(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
            Column(
                modifier = scope.getContentModifier(Modifier, boxScope),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = scope.getHorizontalAlignment()
            ) {
                // The enabled flag is read by invoking the remembered lambda during composition.
                FxLogShareView(
                    isFxLogShareEnabled = isFxLogShareEnabled(),
                    content = {}
                )
                // Animates whenever the target state changes by equality, so a Success with a
                // different headline also triggers a transition.
                AnimatedContent(targetState = welcomeScreenAssetState) { assetState ->
                    when (assetState) {
                        is WelcomeUiState.Success -> Text(
                            text = assetState.headline,
                            modifier = Modifier.padding(bottom = 15.dp).fillMaxWidth(),
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 23.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = scope.getTextAlign(),
                            lineHeight = 30.sp
                        )
                        // Invisible text that keeps the layout height until the asset is known
                        WelcomeUiState.Idle -> Text(
                            text = "Exclusive content you can take anywhere.",
                            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth().alpha(0f),
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = scope.getTextAlign(),
                            lineHeight = 18.sp
                        )
                    }
                }
                // Only Loaded shows the offer text; every other state renders nothing in this
                // slot.
                AnimatedContent(targetState = welcomeScreenUiState) { uiState ->
                    if (uiState is WelcomeScreenUiState.Loaded) {
                        Text(
                            text = uiState.plans.offerText,
                            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(),
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = scope.getTextAlign(),
                            lineHeight = 18.sp
                        )
                    }
                }
                // Drives the enabled flag of both plan buttons. The click handlers still check the
                // type, because the plan fields are only reachable after a smart cast to Loaded.
                val isPlanLoaded = welcomeScreenUiState is WelcomeScreenUiState.Loaded
                SignUpButtonBackground(
                    modifier = Modifier.padding(bottom = 20.dp).then(scope.getButtonModifier()),
                    enabled = isPlanLoaded,
                    onClick = {
                        if (welcomeScreenUiState is WelcomeScreenUiState.Loaded) {
                            // Sends the trial flag, the plan itself for tracking, and its SKU for
                            // the purchase flow.
                            onSignUpClick(
                                welcomeScreenUiState.isTrialEligible,
                                welcomeScreenUiState.plans.primaryPlan,
                                welcomeScreenUiState.plans.primaryPlan.sku
                            )
                        }
                    }
                ) {
                    // Before the plans arrive, the button shows a progress bar instead of the plan
                    // title.
                    if (welcomeScreenUiState is WelcomeScreenUiState.Loaded) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = welcomeScreenUiState.plans.primaryPlan.title,
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp
                            )
                            // The subtitle is drawn only when the plan asks for it, so the button
                            // is shorter without it.
                            if (welcomeScreenUiState.plans.primaryPlan.showSubtitle) {
                                Text(
                                    text = welcomeScreenUiState.plans.primaryPlan.subtitle,
                                    color = MaterialTheme.colors.onPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = 14.sp
                                )
                            }
                        }
                    } else {
                        GradientProgressBar()
                    }
                }
                // Mirrors the primary button but uses the secondary plan and 30 dp of bottom
                // padding instead of 20 dp.
                SignUpButtonBackground(
                    modifier = Modifier.padding(bottom = 30.dp).then(scope.getButtonModifier()),
                    enabled = isPlanLoaded,
                    onClick = {
                        if (welcomeScreenUiState is WelcomeScreenUiState.Loaded) {
                            onSignUpClick(
                                welcomeScreenUiState.isTrialEligible,
                                welcomeScreenUiState.plans.secondaryPlan,
                                welcomeScreenUiState.plans.secondaryPlan.sku
                            )
                        }
                    }
                ) {
                    if (welcomeScreenUiState is WelcomeScreenUiState.Loaded) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = welcomeScreenUiState.plans.secondaryPlan.title,
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp
                            )
                            if (welcomeScreenUiState.plans.secondaryPlan.showSubtitle) {
                                Text(
                                    text = welcomeScreenUiState.plans.secondaryPlan.subtitle,
                                    color = MaterialTheme.colors.onPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = 14.sp
                                )
                            }
                        }
                    } else {
                        GradientProgressBar()
                    }
                }
                SignInButton(
                    modifier = Modifier.padding(bottom = 50.dp).fillMaxWidth(),
                    horizontalArrangement = scope.getSignInArrangement(),
                    onSignInClick = {
                        val isTrialEligible = if (welcomeScreenUiState is WelcomeScreenUiState.Loaded) {
                            welcomeScreenUiState.isTrialEligible
                        } else {
                            false
                        }
                        onSignInClick(isTrialEligible)
                    },
                    onFxLogShareClick = { showFxLogShareDialog = true }
                )
            }
        }
        // The retry dialog is placed inside the background Box after the content, so it is
        // composed above the screen's column.
        if (welcomeScreenUiState is WelcomeScreenUiState.Error) {
            // Shown again for every new error state
            var showRetryDialog by remember(welcomeScreenUiState) { mutableStateOf(true) }
            if (showRetryDialog) {
                // Retry does not hide the dialog itself; it disappears when the state leaves Error
                // or when the user dismisses it.
                RetryWithDismissDialog(
                    title = localizedStringResource(R.string.iap_api_fail_retry_dialog_title),
                    message = localizedStringResource(R.string.iap_api_error_message),
                    onRetryClick = onRetryClick,
                    onDismiss = { showRetryDialog = false }
                )
            }
        }
    }
    // Composed outside the background, and visible only after the sign-in row's log-share click
    // sets the flag.
    if (showFxLogShareDialog) {
        // profileId() is called once per lambda instance while the dialog is shown; closing the
        // dialog drops the flow, and reopening it calls profileId() again.
        val profileIdFlow = remember(profileId) { profileId() }
        // The value starts empty and updates as the flow emits, so the dialog can open before the
        // profile id is available.
        val loadedProfileId by profileIdFlow.collectAsState(initial = "")
        // The telemetry id is read once per composition, while the profile id is read through a
        // lambda, so the dialog always sees the latest collected value.
        FxLogShareDialog(
            telemetryId = telemetryId(),
            loadProfileId = { loadedProfileId },
            onDismiss = { showFxLogShareDialog = false }
        )
    }
}

/**
 * Draws the remote background image filling the Box and then composes content on top of it. Image
 * modifier and fallback drawable come from the receiver scope.
 */
@Composable
fun WelcomeScreenBackgroundScope.WelcomeScreenBackground(
    modifier: Modifier = Modifier,
    welcomeScreenAssetState: WelcomeUiState,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier) {
        // Idle yields no payload. For Success, the asset description is resolved through
        // getStringResource and used as the image URL, and an empty result also yields null. The
        // result is remembered per asset state, so it is resolved again only when the asset state
        // changes.
        val imageData: ImageData? = when (welcomeScreenAssetState) {
            WelcomeUiState.Idle -> null
            is WelcomeUiState.Success -> remember(welcomeScreenAssetState) {
                val imageUrl = getStringResource(welcomeScreenAssetState.description)
                if (imageUrl.isNotEmpty()) ImageData(imageUrl) else null
            }
        }
        // The placeholder and the error image use the same background drawable, so a null payload,
        // a load in progress and a failed load all look the same.
        RemoteImage(
            modifier = getImageModifier(),
            placeholderResId = getBackground(),
            errorResId = getBackground(),
            contentDescription = "Welcome Screen Background Image",
            payload = imageData,
            contentScale = ContentScale.Crop
        )
        // Composed after the image, so the content is drawn above it.
        content()
    }
}

/**
 * Builds a UiPurchasePlan from defaults of empty strings, available, subtitle shown, and a billing
 * period of 1 "year". The arguments are positional, so they must stay in the constructor's order.
 */
private fun previewPlan(
    id: String = "",
    isAvailable: Boolean = true,
    title: String = "",
    subtitle: String = "",
    price: String = "",
    showSubtitle: Boolean = true,
    currencyCode: String = "",
    description: String = "",
    billingPeriod: Int = 1,
    billingPeriodUnit: String = "year"
): UiPurchasePlan {
    return UiPurchasePlan(
        id,
        isAvailable,
        title,
        subtitle,
        price,
        showSubtitle,
        currencyCode,
        description,
        billingPeriod,
        billingPeriodUnit
    )
}

private fun previewAsset(
    title: String = "",
    description: String = "",
    imageUrl: String = ""
): WelcomeScreenAsset {
    // Arguments are passed positionally as title, imageUrl, description, which differs from this
    // function's parameter order. Keep them aligned with the constructor whenever either one
    // changes.
    return WelcomeScreenAsset(title, imageUrl, description)
}
