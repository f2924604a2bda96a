/*
 * Declares one handler per Heartbeat playback event, from initialization and session start through
 * play, pause and the ad break and ad lifecycle to content completion and session end. Every
 * handler takes the requested next HbStateMachine.State and returns a State, so an implementation
 * can accept the request or answer with a different state.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces

import com.privoza.delta.analytics.metrics.adobe.heartbeat.HbStateMachine

/**
 * Interface that defines the stateMachine methods, Adobe Heartbeat.
 */
interface StateControls {

    fun onInitializeState(nextState: HbStateMachine.State): HbStateMachine.State
    fun onNoSessionState(nextState: HbStateMachine.State): HbStateMachine.State
    fun onStartSessionState(nextState: HbStateMachine.State): HbStateMachine.State
    fun onPlay(nextState: HbStateMachine.State): HbStateMachine.State
    fun onPause(nextState: HbStateMachine.State): HbStateMachine.State
    fun onAdBreakStart(nextState: HbStateMachine.State): HbStateMachine.State
    fun onAdStart(nextState: HbStateMachine.State): HbStateMachine.State
    fun onAdComplete(nextState: HbStateMachine.State): HbStateMachine.State
    fun onAdBreakComplete(nextState: HbStateMachine.State): HbStateMachine.State
    fun onContentComplete(nextState: HbStateMachine.State): HbStateMachine.State
    fun onEndSession(nextState: HbStateMachine.State): HbStateMachine.State
}
