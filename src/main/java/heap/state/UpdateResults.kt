/*
 * Pairs the state after an update with the outcomes it produced.
 */
package heap.state

data class UpdateResults(val current: State, val outcomes: Outcomes) {
    companion object {
        val EMPTY = UpdateResults(State.EMPTY.copy(), Outcomes())
    }
}
