package com.privoza.delta.epg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoWayScrollGridBinding
import app.resources15.DimenIds
import logging.Logger
import kotlin.math.abs

/**
 * Shows a grid with a horizontal column-header list, a vertical row-header list and a central
 * grid, keeping the headers aligned as the grid scrolls and reporting scroll direction and the
 * edge columns in view.
 */
class TwoWayScrollGridView : ConstraintLayout {
    private lateinit var bindings: TwoWayScrollGridBinding
    private var scrollStartY: Float = 0f
    /**
     * Read once at construction; the row headers use it as their scrolling slop and as the drag
     * threshold for intercepting touches.
     */
    private val touchSlop = resources.getDimensionPixelSize(DimenIds.live_epg_touch_slop)
    /**
     * Must be set before the first grid or horizontal scroll, since the scroll listeners call it
     * without a null check.
     */
    lateinit var epgTouchInterface: EpgTouchInterface
    /**
     * Stays NO_POSITION until a horizontal scroll finds a header under the left edge; the value is
     * a child index among laid-out headers, not an adapter position.
     */
    var firstVisibleColumn: Int = RecyclerView.NO_POSITION
    var lastVisibleColumn: Int = RecyclerView.NO_POSITION
    val columnHeadersLayoutManager = object : LinearLayoutManager(
        context, LinearLayoutManager.HORIZONTAL, false
    ) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }
    private val rowHeadersLayoutManager = object : LinearLayoutManager(
        context, LinearLayoutManager.VERTICAL, false
    ) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }
    val gridLayoutManager = object : GridLayoutManager(context, 1) {
        // Catches IndexOutOfBoundsException from the base layout and goes on, so the finished
        // callback below can still run.
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (exception: IndexOutOfBoundsException) {
                // Log the layout failure instead of crashing.
                Logger.appLogger.logException(exception)
            }
            // Fires only when at least one child exists, whether layout succeeded or the exception
            // was caught.
            if (childCount > 0) layoutChildrenListener?.onLayoutChildrenFinished()
        }

        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    constructor(context: Context, attributeSet: AttributeSet? = null) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the parent attaches the inflated views directly to this layout.
        bindings = TwoWayScrollGridBinding.inflate(inflater, this)
    }

    internal var layoutChildrenListener: LayoutChildrenListener? = null
    var visibleColumnListener: VisibleColumnListener? = null

    /**
     * The three layout managers and all listeners are attached here, so the view needs inflation
     * to finish before it works.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindings.rvColumnHeaders.setHasFixedSize(true)
        bindings.rvRowHeaders.setHasFixedSize(true)
        bindings.rvGrid.setHasFixedSize(true)
        bindings.rvColumnHeaders.layoutManager = columnHeadersLayoutManager
        bindings.rvRowHeaders.layoutManager = rowHeadersLayoutManager
        bindings.rvGrid.layoutManager = gridLayoutManager
        bindings.rvGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolls the row headers by the grid's own vertical delta so each row header
                // stays beside its row.
                bindings.rvRowHeaders.scrollBy(0, dy)
                // A positive dy is reported as "up" and a negative dy as "down"; dy of zero
                // reports nothing.
                if (dy > 0) epgTouchInterface.directionTouchGrid("up")
                else if (dy < 0) epgTouchInterface.directionTouchGrid("down")
            }
        })
        bindings.rvRowHeaders.setScrollingTouchSlop(touchSlop)
        bindings.rvRowHeaders.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
                // No action.
            }
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollStartY = event.y
                        false
                    }
                    // Takes over the gesture once the finger has moved further than the slop from
                    // where it went down, e.g. down at y=100 and a slop of 24 intercepts at y=125.
                    MotionEvent.ACTION_MOVE -> touchDistance(event.y) > touchSlop
                    // Scroll events, such as mouse-wheel input, are always taken by the row
                    // headers.
                    MotionEvent.ACTION_SCROLL -> true
                    else -> false
                }
            }
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // No action.
            }
        })
        bindings.horizontalScrollView.setOnScrollChangeListener(object : ListenableHorizontalScrollView.ScrollChangeListener {
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                // A rising x is reported as "left" and a falling x as "right".
                val delta = x - oldX
                when {
                    delta > 0 -> epgTouchInterface.directionTouchGrid("left")
                    delta < 0 -> epgTouchInterface.directionTouchGrid("right")
                }
                val scrollViewWidth = bindings.horizontalScrollView.width
                val left = x
                // The visible span runs from x to x plus the view width, e.g. x=300 and width 1000
                // give 300..1300.
                val right = left + scrollViewWidth
                visibleColumnListener
                var firstColumn = RecyclerView.NO_POSITION
                var lastColumn = RecyclerView.NO_POSITION
                // Header bounds are compared with the scroll offset directly; when no header
                // contains an edge, that edge stays NO_POSITION.
                for (i in 0..columnHeadersLayoutManager.childCount) {
                    val column = columnHeadersLayoutManager.getChildAt(i)
                    if (column.containsX(left)) firstColumn = i
                    if (column.containsX(right)) lastColumn = i
                    if (firstColumn != RecyclerView.NO_POSITION && lastColumn != RecyclerView.NO_POSITION) break
                }
                // The listener hears only real changes, and the flag is true when x increased.
                if (firstVisibleColumn != firstColumn) {
                    firstVisibleColumn = firstColumn
                    visibleColumnListener?.onFirstVisibleColumnChanged(firstColumn, delta > 0)
                }
                if (lastVisibleColumn != lastColumn) {
                    lastVisibleColumn = lastColumn
                    visibleColumnListener?.onLastVisibleColumnChanged(lastColumn, delta > 0)
                }
            }
        })
    }

    fun getActiveChannelCallSign(): String? {
        bindings.rvRowHeaders.adapter
        return null
    }

    interface EpgTouchInterface {
        fun directionTouchGrid(direction: String)
    }
    /**
     * Absolute vertical distance from the ACTION_DOWN position saved in scrollStartY.
     */
    private fun touchDistance(y: Float) = abs(y - scrollStartY)
    /**
     * Both bounds are inclusive, so a point on the edge shared by two headers lies in both, and a
     * null view never matches.
     */
    private fun View?.containsX(x: Int): Boolean {
        return if (this != null) {
            val left = this.left
            val right = this.right
            x in left..right
        } else {
            false
        }
    }

    companion object
}
