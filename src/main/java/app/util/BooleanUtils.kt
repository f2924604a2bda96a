package app.util

object BooleanUtils {

    /**
     * Discards its argument, letting a call site use a value without effect.
     */
    fun consume(v: Boolean) {
        // Intentionally does nothing.
    }
}
