/*
 * Evaluates a flat infix boolean expression, built by appending alternating value and connector
 * nodes, by reducing the list in place in precedence order. evaluate first folds connectors
 * flagged as higher precedence, then runs executeActionWithOperator once for AND and once for OR,
 * and each fold turns a connector and its two neighbours into one BooleanNode. The list is
 * consumed as it is evaluated, so all nodes must be added before evaluate is called, and exactly
 * one BooleanNode must remain at the end.
 */
package com.valroto.android.velsavio.rulesengine.evaluator

import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConnectorType

private const val UNABLE_TO_EVALUATE_BOOLEAN_EXPRESSION = "Unable to evaluate current boolean expression."

class NodeEvaluator {
    /**
     * Expected layout is value, connector, value, and so on; evaluation shrinks it to a single
     * BooleanNode.
     */
    private var elements: MutableList<Node> = mutableListOf()

    /**
     * action returns null to leave a connector for a later pass, or the combined value to fold it.
     */
    private fun executeActionWithOperator(action: (Node.LogicalNode, previousNode: Boolean, nextNode: Boolean) -> Boolean?) {
        var idx = 0
        while (idx < elements.size && idx < elements.size) {
            val currentElement = elements[idx]

            when (currentElement) {
                is Node.LogicalNode -> {
                    val result = if (idx < elements.size) {
                        // A connector must sit between two BooleanNodes; at either end of the
                        // list, or beside another connector, the index lookup or cast fails.
                        val previousNode = elements[(idx - 1)] as Node.BooleanNode
                        val nextNode = elements[(idx + 1)] as Node.BooleanNode
                        action(currentElement, previousNode.value, nextNode.value)
                    } else {
                        null
                    }

                    if (result != null) {
                        elements[idx] = Node.BooleanNode(result)
                        // The right neighbour is removed first so that removing the left one
                        // doesn't shift its index.
                        elements.removeAt(idx + 1)
                        elements.removeAt(idx - 1)
                        // The folded value now sits at idx - 1 and becomes the left operand of the
                        // next connector, so true AND false AND true becomes false AND true, then
                        // false.
                        idx--
                    } else {
                        ++idx
                    }
                }

                is Node.BooleanNode -> {
                    idx++
                }
            }
        }
    }

    fun addNewNode(node: Node) {
        elements.add(node)
    }

    fun evaluate(): Boolean {
        // Reduce higher-precedence connectors first, then AND, then OR.
        var idx = 0
        while (idx < elements.size && idx < elements.size) {
            val currentElement = elements[idx]

            when (currentElement) {
                is Node.LogicalNode -> {
                    val result = if (idx < elements.size) {
                        val previousNode = elements[(idx - 1)] as Node.BooleanNode
                        val nextNode = elements[(idx + 1)] as Node.BooleanNode

                        if (currentElement.hasHigherPrecedence) {
                            // Connectors marked as higher precedence are combined by their own
                            // connector type.
                            if (currentElement.logicalConnector.type == ConnectorType.OR) {
                                previousNode.value || nextNode.value
                            } else {
                                previousNode.value && nextNode.value
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (result != null) {
                        elements[idx] = Node.BooleanNode(result)
                        elements.removeAt(idx + 1)
                        elements.removeAt(idx - 1)
                        idx--
                    } else {
                        ++idx
                    }
                }

                is Node.BooleanNode -> {
                    idx++
                }
            }
        }

        // With no higher-precedence flags, [true, OR, false, AND, false] becomes [true, OR, false]
        // here, then true after the OR pass.
        executeActionWithOperator { currentElement, previousNode, nextNode ->

            if (currentElement.logicalConnector.type == ConnectorType.AND) {
                previousNode && nextNode
            } else {
                null
            }
        }
        executeActionWithOperator { currentElement, previousNode, nextNode ->

            if (currentElement.logicalConnector.type == ConnectorType.OR) {
                previousNode || nextNode
            } else {
                null
            }
        }

        // An empty list, or any nodes left over after the passes, give no single result.
        if (elements.size != 1 || elements.first() !is Node.BooleanNode) {
            throw IllegalStateException(UNABLE_TO_EVALUATE_BOOLEAN_EXPRESSION)
        }

        return (elements.first() as Node.BooleanNode).value
    }
}
