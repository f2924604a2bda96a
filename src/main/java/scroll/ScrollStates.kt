package scroll

import android.os.Parcelable

/**
 * Saved scroll states of nested lists, keyed by the id of the row that holds each list.
 */
class ScrollStates(private val states: MutableMap<Long, Parcelable?>) {

    fun save(key: Long, state: Parcelable?) {
        states[key] = state
    }

    fun get(key: Long): Parcelable? = states[key]

    fun clear() {
        states.clear()
    }
}
