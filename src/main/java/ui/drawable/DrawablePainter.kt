/*
 * Adapts an Android Drawable into a PainterResource. While remembered, the drawable's callback
 * turns each invalidation into a change of the alpha counter and schedules frames on the
 * main-thread handler. onDraw reads that counter, so each invalidation leads to a redraw.
 * onForgotten undoes the setup from onRemembered in reverse order.
 */
package ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.ui.graphics.ColorFilter
import app.ui.graphics.ColorFilterConverter
import app.ui.graphics.CtaBinding
import app.ui.graphics.withSave
import drawscope.ChannelItemMapper
import drawscope.drawIntoCanvas
import geometry.Size
import geometry.SizeConverter
import painter.PainterResource
import runtime.RememberObserver
import runtime.mutableStateOf
import ui.motion.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(
    val drawable: Drawable
) : PainterResource(), RememberObserver {

    // Incremented whenever the drawable invalidates itself; reading it while drawing makes a redraw follow
    private val alpha = mutableStateOf(0)

    /**
     * The callback is created once, so onRemembered and onForgotten attach and detach the same
     * instance.
     */
    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                // Each new value differs from the last, so every invalidation changes the state
                // that onDraw read.
                alpha.value = alpha.value + 1
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, whenMillis: Long) {
                // whenMillis is in uptime milliseconds, the clock that postAtTime expects.
                MainThreadHandler.mainHandler.postAtTime(what, whenMillis)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                MainThreadHandler.mainHandler.removeCallbacks(what)
            }
        }
    }

    init {
        // A drawable without an intrinsic size reports -1, so its bounds are left for onDraw to
        // set.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // Start with the drawable's bounds set to its intrinsic size
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        // The second argument restarts animations even if the drawable was already visible.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    // DrawablePainter handles abandoning and forgetting at the same time, so just reuse the same
    // logic for both.
    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // The callback is detached last, so later invalidations no longer change this painter's
        // state.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // This maps 0..1 to 0..255. For example, 0.5 gives 127.5, which rounds to 128, and 1.2
        // gives 306, which is clamped to 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears any filter on the drawable.
        drawable.colorFilter = colorFilter?.let { ColorFilterConverter.toAndroid(it) }
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns the drawable's own answer about whether its appearance changed.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    /**
     * A [Drawable] without a defined intrinsic size reports an unspecified size.
     */
    override fun getIntrinsicSize(): Size =
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            SizeConverter.sizeOf(drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else Size.Unspecified

    override fun ChannelItemMapper.onDraw() {
        drawIntoCanvas { canvas ->
            // Read the alpha value so we can react when it changes
            alpha.value
            // The bounds follow the current draw size on each frame. For example, 99.6 by 40.4
            // becomes 100 by 40.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            canvas.withSave {
                drawable.draw(CtaBinding.nativeCanvas(canvas))
            }
        }
    }
}
