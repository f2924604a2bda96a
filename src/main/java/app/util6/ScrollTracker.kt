/*
 * Tracks the peak downward scroll speed of a RecyclerView, in dp per millisecond, since the latest
 * drag began. Starting a drag resets the peak and the timestamp. Each onScrolled call then divides
 * dy by the time since the previous call, converts the result to dp with the system density, and
 * keeps the larger of that speed and the peak.
 */
package app.util6

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView

class ScrollTracker : RecyclerView.OnScrollListener() {
    var maxSpeed: Float = 0f
        private set
    private var lastOffset: Int = 0
    private var lastTimeMillis: Long = 0
    private var scrollState: Int = 0

    private fun Float.toDp() = this / Resources.getSystem().displayMetrics.density

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            maxSpeed = 0f
            lastTimeMillis = System.currentTimeMillis()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val curTimeMillis = System.currentTimeMillis()
        val deltaY = dy
        // Upward scrolls also skip the timestamp update, so the next downward step is timed from
        // the earlier call.
        if (deltaY < 0) return
        val diffMillis = (curTimeMillis - lastTimeMillis)
        // For example, dy of 30 px over 10 ms at density 2 gives 1.5 dp/ms.
        val curSpeed = (deltaY.toFloat() / diffMillis).toDp()
        // A zero time gap gives an infinite or undefined speed, which counts as 0.
        maxSpeed = maxOf(if (curSpeed.isNaN() || curSpeed == Float.POSITIVE_INFINITY) 0f else curSpeed, maxSpeed)
        lastOffset = dy
        lastTimeMillis = curTimeMillis
    }
}
