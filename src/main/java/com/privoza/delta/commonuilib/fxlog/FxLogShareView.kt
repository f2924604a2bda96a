/*
 * Wraps content in a box that, when enabled, counts rapid taps and asks the view model to zip and
 * share logs once the count reaches taps. Taps closer together than interval grow the count, and
 * slower ones restart it at one. Below the threshold each tap calls onTapped, and the box alpha
 * animates toward the current TapState alpha. When an animation ends in Tapped, resetViewState is
 * called. While Loading, taps are ignored and a spinner is drawn over the content.
 */
package com.privoza.delta.commonuilib.fxlog

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.Date

/**
 * Wraps [content]; tapping it [taps] times in quick succession zips and shares the fxlogs.
 */
@Composable
fun FxLogShareView(
    modifier: Modifier = Modifier,
    taps: Int = 5,
    interval: Long = 700,
    enabled: Boolean = false,
    // initialize your own view model using viewModelFactory if you intent on including this view in test targets.
    vm: FxLogShareViewModel = viewModel(),
    content: @Composable () -> Unit,
) {
    val state = vm.state.value
    var tapCount by remember {
        mutableStateOf(0)
    }
    var lastTapTime by remember {
        mutableStateOf(Date().time)
    }
    // The fade lasts half the tap interval, which is 350 ms for the default 700.
    val alpha by animateFloatAsState(
        state.alpha,
        animationSpec = tween(
            durationMillis = interval.toInt() / 2,
            easing = FastOutSlowInEasing,
        ),
        label = "Alpha Animation",
        finishedListener = {
            if (state == FxLogShareViewModel.TapState.Tapped) {
                vm.resetViewState()
            }
        }
    )
    Box(
        modifier = modifier.then(
            if (enabled) {
                Modifier
                    .alpha(alpha)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                if (vm.state.value != FxLogShareViewModel.TapState.Loading) {
                                    val now = Date().time
                                    val elapsesSinceLastTap = now - lastTapTime
                                    if (elapsesSinceLastTap < interval) {
                                        tapCount += 1
                                    } else {
                                        tapCount = 1
                                    }
                                    lastTapTime = now
                                    // With taps = 5, quick taps one to four call onTapped and the
                                    // fifth shares. Further quick taps push the count past taps
                                    // and do nothing until a pause of at least interval restarts
                                    // it at one.
                                    if (tapCount < taps) {
                                        vm.onTapped()
                                    } else if (tapCount == taps) {
                                        vm.zipAndShareLogs()
                                    }
                                }
                            }
                        )
                    }
            } else {
                Modifier
            }
        ),
        contentAlignment = Alignment.Center,
    ) {
        content()
        if (state == FxLogShareViewModel.TapState.Loading) {
            CircularProgressIndicator()
        }
    }
}
