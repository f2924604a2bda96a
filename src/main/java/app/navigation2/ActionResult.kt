/*
 * Outcome of an action: success with a name, failure, or still pending.
 */
package app.navigation2

sealed interface ActionResult {
    data class Success(val name: String) : ActionResult
    object ActionFailed : ActionResult
    object ActionPending : ActionResult
}
