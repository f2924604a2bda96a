/*
 * Inflates a view-binding layout for a detail screen and fills each of its Compose host views with
 * themed slot content. Collapsing the AppBarLayout reports a scroll fraction that is kept in state
 * and passed to the top bar through a reader lambda. Layout happens in stages: the parallax box
 * measures itself first, then the header is placed below it with top padding equal to that height,
 * and the metadata renders only after the header has been measured. Remembered mutable states
 * carry these measurements between the separately hosted slots.
 */
package detailscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import theme.AppTheme
import logging.Logger2
import com.valroto.detailscreen.databinding.DetailScreenBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

@Composable
fun DScreenScaffold(
    modifier: Modifier = Modifier,
    topBar : @Composable (() -> Float) -> Unit,
    parallax : @Composable () -> Unit,
    metaData : @Composable () -> Unit,
    overlay : @Composable () -> Unit,
    header : @Composable () -> Unit,
    tabs : @Composable () -> Unit,
    content : @Composable () -> Unit
) {

    val barColor = remember { mutableStateOf(Color.Transparent) }
    // Scroll fraction from 0 when the app bar is fully expanded to 1 when it is fully collapsed.
    val currentProgress = remember { mutableStateOf(0f) }
    val parallaxHeight = remember { mutableStateOf(0.dp) }
    val headerPadding = remember { mutableStateOf(0.dp) }
    // Stays false until the header has been measured, so the metadata slot shows nothing on the
    // first pass.
    val gateVisible = remember { mutableStateOf(false) }
    // Set on the parallax box's first size change; the header slot waits for it so that the
    // parallax height it uses as padding is already known.
    val parallaxVisible = remember { mutableStateOf(false) }

    val density = LocalDensity.current

    AndroidViewBinding(
        factory = DetailScreenBinding::inflate, modifier = modifier,
        update = {
            AppTheme.setThemedContent (
                this.toolbarContent
            ) {
              // Keyed on Unit, so the listener is added once when this slot enters composition and
              // removed in onDispose when the slot leaves.
              DisposableEffect(Unit) {
                    val listener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                        val progress = appBar.getScrollFraction(verticalOffset)

                        // For example, with totalScrollRange 300 and verticalOffset -150, the
                        // progress is 0.5.
                        currentProgress.value = progress
                        // An exception from the colour interpolation is logged, and the listener
                        // keeps running.
                        try {
                            barColor.value = lerp(
                                Color.Transparent,
                                Color.Black,
                                fraction = progress
                            )
                        } catch (e: Exception) {
                            val simpleName = this@DisposableEffect.javaClass.simpleName
                            Logger2.error(
                                e,
                                "$simpleName Failed in Color interpolate in DScreenScaffold with error as ${e.message}"
                            )
                        }
                    }
                    this@AndroidViewBinding.appBarLayout.addOnOffsetChangedListener(listener)
                    onDispose {
                        this@AndroidViewBinding.appBarLayout.removeOnOffsetChangedListener(
                            listener
                        )
                    }
                }
                // Passing a lambda instead of the value means the state is read only where the top
                // bar calls it.
                topBar.invoke { currentProgress.value }
            }
            AppTheme.setThemedContent(
                this.appBarContent
            ) { tabs.invoke() }
            AppTheme.setThemedContent(
                this.contentOverlay
            ) { overlay.invoke() }
            AppTheme.setThemedContent(
                this.parallaxContent
            ) {
                Box(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .onSizeChanged {
                            parallaxVisible.value = true
                            // Converts the measured pixel height to dp, so 600 px at density 3
                            // gives 200 dp.
                            parallaxHeight.value = with(density) {
                                it.height.toDp()
                            }
                        }
                ) {
                    parallax.invoke()
                }
            }
            AppTheme.setThemedContent(
                this.metaDataContent
            ) {
                //Show metadata once the header has been measured
                if (gateVisible.value) {
                    Box(
                        modifier =
                        Modifier
                            .padding(bottom = headerPadding.value.value.dp)
                            .fillMaxWidth()
                    ) {
                        metaData.invoke()
                    }
                }
            }

            AppTheme.setThemedContent(
                this.actionBarContent
            ) {
                //Manage gate after parallax been created
                if(parallaxVisible.value){
                    Box(
                        modifier =
                        Modifier
                            .padding(top = parallaxHeight.value.value.dp)
                            .fillMaxWidth()
                            .onSizeChanged {
                        // Marking the header as measured lets the metadata slot compose, using
                        // headerPadding as its bottom padding.
                        gateVisible.value = true
                        headerPadding.value = with(density) {
                            it.height.toDp()
                        }
                    }
                    ) {
                        header.invoke()
                    }
                }
            }
            AppTheme.setThemedContent(
                this.composeContent
            ) {
                content.invoke()
            }
        }
    )
}

/**
 * Takes the absolute value of the app bar's offset, which is 0 or negative, and divides it by the
 * total scroll range. When totalScrollRange is 0, the float division gives NaN or Infinity.
 */
fun AppBarLayout.getScrollFraction(offsetInPx: Int): Float {
    return abs(offsetInPx).let {
        it.toFloat() / this.totalScrollRange
    }
}
