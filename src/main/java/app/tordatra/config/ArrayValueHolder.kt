package app.tordatra.config

/** Common interface for types backed by an array of values. */
interface ArrayValueHolder {
    fun getValues(): Array<Any?>

    /** Compares holders element by element and hashes their values. */
    companion object {
        fun areEqual(left: Any?, right: Any?): Boolean {
            return when {
                // Any other pair, including two nulls, is unequal.
                left is ArrayValueHolder && right is ArrayValueHolder ->
                    arraysEqual(left.getValues(), right.getValues())
                else -> false
            }
        }

        fun arraysEqual(first: kotlin.Array<Any?>, second: kotlin.Array<Any?>): Boolean {
            return when {
                // Size mismatch fails before any element is compared; two empty arrays are equal.
                // Elements use ==, so nested arrays compare by reference.
                first.size != second.size -> false
                else -> {
                    0.until(first.size).all { i ->
                        first[i] == second[i]
                    }
                }
            }
        }

        fun hashValues(elements: kotlin.Array<Any?>): Int {
            // Matches arraysEqual: element hashCode, so nested arrays hash by reference too.
            return elements.contentHashCode()
        }
    }
}
