package com.privoza.delta.common.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s that hands on each event's content only the first time it is seen;
 * handled events and null content are skipped.
 */
class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
