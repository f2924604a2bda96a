/*
 * Equality covers only model; isCancelled starts false and withModel never carries it over.
 */
package app.util6

data class CancelableWorkUnit(val model: Any?) {
    var isCancelled: Boolean = false

    fun withModel(model: Any?): CancelableWorkUnit {
        return CancelableWorkUnit(model)
    }
}
