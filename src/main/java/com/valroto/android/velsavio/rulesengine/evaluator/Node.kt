/*
 * Tree items that ExpressionEvaluator adds to a NodeEvaluator: boolean condition results and the
 * logical connectors joining them.
 */
package com.valroto.android.velsavio.rulesengine.evaluator

import com.valroto.android.velsavio.rulesengine.states.InterpretState

sealed class Node {
    data class LogicalNode(
        val logicalConnector: InterpretState.ConnectorState,
        val hasHigherPrecedence: Boolean = false
    ) : Node()

    data class BooleanNode(val value: Boolean) : Node()
}
