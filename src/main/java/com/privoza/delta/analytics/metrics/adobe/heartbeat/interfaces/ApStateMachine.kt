/*
 * Keeps a table from each state to the states it may move to, filled by subclasses through
 * addToStateMachine, and checks a move from currentState against it; a state with no entry allows
 * no move.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces

/**
 * Abstract class that defines the stateMachine data structure and its validation.
 */
abstract class ApStateMachine {
    protected var currentState: Any = Any()
    private val stateMachine = HashMap<Any, List<Any>>()

    abstract fun mapStateMachine()
    abstract val state: Any

    fun addToStateMachine(state: Any, transition: List<Any>) {
        this.stateMachine[state] = transition
    }

    fun validTransitionToState(nextState: Any): Boolean {
        return this.stateMachine[this.currentState]?.contains(nextState) ?: false
    }
}
