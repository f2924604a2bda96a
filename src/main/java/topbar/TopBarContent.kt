/*
 * Draws a full-width top bar with a centred header and a close button at the start edge; in debug
 * builds a horizontal swipe slides both to the left to reveal a debug settings button at the end
 * edge. One MutableTransitionState drives two 500 ms float animations that move the header group
 * and the debug button in opposite directions. The slide distance starts at 400 and is replaced by
 * the debug button's measured width plus 20. Tapping the debug button calls onClick and hides the
 * button again half a second later.
 */
package topbar

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.IntOffset
import app.settings.ui.debugSettingsButton
import app.ui.background.AppColors
import app.ui.strings.localizedString
import myaccount.ui.components.SettingText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import res.R

@Composable
fun TopBarContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onCloseClick: () -> Unit
) {

    // Slide distance; replaced by the debug button's width plus a margin once it is laid out
    var offset: MutableState<Float> = remember { mutableStateOf(400f) }
    // Starts hidden; assigning targetState is what starts both animations below.
    var isDebugButtonShown = remember { MutableTransitionState(false) }
    val updateTransition = updateTransition(isDebugButtonShown, label = "offsetUpdateTransition")
    // The header and close button move from 0 to minus the slide distance, so a 300 px debug
    // button gives -320 when shown.
    val offsetTransition = updateTransition.animateFloat(
        transitionSpec = { tween(durationMillis = 500) }, label = "offsetTransition") { boolean ->
        if (boolean) -offset.getOffsetFromState() else 0f
    }
    // This is the debug button's own offset: 0 when shown, and pushed right by the full slide
    // distance when hidden, such as 320 px for a 300 px button.
    val iOffsetTransition = updateTransition.animateFloat(
        transitionSpec = { tween(durationMillis = 500) }, label = "iOffsetTransition") { boolean ->
        if (boolean) 0f else offset.getOffsetFromState()
    }
    val isDebug = booleanResource(R.bool.isDebugBuild)
    val coroutineScope = rememberCoroutineScope()
    // Compared with the per-event drag delta in pixels, so slow drags under 6 px per event never
    // toggle the state.
    val swipeThreshold = 6
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
        if (isDebug) {
            // Runs only when the debug build flag is set, so release builds have no button and no
            // swipe handling.
            debugSettingsButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .onGloballyPositioned { offset.setOffset(it.size.width + 20f) }
                    .fillMaxHeight()
                    .offset { IntOffset(iOffsetTransition.getIOffsetFromState().roundToInt(), 0) },
                onClick = {
                    onClick()
                    coroutineScope.launch {
                        // Waits as long as the slide animation before hiding the button.
                        delay(500)
                        isDebugButtonShown.targetState = false
                    }
                }
            )
        }
        Box(
            modifier = (if (isDebug) {
                Modifier
                    .offset { IntOffset(offsetTransition.getOffsetFromState().roundToInt(), 0) }
                    .pointerInput(Unit) {
                        // Swiping left reveals the debug button, swiping right hides it again
                        detectHorizontalDragGestures { _, float ->
                            when {
                                // A right drag hides and a left drag shows; deltas between -6 and
                                // 6 leave the state unchanged.
                                float > swipeThreshold -> isDebugButtonShown.targetState = false
                                float < -swipeThreshold -> isDebugButtonShown.targetState = true
                            }
                        }
                    }
            } else Modifier)
                .fillMaxWidth()
                .background(AppColors.topBarBackground),
            contentAlignment = Alignment.Center
        ) {
            SettingText(Modifier, localizedString(R.string.my_account_header))
        }
        // Reads the same offsetTransition as the header, so the close button slides out of view
        // with it.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .offset { IntOffset(offsetTransition.getOffsetFromState().roundToInt(), 0) }
                .align(Alignment.CenterStart)
                .wrapContentSize()
                .fillMaxHeight()
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * The remembered offset is a MutableState, so this overload is picked over the State one, which
 * the animated values use.
 */
private fun MutableState<Float>.getOffsetFromState(): Float {
    return value
}

private fun MutableState<Float>.setOffset(to: Float) {
    value = to
}

private fun State<Float>.getOffsetFromState(): Float {
    return value
}

private fun State<Float>.getIOffsetFromState(): Float {
    return value
}
