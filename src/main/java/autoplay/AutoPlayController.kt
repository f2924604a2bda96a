/*
 * Chooses at most one item of an AutoPlayRecyclerView, including items inside nested
 * AutoPlayRecyclerViews, and marks it active through the CursorColumns holder interface while
 * deactivating the previous one. Callers drive it through updateActiveItem. It picks either item 0
 * when that item is completely visible, or the item whose on-screen rect lies nearest a focus
 * point taken from the list's visible bounds. attach and detach gate the selection, and detach
 * clears it. The enabled, first-item and debug flags only take effect on the next updateActiveItem
 * call, and debug mode pushes the focus point and chosen rect to the view.
 */
package autoplay

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import kotlin.math.abs
import kotlin.math.max

class AutoPlayController(private val recyclerView: AutoPlayRecyclerView) {

    /**
     * Starts true, so attach only does work after a detach.
     */
    private var attached = true
    private var enabled = true
    private var firstItemOnly = false
    private var debugEnabled = false
    /**
     * Holds the last item marked active; each new pick is compared against it, so an unchanged
     * pick sends no callbacks.
     */
    private var currentItem: ViewInfo? = null

    fun attach() {
        val wasAttached = attached
        attached = true

        if (!wasAttached) {
            // Before layout, visible rects and layout-manager positions carry no meaning, so the
            // pick waits for the next layout pass.
            if (!ViewCompat.isLaidOut(recyclerView) || recyclerView.isLayoutRequested) {
                recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so that it fires once, and later layouts do
                        // not re-run the selection.
                        v.removeOnLayoutChangeListener(this)

                        updateActiveItem()
                    }
                })
            } else {
                updateActiveItem()
            }
        }
    }

    fun detach() {
        val wasAttached = attached
        attached = false

        if (wasAttached) {
            // Deactivates the holder found by this position in the outer list, then
            // setActiveItem(null) also clears the stored item.
            currentItem?.let { viewInfo ->
                (recyclerView.findViewHolderForAdapterPosition(viewInfo.position) as? CursorColumns)?.setActive(false)
            }

            setActiveItem(null)
        }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setFirstItemOnly(value: Boolean) {
        firstItemOnly = value
    }

    fun setDebugMode(value: Boolean) {
        debugEnabled = value
    }

    fun updateActiveItem() {
        // When disabled or detached, the active item is cleared rather than left marked.
        if (!enabled || !attached) {
            setActiveItem(null)
            return
        }

        setActiveItem(
            if (firstItemOnly)
                findFirstVisibleInfo(0)
            else {
                getFocusPoint().also { focusPoint ->
                    if (debugEnabled) {
                        recyclerView.debugFocusPoint = focusPoint
                    }
                }.let { focusPoint ->
                    findClosestItem(recyclerView, focusPoint)
                }
            }
        )
    }

    private fun setActiveItem(value: ViewInfo?) {
        // The comparison uses ViewInfo's equals. The old item is deactivated before the new one is
        // activated, and a null value only deactivates.
        if (value != currentItem) {
            currentItem?.let {
                setItemActive(it, CursorColumns.BitmapCallback.INACTIVE)
            }

            currentItem = value

            value?.let {
                setItemActive(it, CursorColumns.BitmapCallback.ACTIVE)
            }
        }

        // Runs on every call, not just on a change, so the debug rect follows the active item
        // while it scrolls.
        if (debugEnabled) {
            if (value == null) {
                recyclerView.clearDebugActiveRect()
            } else {
                getItemView(value.recyclerView, value.position)?.let { view ->
                    getVisibleRect(view)?.let { visibleRect ->
                        recyclerView.debugActiveRect = RectF(visibleRect)
                    }
                }
            }
        }
    }

    private fun setItemActive(item: ViewInfo?, value: CursorColumns.BitmapCallback) {
        item?.getViewHolder().let { holder ->
            if (holder is CursorColumns) {
                // Maps ACTIVE to true and any other value to false; holders that are not
                // CursorColumns are left untouched.
                holder.setActive(value == CursorColumns.BitmapCallback.ACTIVE)
            }
        }
    }

    private fun getFocusPoint(): PointF =
        PointF()
            .apply {
                // Uses global screen coordinates, the same space as the item rects in
                // collectCandidates, so the distances compare directly. If the list has no visible
                // rect or its layout manager is not a LinearLayoutManager, the point stays at (0,
                // 0).
                getVisibleRect(recyclerView)?.let { boundingRect ->
                    val inset = boundingRect.height() * 0.25f

                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                        // Example: a visible rect with top 100 and bottom 900 gives inset 200.
                        // With item 0 completely shown, the focus y is 300; with the last item
                        // completely shown it is 700; otherwise it is 500. When both ends fit,
                        // this top branch wins.
                        if (firstCompletelyVisibleItemPosition == 0) {
                            set(boundingRect.exactCenterX(), boundingRect.top + inset)
                        } else if (lastCompletelyVisibleItemPosition == layoutManager.itemCount - 1) {
                            set(boundingRect.exactCenterX(), boundingRect.bottom - inset)
                        } else {
                            set(boundingRect.exactCenterX(), boundingRect.exactCenterY())
                        }
                    }
                }
            }

    private fun findFirstVisibleInfo(position: Int): ViewInfo? {
        var result: ViewInfo? = null

        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                getItemView(recyclerView, position)?.let { view ->
                    if (getVisibleRect(view) != null) {
                        result = ViewInfo(recyclerView, position, view)
                    }
                }
            }
        }

        return result
    }

    private fun findClosestItem(
        recyclerView: AutoPlayRecyclerView,
        pivot: PointF
    ): ViewInfo? =
        collectCandidates(recyclerView, pivot)
            .fold(null as ViewInfoHolder?) { best, viewInfoHolder ->
                if (best == null || best.distance > viewInfoHolder.distance) {
                    viewInfoHolder
                } else {
                    best
                }
            }?.let { it.viewInfo }

    private fun collectCandidates(
        recyclerView: AutoPlayRecyclerView,
        pivot: PointF
    ): List<ViewInfoHolder> {
        val viewInfoHolderList = mutableListOf<ViewInfoHolder>()

        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()

            (firstPosition..lastPosition).forEach { position ->
                val nestedRecyclerView = findNestedRecyclerView(recyclerView, position)
                // An item that hosts a nested list is not a candidate itself. Its nested items
                // compete instead, measured against the same pivot.
                if (nestedRecyclerView != null) {
                    viewInfoHolderList += collectCandidates(nestedRecyclerView, pivot)
                } else {
                    val view = getItemView(recyclerView, position)
                    if (view != null) {
                        getVisibleRect(view)?.let { visibleRect ->
                            val distance = distanceTo(pivot, RectF(visibleRect))
                            viewInfoHolderList += ViewInfoHolder(ViewInfo(recyclerView, position, view), distance)
                        }
                    }
                }
            }
        }

        return viewInfoHolderList
    }

    private fun findNestedRecyclerView(
        recyclerView: AutoPlayRecyclerView,
        position: Int
    ): AutoPlayRecyclerView? =
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let { view ->
            if (view is AutoPlayRecyclerView) {
                view
            } else {
                flattenViews(view)
                    .filterIsInstance<AutoPlayRecyclerView>()
                    .firstOrNull()
            }
        }

    private fun flattenViews(view: View): List<View> =
        if (view is ViewGroup) {
            // Emits the group ahead of each child's subtree, so ancestors come before descendants
            // and children keep their order.
            view
                .children
                .flatMap { child ->
                    mutableListOf(view).also { it += flattenViews(child) }
                }.toList()
        } else {
            listOf(view)
        }

    private fun getVisibleRect(view: View): Rect? {
        val rect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is visible, and callers skip
        // such views.
        return if (!view.getGlobalVisibleRect(rect)) {
            null
        } else {
            rect
        }
    }

    private fun getItemView(recyclerView: AutoPlayRecyclerView, position: Int): View? =
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView

    // Squared distance from the point to the rect's edge; zero when the point lies inside.
    fun distanceTo(
        point: PointF,
        rect: RectF
    ): Float {
        // Example: a rect spanning x 30..70 (centre 50, width 40) and a point at x 100 give dX =
        // 50 − 20 = 30. With y inside the rect, dY = 0 and the result is 900.
        val dX = max(abs(point.x - rect.centerX()) - rect.width() / 2f, 0f)
        val dY = max(abs(point.y - rect.centerY()) - rect.height() / 2f, 0f)
        return dX * dX + dY * dY
    }
}
