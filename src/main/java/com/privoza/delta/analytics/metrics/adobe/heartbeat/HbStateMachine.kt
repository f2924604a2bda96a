/*
 * Tracks a heartbeat session as an enum state machine: init registers each state's allowed
 * successors with the base class and starts in NoSession. Callers move it through
 * transitionToState, which changes currentState only when validTransitionToState passes.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat

import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.ApStateMachine

class HbStateMachine : ApStateMachine() {

    init {
        // Transitions are registered before currentState is set, so the machine starts in
        // NoSession.
        mapStateMachine()
        currentState = State.NoSession
    }

    enum class State {
        NoSession,
        Initialize,
        StartSession,
        Play,
        Pause,
        AdBreakStart,
        AdStart,
        AdComplete,
        AdBreakComplete,
        ContentComplete,
        EndSession
    }

    /**
     * The cast holds because init and transitionToState assign only State values.
     */
    override val state: State get() = currentState as State

    override fun mapStateMachine() {
        addToStateMachine(State.NoSession, arrayListOf(State.Initialize))
        addToStateMachine(State.Initialize, arrayListOf(State.StartSession))
        addToStateMachine(State.StartSession, arrayListOf(State.Play, State.EndSession))
        addToStateMachine(
            State.Play,
            arrayListOf(
                State.AdBreakStart,
                State.AdComplete,
                State.Pause,
                State.ContentComplete,
                State.EndSession
            )
        )
        addToStateMachine(State.Pause, arrayListOf(State.Play, State.EndSession))
        addToStateMachine(State.AdBreakStart, arrayListOf(State.AdStart, State.EndSession))
        addToStateMachine(
            State.AdStart,
            arrayListOf(State.AdComplete, State.Pause, State.Play, State.EndSession)
        )
        addToStateMachine(
            State.AdComplete,
            arrayListOf(State.AdStart, State.AdBreakComplete, State.EndSession)
        )
        // AdBreakComplete lists itself, so a repeated AdBreakComplete request passes the check.
        addToStateMachine(
            State.AdBreakComplete,
            arrayListOf(State.AdStart, State.AdBreakComplete, State.Play, State.EndSession)
        )
        addToStateMachine(State.ContentComplete, arrayListOf(State.EndSession))
        // A new session starts again at StartSession without going through Initialize.
        addToStateMachine(State.EndSession, arrayListOf(State.StartSession))
    }

    fun transitionToState(nextState: State): Boolean {
        // For example, from Pause, transitionToState(AdStart) returns false and leaves the state
        // at Pause.
        return if (validTransitionToState(nextState)) {
            currentState = nextState
            true
        } else {
            false
        }
    }
}
