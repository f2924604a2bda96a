package ui.scroll

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

/**
 * Create an observable of scroll events on [RecyclerView] instance.
 * An event is emitted each time the RecyclerView is scrolled.
 *
 * *Warning:* The created observable uses [RecyclerView.addOnScrollListener] to emit
 * scroll events.
 *
 * @see RecyclerViewScrollEvent
 */
fun RecyclerView.scrollEvents(): Observable<RecyclerViewScrollEvent> {
    // Each subscription registers its own listener on this view; disposing removes only that one.
    return ScrollEventObservable(this)
}
