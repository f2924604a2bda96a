package livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event2]s, simplifying the pattern of checking if the [Event2]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event2]'s contents has not been handled.
 */
class EventObserver(
    private val onEventUnhandledContent: (Any) -> Unit,
) : Observer<Event2> {

    /**
     * Null content never reaches the callback, because it reads the same as already handled.
     */
    override fun onChanged(event: Event2) {
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
