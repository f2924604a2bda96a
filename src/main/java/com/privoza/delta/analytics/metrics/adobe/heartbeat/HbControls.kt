/*
 * Dispatches a target heartbeat state to its per-state handler and returns what that handler
 * yields. The handlers implement ApControls and StateControls, and each returns its argument
 * unchanged, so execute gives back the state it was given. The class holds no fields, so its calls
 * need no particular order and share no state.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat

import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.ApControls
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.StateControls

class HbControls : ApControls, StateControls {

    /**
     * The when is used as an expression over the State enum, so it must stay exhaustive. Adding a
     * State constant breaks compilation until a matching branch is added here.
     */
    fun execute(nextState: HbStateMachine.State): HbStateMachine.State {
        return when (nextState) {
            HbStateMachine.State.NoSession -> onInitializeState(nextState)
            HbStateMachine.State.Initialize -> onInitializeState(nextState)
            HbStateMachine.State.StartSession -> onStartSessionState(nextState)
            HbStateMachine.State.Play -> onPlay(nextState)
            HbStateMachine.State.Pause -> onPause(nextState)
            HbStateMachine.State.AdBreakStart -> onAdBreakStart(nextState)
            HbStateMachine.State.AdStart -> onAdStart(nextState)
            HbStateMachine.State.AdComplete -> onAdComplete(nextState)
            HbStateMachine.State.AdBreakComplete -> onAdBreakComplete(nextState)
            HbStateMachine.State.ContentComplete -> onContentComplete(nextState)
            HbStateMachine.State.EndSession -> onEndSession(nextState)
        }
    }

    /**
     * Every handler hands back the target state as is. For example, execute(State.Pause) goes
     * through onPause and returns State.Pause, so a handler that returned another value would
     * change what callers of execute receive.
     */
    override fun onNoSessionState(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onInitializeState(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onStartSessionState(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onPlay(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onPause(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onAdBreakStart(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onAdStart(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onAdComplete(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onAdBreakComplete(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onContentComplete(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }

    override fun onEndSession(nextState: HbStateMachine.State): HbStateMachine.State {
        return nextState
    }
}
