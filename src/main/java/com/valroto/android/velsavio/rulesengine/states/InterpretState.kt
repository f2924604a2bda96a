/*
 * Models the parts of an interpreted rule as a sealed hierarchy, where each part says which parts
 * may directly follow and precede it. Whether an operator is binary or unary decides most of these
 * pairings: a binary operator needs a value next, while a unary one may close a clause. Every null
 * neighbour is rejected, except as the next state of a ConnectorState.
 */
package com.valroto.android.velsavio.rulesengine.states

import com.valroto.android.velsavio.rulesengine.evaluator.enums.ActionType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionalActionType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConnectorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ValueType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.unaryOperatorSetOf
import com.valroto.android.velsavio.rulesengine.utils.Utils

private const val END_STATE = "EndState"

/**
 * The two checks do not always agree: ConnectorState accepts a following ConditionStartState, yet
 * ConditionStartState rejects a ConnectorState before it.
 */
sealed class InterpretState : ValidateNextState {

    /**
     * A condition start may only come after a unary OperatorState, and it must be followed by a
     * ValueState.
     */
    data class ConditionStartState(val type: ConditionStartType) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            return nextState is ValueState
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is OperatorState && !previousState.isBinaryOperator()
        }
    }

    data class ValueState(val type: ValueType = ValueType.VARIABLE, var value: Any? = null) : InterpretState() {

        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // Any OperatorState passes, AS and USING included; a following ValueState,
            // ConditionStartState or null is rejected.
            return (nextState is OperatorState && nextState.type == OperatorType.AS) ||
                    (nextState is OperatorState && nextState.type == OperatorType.USING)||
                    nextState is OperatorState ||
                    nextState is EndState ||
                    nextState is ActionState ||
                    nextState is ConnectorState ||
                    nextState is ConditionalActionState
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            // && binds tighter than ||, so the last clause accepts only a binary OperatorState and
            // rejects a unary one.
            return previousState is ConditionStartState ||
                    previousState is ConditionalActionState ||
                    previousState is ActionState ||
                    previousState is ConnectorState ||
                    previousState is OperatorState && previousState.isBinaryOperator()
        }
    }

    data class ConnectorState(val type: ConnectorType) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // A null, ValueState or ConditionStartState neighbour falls to the else branch and
            // passes. For example, a connector of any type other than AND followed by an
            // ActionState returns false, and AS is the only operator refused.
            return when (nextState) {
                is OperatorState -> nextState.type != OperatorType.AS
                is ConnectorState -> false
                is ActionState -> type == ConnectorType.AND
                is ConditionalActionState -> false
                is EndState -> false
                else -> true
            }
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || previousState is OperatorState && !previousState.isBinaryOperator()
        }
    }

    data class OperatorState(val type: OperatorType) : InterpretState() {
        /**
         * Any type missing from unaryOperatorSetOf counts as binary.
         */
        fun isBinaryOperator(): Boolean {
            return !unaryOperatorSetOf.contains(type)
        }

        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // AS and USING are matched first, so they need a ValueState next whether or not they
            // are in the unary set. Unary operators may be followed by a condition start, an end,
            // a connector, a conditional action or an action.
            return when (type) {
                OperatorType.AS, OperatorType.USING -> nextState is ValueState
                else -> {
                    if (isBinaryOperator()) {
                        nextState is ValueState
                    } else {
                        !isBinaryOperator() && (nextState is ConditionStartState ||
                                nextState is EndState ||
                                nextState is ConnectorState ||
                                nextState is ConditionalActionState ||
                                nextState is ActionState)
                    }
                }
            }
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || previousState is ConnectorState
        }
    }

    data class ActionState(val type: ActionType) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // The value is turned to text with Kotlin's toString, so a null value is tested as the
            // string "null". The ValueState is refused when
            // Utils.isStringContainedBetweenCurlyBraces returns true for that text.
            return nextState is ValueState &&
                    !Utils.isStringContainedBetweenCurlyBraces(nextState.value.toString())
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || previousState is ConnectorState || (previousState is OperatorState && !previousState.isBinaryOperator())
        }
    }

    data class ConditionalActionState(val type: ConditionalActionType) : InterpretState() {

        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // ELSE_IF accepts any ValueState, while every other conditional action type applies
            // the same curly-brace test as ActionState.
            return if (type != ConditionalActionType.ELSE_IF) nextState is ValueState &&
                    !Utils.isStringContainedBetweenCurlyBraces(nextState.value.toString())
            else nextState is ValueState
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || (previousState is OperatorState && !previousState.isBinaryOperator())
        }
    }

    object EndState : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // EndState is terminal: every candidate, null included, is rejected.
            return false
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || previousState is OperatorState && !previousState.isBinaryOperator()
        }

        /**
         * An object gets no generated data-class toString, so this returns the fixed END_STATE
         * text rather than the default class-and-hash form.
         */
        override fun toString() = END_STATE
    }
}
