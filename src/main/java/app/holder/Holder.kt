package app.holder

/**
 * Simple class that is designed to hold a value.
 */
class Holder<T> {

    /**
     * Starts null, so an unset holder and a stored null are indistinguishable.
     */
    private var mValue: T? = null

    /**
     * The maintained value. null by default
     */
    var value: T?
        get() = mValue
        set(v) {
            // Stores without validation or notification; any value, including null, is accepted.
            mValue = v
        }
}
