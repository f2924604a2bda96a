package app.observable

/**
 * A listener that is notified with a new value.
 */
fun interface ValueListener<T> {

        /**
         * Single abstract method, so a Kotlin lambda can implement it.
         */
        fun onChanged(newValue: T)
}
