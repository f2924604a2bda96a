package com.privoza.delta.epg.channels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.ChannelsTwoWayScrollBinding

class ChannelsTwoWayScrollView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var binding: ChannelsTwoWayScrollBinding

    private val horizontalLayoutManager: LinearLayoutManager
    private val verticalLayoutManager: LinearLayoutManager
    val staggeredGridManager: StaggeredGridLayoutManager

    /**
     * Nullable so scrolling before a listener is set is simply not reported.
     */
    var epgTouchInterface: EpgTouchInterface? = null

    private var lastGridScrollX = 0

    enum class Orientation { VERTICAL, HORIZONTAL }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ChannelsTwoWayScrollBinding.inflate(inflater, this)

        horizontalLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        verticalLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // One span laid out horizontally makes the grid a single row scrolled sideways; vertical
        // movement comes from the enclosing scroll view.
        staggeredGridManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            // Fixed size lets the lists skip relayout of the parent when adapter contents change.
            rvRowHeaders.setHasFixedSize(true)
            rvGrid.setHasFixedSize(true)

            rvRowHeaders.layoutManager = verticalLayoutManager
            rvGrid.layoutManager = staggeredGridManager
            // Set scroll listeners on the two scrolling views
            epgChannelsProgramVerticalScroll.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY -> notifyVerticalScroll(view, scrollX, scrollY, oldScrollX, oldScrollY) }
            // The list reports its own scroll position as unchanged, so its horizontal offset is
            // tracked here. A view listener is used because EpgChannelsViewDelegate clears the
            // list's scroll listeners when it applies.
            rvGrid.setOnScrollChangeListener { view, _, _, _, _ ->
                val gridScrollX = rvGrid.computeHorizontalScrollOffset()
                notifyHorizontalScroll(view, gridScrollX, 0, lastGridScrollX, 0)
                lastGridScrollX = gridScrollX
            }
        }
    }

    private fun notifyVerticalScroll(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The scroll-change callback order is (view, x, y, oldX, oldY), so oldScrollY - scrollY is
        // oldY minus y; only real vertical movement is reported, e.g. y 300 from 300 is ignored.
        if (oldScrollY - scrollY != 0) {
            epgTouchInterface?.onScroll(Orientation.VERTICAL)
        }
    }

    private fun notifyHorizontalScroll(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // oldScrollX - scrollX is oldX minus x; a zero difference means the grid moved only
        // vertically or not at all, so no horizontal event is sent.
        if (oldScrollX - scrollX != 0) {
            epgTouchInterface?.onScroll(Orientation.HORIZONTAL)
        }
    }

    interface EpgTouchInterface {
        fun onScroll(orientation: Orientation)
    }
}
