/*
 * Holds one mutable boolean behind MuteController and calls every registered listener, in
 * registration order, on each set, even when the value is unchanged.
 */
package app.autoplay

class BooleanStateHolder(private var state: Boolean) : MuteController {
    private val listeners: MutableList<() -> Unit> = mutableListOf()

    override fun isEnabled(flag: Boolean) = state

    override fun setEnabled(isEnabled: Boolean) {
        state = isEnabled
        for (listener in listeners) {
            listener()
        }
    }

    // the new listener is notified once right away
    override fun addListener(listener: () -> Unit) {
        listeners.add(listener)
        listener()
    }
}
