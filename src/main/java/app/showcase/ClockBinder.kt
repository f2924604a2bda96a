package app.showcase

import java.util.Date

/**
 * Binds a showcase countdown clock to its target date; onRefresh runs when the countdown ends.
 * The attach/detach hooks let a binder stop and restart its timer with the view.
 */
interface ClockBinder {
    fun bind(targetDate: Date?, startDate: Date?, onRefresh: () -> Unit)

    fun onAttached() {}

    fun onDetached() {}
}
