/*
 * Lists the events of the frustration flow; only Action carries data, a frustration count.
 */
package app.frustration

sealed class FrustrationEvent {
    data class Action(val frustrationCount: Int) : FrustrationEvent()
    object Reset : FrustrationEvent()
    object Shown : FrustrationEvent()
    object Dismissed : FrustrationEvent()
    object Completed : FrustrationEvent()
}
