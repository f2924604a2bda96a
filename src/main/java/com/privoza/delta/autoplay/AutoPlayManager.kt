/*
 * Chooses which item of a scrolling list should auto-play and tells that item's view holder when
 * it gains or loses that role. recomputeAutoPlayableStates picks a focus point inside the list's
 * on-screen area and measures each visible item's screen rectangle against it, descending into
 * nested AutoPlayRecyclerView instances. It hands the nearest item to activate, which keeps the
 * single activeViewInfo and in debug mode draws the focus point and active rectangle. start and
 * stop gate the whole process through isStarted, and setOnlyFirstItemEnabled swaps the distance
 * search for a check on position 0.
 */
package com.privoza.delta.autoplay

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.privoza.delta.autoplay.AutoPlayable.State.ACTIVE
import com.privoza.delta.autoplay.AutoPlayable.State.INACTIVE
import kotlin.math.abs
import kotlin.math.max

/**
 * Fraction of the list's visible height by which the focus point moves off an edge when the list
 * is scrolled to its start or end.
 */
private const val FOCUS_POINT_SHIFT_RATIO = 0.25f

class AutoPlayManager(private val recyclerView: AutoPlayRecyclerView) {

    var isEnabled: Boolean = true
    /**
     * Starts true, so start() on a new manager does nothing until stop() has been called.
     */
    var isStarted: Boolean = true
        private set

    /**
     * The item most recently told it is active; null when none is.
     */
    private var activeViewInfo: ViewInfo? = null
    private var isDebugModeEnabled = false
    private var isOnlyFirstItemEnabled = false

    fun start() {
        val wasStopped = !isStarted
        isStarted = true

        if (wasStopped) {
            // Recomputing before layout would read item positions and rectangles that are not yet
            // valid, so the work waits for the next layout pass.
            if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
                recomputeAutoPlayableStates()
            } else {
                recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                    ) {
                        // Removing itself first makes the listener one-shot, so later layouts do
                        // not trigger recomputation from here.
                        view.removeOnLayoutChangeListener(this)
                        recomputeAutoPlayableStates()
                    }
                })
            }
        }
    }

    fun stop() {
        val wasStarted = isStarted
        isStarted = false

        if (wasStarted) {
            // The active holder is looked up by adapter position and told it is inactive before
            // activate(null) clears activeViewInfo.
            activeViewInfo?.let {
                (recyclerView.findViewHolderForAdapterPosition(it.position) as? AutoPlayable)?.onAutoPlayableUpdate(false)
            }

            activate(null)
        }
    }

    fun setDebugModeEnabled(enabled: Boolean) {
        isDebugModeEnabled = enabled
    }

    fun setOnlyFirstItemEnabled(enabled: Boolean) {
        isOnlyFirstItemEnabled = enabled
    }

    private fun activate(viewInfo: ViewInfo?) {
        // Holders are notified only on a change, so recomputing with the same target sends no
        // repeat callbacks; the old item is deactivated before the new one is activated.
        if (viewInfo != activeViewInfo) {
            updateAutoPlayable(activeViewInfo, INACTIVE)

            activeViewInfo = viewInfo
            updateAutoPlayable(viewInfo, ACTIVE)
        }

        // Debug drawing runs on every call, even when the target is unchanged, so the rectangle
        // follows scrolling.
        if (isDebugModeEnabled) {
            if (viewInfo == null) {
                recyclerView.clearDebugActiveRect()
            } else {
                // If the item has no bound view or no visible area, the debug rectangle is left as
                // it was.
                getView(viewInfo.recyclerView, viewInfo.position)
                    ?.let { getGlobalVisibleRect(it) }
                    ?.let { recyclerView.setDebugActiveRect(RectF(it)) }
            }
        }
    }

    private fun updateAutoPlayable(viewInfo: ViewInfo?, state: AutoPlayable.State) {
        if (viewInfo == null) return

        (viewInfo.viewHolder as? AutoPlayable)
            ?.onAutoPlayableUpdate(state == ACTIVE)
    }

    /**
     * With the manager disabled or stopped, any active item is deactivated and nothing is chosen.
     */
    fun recomputeAutoPlayableStates() {
        if (!isEnabled || !isStarted) {
            activate(null)
            return
        }

        // In first-item mode only position 0 can win, and only while it is the first completely
        // visible item; otherwise nothing is active.
        val targetViewInfo = if (isOnlyFirstItemEnabled) {
            findFirstCompletelyVisibleView(0)
        } else {
            val focusPoint = findFocusPoint()
            if (isDebugModeEnabled) {
                recyclerView.setDebugFocusPoint(focusPoint)
            }

            findNearestView(recyclerView, focusPoint)
        }
        activate(targetViewInfo)
    }

    private fun findFocusPoint(): PointF {
        val focusPoint = PointF()
        // If the list has no visible area on screen, or its layout manager is not a
        // LinearLayoutManager, the point stays at (0, 0).
        getGlobalVisibleRect(recyclerView)?.let { rect ->
            val focusPointShift = FOCUS_POINT_SHIFT_RATIO * rect.height()
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return focusPoint
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

            // Example with a visible rect from top 0 to bottom 800: the shift is 200, so y is 200
            // when the first item is fully visible, 600 when the last is, and 400 otherwise; the
            // first case wins when both hold.
            when (firstCompletelyVisibleItemPosition) {
                0 -> focusPoint.set(rect.exactCenterX(), rect.top + focusPointShift)
                else -> {
                    if (lastCompletelyVisibleItemPosition == layoutManager.itemCount - 1) {
                        focusPoint.set(rect.exactCenterX(), rect.bottom - focusPointShift)
                    } else {
                        focusPoint.set(rect.exactCenterX(), rect.exactCenterY())
                    }
                }
            }
        }

        return focusPoint
    }

    private fun findFirstCompletelyVisibleView(position: Int): ViewInfo? {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

        return if (layoutManager != null &&
            layoutManager.findFirstCompletelyVisibleItemPosition() == position) {
            val view = getView(recyclerView, position)
            // The rectangle serves only as a check: an item with no visible area on screen is not
            // returned.
            val rect = view?.let(::getGlobalVisibleRect)

            if (view != null && rect != null) {
                ViewInfo(recyclerView, position, view)
            } else null
        } else null
    }

    private fun findNearestView(recyclerView: AutoPlayRecyclerView, focusPoint: PointF): ViewInfo? {
        // minByOrNull returns null for an empty list and the first collected entry on ties, which
        // follows position order with nested lists expanded in place.
        val nearest = processViews(recyclerView, focusPoint).minByOrNull { it.distance }
        return nearest?.viewInfo
    }

    private fun processViews(recyclerView: AutoPlayRecyclerView,
                             focusPoint: PointF): List<ViewInfoHolder> {
        val viewInfoHolders = mutableListOf<ViewInfoHolder>()
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return viewInfoHolders
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Partly visible items are candidates too, unlike in first-item mode.
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val childRecyclerView = findRecyclerView(recyclerView, position)

            // An item hosting its own AutoPlayRecyclerView is not a candidate itself; the nested
            // list's visible items are, recorded against that nested list.
            if (childRecyclerView != null) {
                viewInfoHolders.addAll(processViews(childRecyclerView, focusPoint))
            } else {
                getView(recyclerView, position)
                    ?.let { view ->
                        getGlobalVisibleRect(view)?.let {
                            val distance = calculateDistance(focusPoint, RectF(it))
                            viewInfoHolders.add(ViewInfoHolder(ViewInfo(recyclerView, position, view), distance))
                        }
                    }
            }
        }

        return viewInfoHolders
    }

    /**
     * Squared distance from [point] to the nearest edge of [rect]; zero when the point lies inside it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun calculateDistance(point: PointF, rect: RectF): Float {
        // Example: point (50, 50) and rect x 0 to 100, y 200 to 300 give dx = max(0 - 50, 0) = 0
        // and dy = max(200 - 50, 0) = 150, so the result is 22500.
        val dx = max(abs(point.x - rect.centerX()) - rect.width() / 2, 0f)
        val dy = max(abs(point.y - rect.centerY()) - rect.height() / 2, 0f)

        return dx * dx + dy * dy
    }

    private fun findRecyclerView(recyclerView: AutoPlayRecyclerView, position: Int): AutoPlayRecyclerView? {
        val container = recyclerView.findViewHolderForAdapterPosition(position)?.itemView

        return if (container != null) {
            when {
                // A nested list is found only when it is the item view itself or among the views
                // getChildren returns; the first match is used.
                container is AutoPlayRecyclerView -> container
                else -> getChildren(container).firstOrNull { it is AutoPlayRecyclerView } as? AutoPlayRecyclerView
            }
        } else null
    }

    /**
     * Walks the tree recursively: for each child of a ViewGroup it adds the view being walked,
     * then the child's own result; a view that is not a ViewGroup yields a one-element list.
     */
    private fun getChildren(view: View): List<View> {
        return if (view is ViewGroup) {
            val result: MutableList<View> = mutableListOf()
            view.children.forEach { childView ->
                val temp: MutableList<View> = mutableListOf()
                temp.add(view)
                temp.addAll(getChildren(childView))
                result.addAll(temp)
            }

            result
        } else {
            mutableListOf(view)
        }
    }

    private fun getView(recyclerView: AutoPlayRecyclerView, position: Int): View? {
        // Null when no holder is bound at that adapter position.
        return recyclerView.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun getGlobalVisibleRect(view: View): Rect? {
        // View.getGlobalVisibleRect fills the Rect and returns false when no part of the view is
        // visible, which becomes null here.
        return Rect().takeIf { view.getGlobalVisibleRect(it) }
    }
}
