package app.startup6

import androidx.fragment.app.Fragment

/**
 * Notifies the parent fragment if it is a [Notifier]; returns null when there is no such parent.
 */
fun Fragment.notifyParentHost(): Unit? {
    // Only the direct parent is checked; a Notifier further up the hierarchy is not reached.
    val host = parentFragment
    return (host as? Notifier)?.onNotify()
}
