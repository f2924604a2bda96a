package envoverride

/**
 * Tells whether the selected environment override may replace the default environment.
 */
interface OverrideState {
    fun isOverrideEnabled(): Boolean
}
