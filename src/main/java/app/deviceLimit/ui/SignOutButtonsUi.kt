/*
 * Builds the device-limit sign-out buttons in Compose. showSignOutButtons reads the view model's
 * multi-select flag and a wide-layout check, then hands signOutButtonsLayout a content lambda
 * whose two click handlers each send a different SignOutOption, with the current email and
 * password, to requestSignOut. signOutButtonsLayout chooses a Row or a Column and gives the
 * content a clipped, fixed-height modifier. SignOutButtonsContentUI draws two DeviceLimitButtons
 * that share one enabled flag, so clicking either one disables both. After a click, each
 * DeviceLimitButton swaps its text for a spinner.
 */
package app.deviceLimit.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privoza.delta.commonuilib.R
import devicelimit.DeviceSignOutViewModel
import app.signout2.SignOutOption
import util.isWideLayout

/**
 * Height that signOutButtonsLayout gives every button in both layouts.
 */
private val buttonHeight = 44.dp

/**
 * The layout clips with this shape before DeviceLimitButton draws its background, so the red fill
 * gets rounded corners.
 */
private val buttonShape = RoundedCornerShape(30.dp)

/**
 * Used both as ButtonText's padding and as the horizontal padding each DeviceLimitButton receives,
 * so the text sits 10dp + 10dp = 20dp in from each side.
 */
private val buttonPadding = 10.dp
/**
 * Button fill; it is drawn inside the alpha modifier, so a button's alpha fades the fill as well
 * as the text.
 */
private val backgroundColor = Color(0xFFBD232F)

@Composable
fun showSignOutButtons(
    deviceLimitViewModel: DeviceSignOutViewModel,
    email: () -> String,
    password: () -> String,
) {
    // Collected as Compose state, so a new value from the view model recomposes the buttons.
    val multiSelectEnabled by deviceLimitViewModel.multiSelectEnabled.collectAsState()
    val context = LocalContext.current
    // Keyed on the context, so the wide-layout check reruns only when the context instance
    // changes, not on every recomposition.
    val expanded = remember(context) {
        isWideLayout(context.resources)
    }
    signOutButtonsLayout(
        expanded = expanded,
        content = {
            SignOutButtons(
                it,
                expanded,
                { signOut(deviceLimitViewModel, email, password, SignOutOption.SIGN_OUT_SELECTED) },
                { signOut(deviceLimitViewModel, email, password, SignOutOption.SIGN_OUT_ALL_DEVICES) },
                multiSelectEnabled,
            )
        },
    )
}

/**
 * Places the buttons side by side when [expanded], stacked otherwise.
 */
@Composable
fun signOutButtonsLayout(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    content: @Composable (Modifier) -> Unit,
) {
    // Wide layout: the buttons sit side by side in a centered row, each as wide as its own
    // content.
    if (expanded) {
        Row(
            modifier = modifier.then(Modifier.fillMaxWidth()),
            horizontalArrangement = Arrangement.Center,
        ) {
            content(
                Modifier
                    .clip(buttonShape)
                    .wrapContentWidth()
                    .height(buttonHeight)
            )
        }
    } else if (!expanded) {
        // Narrow layout: the buttons stack, and each spans the full width.
        Column(
            modifier = modifier.then(Modifier.fillMaxWidth()),
        ) {
            content(
                Modifier
                    .clip(buttonShape)
                    .fillMaxWidth()
                    .height(buttonHeight)
            )
        }
    }
}

/**
 * The email and password lambdas are called only here, at click time, so the values current at the
 * click are sent rather than those from composition.
 */
private fun signOut(
    viewModel: DeviceSignOutViewModel,
    email: () -> String,
    password: () -> String,
    option: SignOutOption,
) {
    viewModel.requestSignOut(option, email(), password())
}

@Composable
fun ButtonText(text: String, enabled: Boolean) {
    // The text fades to 0 instead of leaving the composition, so it keeps its space and the button
    // keeps its size while the spinner shows.
    val alpha by animateFloatAsState(
        targetValue = if (enabled) {
            1f
        } else {
            0f
        }
    )

    Text(
        text = text,
        modifier = Modifier
            .alpha(alpha)
            .padding(buttonPadding),
        color = MaterialTheme.colors.onSurface,
        fontSize = 14.sp
    )
}

@Composable
fun DeviceLimitButton(
    modifier: Modifier,
    text: String,
    horizontalPadding: Dp = 0.dp,
    enabled: Boolean,
    alpha: Float = 1f,
    onClick: () -> Unit
) {
    // Set on the first click and never reset in this function, so the spinner stays while this
    // button remains in composition; it is separate from the enabled parameter.
    var expanded by remember { mutableStateOf(false) }
    // Order matters: alpha wraps the background and the click handling, and the padding comes
    // after clickable, so the padded area also takes clicks.
    Box(
        modifier = modifier
            .then(
                Modifier
                    .alpha(alpha)
                    .background(backgroundColor)
                    .clickable(
                        enabled = enabled,
                        onClick = {
                            expanded = true
                            onClick()
                        }
                    )
                    .padding(horizontal = horizontalPadding)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Text and spinner share the centered Box; the text fades out while the spinner scales and
        // fades in.
        ButtonText(text, !expanded)
        AnimatedVisibility(
            visible = expanded,
            enter = scaleIn() + fadeIn(),
            exit = scaleOut() + fadeOut(),
            content = {
                CircularProgressIndicator(
                    modifier = Modifier.size(size = 20.dp),
                    color = MaterialTheme.colors.onSurface,
                    strokeWidth = 2.dp
                )
            }
        )
    }
}

@Composable
fun SignOutButtonsContentUI(
    modifier: Modifier,
    showSelectedDevicesFirst: Boolean,
    selectedDevicesClick: () -> Unit,
    allDevicesClick: () -> Unit,
    allSignedInDevicesHaveDeviceInfo: Boolean
) {
    // Cleared as soon as either button is clicked
    var enabled by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Used by button2Composable: it needs both flags, so after any click it is disabled even when
    // every device has info.
    val button1Interactable = remember(allSignedInDevicesHaveDeviceInfo, enabled) {
        enabled && allSignedInDevicesHaveDeviceInfo
    }
    // Dims button2Composable to half opacity while some signed-in device lacks device info; false
    // gives .5f.
    val button1Alpha = remember(allSignedInDevicesHaveDeviceInfo) {
        if (allSignedInDevicesHaveDeviceInfo) {
            1f
        } else {
            .5f
        }
    }
    // Wired to allDevicesClick and gated only by the shared flag; remember reads its title once
    // and keeps it.
    val button1Composable: @Composable () -> Unit = {
        val button1Title = remember {
            context.resources.getString(R.string.device_registration_limit_reached_button2_title)
        }
        DeviceLimitButton(
            modifier = modifier,
            text = button1Title,
            horizontalPadding = buttonPadding,
            enabled = enabled,
            onClick = {
                enabled = false
                allDevicesClick()
            }
        )
    }

    // Wired to selectedDevicesClick; it also needs device info for every signed-in device before
    // it can be clicked.
    val button2Composable: @Composable () -> Unit = {
        val button2Title = remember {
            context.resources.getString(R.string.device_registration_limit_reached_button1_title)
        }
        DeviceLimitButton(
            modifier = modifier,
            text = button2Title,
            horizontalPadding = buttonPadding,
            enabled = button1Interactable,
            alpha = button1Alpha,
            onClick = {
                enabled = false
                selectedDevicesClick()
            }
        )
    }

    when {
        // When true, the button wired to allDevicesClick comes first; otherwise the order flips.
        showSelectedDevicesFirst -> {
            button1Composable()
            // The spacer sets only a height, so it adds vertical space between the two buttons but
            // no width.
            Spacer(modifier = Modifier.height(15.dp))
            button2Composable()
        }
        !showSelectedDevicesFirst -> {
            button2Composable()
            Spacer(modifier = Modifier.height(15.dp))
            button1Composable()
        }
    }
}
