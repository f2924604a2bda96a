/*
 * Declares the forward and backward adjacency checks that every InterpretState implements.
 */
package com.valroto.android.velsavio.rulesengine.states

internal interface ValidateNextState {
    fun isNextStateValid(nextState: InterpretState?): Boolean
    fun isPreviousStateValid(previousState: InterpretState?): Boolean
}
