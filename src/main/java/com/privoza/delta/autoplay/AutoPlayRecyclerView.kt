/*
 * A RecyclerView that drives an AutoPlayManager. Settled scrolls, adapter binds and enable toggles
 * ask the manager to recompute which items autoplay, and lifecycle calls start or stop it. Flings
 * are tracked so that recomputation happens once when the fling settles, not on every scrolled
 * frame. While the view is detached or awaiting layout, recomputation waits for the next layout
 * change. Debug mode draws a rect and a focus point over the children.
 */
package com.privoza.delta.autoplay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView


import com.privoza.delta.commonuilib.recyclerview.OnBindViewHolderListener
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapter

class AutoPlayRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), OnBindViewHolderListener {

    /**
     * Set while a nested fling is faster than minFlingVelocity. While it is true, onScrolled does
     * nothing, and reaching the idle state clears it and recomputes once.
     */
    private var flinging: Boolean = false
    private var debugModeEnabled: Boolean = false
    private var debugColor = Color.GREEN
    private val debugPaint = Paint().apply {
        isAntiAlias = true
        color = debugColor
    }
    private val debugFocusPoint = PointF()
    private val debugActiveRect = RectF()
    private val autoPlayController: AutoPlayManager = AutoPlayManager(this)

    init {
        initScrollListener()
    }

    private fun drawDebugOverlay(canvas: Canvas?) {
        canvas?.run {
            // Uses the inverted color at half alpha (127 of 255) so the rect stays distinct from
            // the opaque focus dot.
            if (!debugActiveRect.isEmpty) {
                debugPaint.apply {
                    color = debugColor.inv()
                    alpha = 127
                }
                drawRect(debugActiveRect, debugPaint)
            }
            // A point at (0,0) has length 0 and counts as unset, so it is not drawn.
            if (debugFocusPoint.length() != 0f) {
                debugPaint.apply {
                    color = debugColor
                    alpha = 255
                }
                drawCircle(debugFocusPoint.x, debugFocusPoint.y, 25f, debugPaint)
            }
        }
    }

    private fun initScrollListener() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled fling recomputes here; other scroll movement is handled in
                // onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && flinging) {
                    flinging = false
                    tryAutoPlay()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (flinging) return

                // If onScrolled happens when not dragged or flinged,
                // then we won't get onScrollStateChanged but we still want to autoplay
                if (dx != 0 || dy != 0) {
                    tryAutoPlay()
                }
            }
        })
    }

    fun clearDebugActiveRect() {
        debugActiveRect.setEmpty()
        invalidate()
    }

    fun tryAutoPlay() {
        // Recomputing needs laid-out children. Otherwise a layout listener runs it after the next
        // layout and removes itself, so it fires once.
        if (ViewCompat.isAttachedToWindow(this) && !isLayoutRequested) {
            autoPlayController.recomputeAutoPlayableStates()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    autoPlayController.recomputeAutoPlayableStates()
                }
            })
        }
    }

    fun resumeAutoPlay() {
        autoPlayController.start()
    }

    fun pauseAutoPlay() {
        autoPlayController.stop()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (debugModeEnabled) {
            drawDebugOverlay(canvas)
        }
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Either axis counts, by absolute value; for example, with minFlingVelocity 50, a
        // velocityY of -120 sets flinging.
        flinging = Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // wait for all binding to finish before trying to autoplay
        post { autoPlayController.recomputeAutoPlayableStates() }
    }

    override fun setAdapter(adapter: Adapter<*>?) {

        // unregister on bind listener if we have already an adapter
        this.adapter?.run {
            if (this is OnViewHolderBoundAdapter) removeOnBindViewHolderListener(this@AutoPlayRecyclerView)
        }

        super.setAdapter(adapter)

        // register new on bind listener
        adapter?.run {
            if (this is OnViewHolderBoundAdapter) addOnBindViewHolderListener(this@AutoPlayRecyclerView)
        }


    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayController.isEnabled = enabled
        // Recomputes at once so the setting applies without waiting for a scroll.
        autoPlayController.recomputeAutoPlayableStates()
    }

    @VisibleForTesting
    fun setDebugActiveRect(rect: RectF) {
        // Don't lookup the rect again for no change
        if (debugActiveRect == rect) return

        val globalRect = Rect()
        val globalOffset = Point()
        // Subtracting the view's on-screen offset turns the given global rect into local drawing
        // coordinates. If the view isn't visible, nothing changes.
        if (getGlobalVisibleRect(globalRect, globalOffset)) {
            debugActiveRect.apply {
                set(rect)
                offset(-globalOffset.x.toFloat(), -globalOffset.y.toFloat())
            }

            invalidate()
        }
    }

    @VisibleForTesting
    fun setDebugColor(@ColorInt color: Int) {
        debugColor = color
        debugPaint.color = color
        invalidate()
    }

    @VisibleForTesting
    fun setDebugFocusPoint(point: PointF) {
        if (debugFocusPoint.equals(point.x, point.y)) return // Don't lookup the point again for no change

        val globalRect = Rect()
        val globalOffset = Point()
        // Applies the same global-to-local conversion as setDebugActiveRect.
        if (getGlobalVisibleRect(globalRect, globalOffset)) {
            debugFocusPoint.apply {
                set(point)
                offset(-globalOffset.x.toFloat(), -globalOffset.y.toFloat())
            }

            invalidate()
        }
    }

    @VisibleForTesting
    fun setDebugModeEnabled(enabled: Boolean) {
        autoPlayController.setDebugModeEnabled(enabled)
        debugModeEnabled = enabled
        invalidate()
    }

    fun setOnlyFirstItemEnabled(enabled: Boolean) {
        autoPlayController.setOnlyFirstItemEnabled(enabled)
    }
}
