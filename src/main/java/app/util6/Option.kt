/*
 * A small optional-value type: None marks absence, and reading its value throws
 * NoSuchElementException; Some holds any value and is compared and hashed by that value.
 */
package app.util6

import java.util.NoSuchElementException

sealed class Option {

    abstract val isEmpty: Boolean
    abstract val value: Any?

    companion object {
        fun none(): Option = None
    }

    object None : Option() {
        override val value: Nothing
            get() = throw NoSuchElementException("None.get")

        override val isEmpty: Boolean
            get() = true

        override fun equals(other: Any?): Boolean =
                other is None

        /**
         * All references to the singleton None share this one fixed hash.
         */
        override fun hashCode(): Int = Int.MAX_VALUE
    }

    class Some(override val value: Any?) : Option() {

        override val isEmpty: Boolean
            get() = false

        override fun equals(other: Any?): Boolean =
                if (other is Some) this.value == other.value else false

        override fun hashCode(): Int {
            // Offsets the value's hash by 17, so Some(null) hashes to 17.
            return 17 + if (value == null) 0 else value.hashCode()
        }

        override fun toString(): String = "Some<$value>"
    }
}
