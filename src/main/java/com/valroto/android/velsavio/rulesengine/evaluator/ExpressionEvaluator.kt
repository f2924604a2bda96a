/*
 * Interprets tokenized rule patterns against a JSON object: it builds boolean conditions, runs
 * set, store and return-object actions into a shared reduced JsonObject, and collects CTAs.
 * evaluateListOfPatterns walks each pattern list token by token. Values and operators go to
 * OperationHandler, and its results become nodes in a NodeEvaluator, joined by connectors. An
 * action or return-object marker evaluates those nodes and passes the outcome to handleAction,
 * which delegates to ActionHandler. getValue turns literal tokens and {path} references into
 * Kotlin values before comparison, and the reduced object, CTA list and executed flag persist
 * across pattern lists.
 */
package com.valroto.android.velsavio.rulesengine.evaluator

import com.valroto.android.velsavio.rulesengine.download.enums.CtaType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ActionType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionalActionType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ObjectType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ValueType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.objectSetOf
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.states.InterpretState
import com.valroto.android.velsavio.rulesengine.utils.Utils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import java.util.Date

/**
 * A value token equal to this, ignoring case, is kept as the literal operand and is not resolved
 * through getValue.
 */
private const val HIGHER_PRECEDENCE_VARIABLE = "{CTA}"

class ExpressionEvaluator {
    private val operationHandler = OperationHandler()
    private val actionHandler = ActionHandler()
    private val dateObjectList = objectSetOf.toArray()
    /**
     * Values of the ObjectType entries in objectSetOf; getValue turns a trimmed token equal to any
     * of them into the current time.
     */
    private val dateObjectName: List<String> = dateObjectList.indices.map { (dateObjectList[it] as ObjectType).value }

    /**
     * Strips the outer braces, splits on dots and drops the first segment, so "{user.profile.age}"
     * yields [profile, age] and "{CTA}" yields an empty list; the path is then looked up inside
     * the JSON object.
     */
    private fun getKeyFromValue(value: String): List<String> =
        value
            .removeSurrounding("{", "}")
            .split(".")
            .subList(1, value.removeSurrounding("{", "}").split(".").size)

    /**
     * Resolves a token into a typed value on a copy of the state, checked in this order: integer
     * text becomes Int, "null", "true" and "false" in any case become null or Boolean, a date
     * object name becomes the current Date, and {path} is read from jsonObject. Any other value is
     * kept unchanged, so "1.5" is not converted because only toIntOrNull is tried.
     */
    private fun getValue(state: InterpretState.ValueState, jsonObject: JsonObject): InterpretState.ValueState {
        var evaluatedValue: Any?
        val state1 = state.copy()
        evaluatedValue =
            if (state1.value.toString().toIntOrNull() != null) {
                Integer.parseInt(state1.value.toString())
            } else if (state1.value.toString().equals("null", true)) {
                null
            } else if (state1.value.toString().equals("true", true)) {
                true
            } else if (state1.value.toString().equals("false", true)) {
                false
            } else if (state1.value.toString().trim() in dateObjectName) {
                Date()
            } else if (state1.value.toString().startsWith('{') && state1.value.toString().endsWith('}')) {
                val keyFromValue = getKeyFromValue(state1.value.toString())
                // The lookup ignores key case; primitives are unwrapped, arrays pass through
                // whole, and any other result, including a missing key, is returned as found.
                when (val value = with(Utils) { jsonObject.getValueIgnoringCase(keyFromValue) }) {
                    is JsonPrimitive -> {
                        if (value.isBoolean) {
                            value.asBoolean
                        } else if (value.isNumber) {
                            value.asNumber
                        } else if (value.isString) {
                            // String results are trimmed, so " abc " from the JSON compares as
                            // "abc".
                            value.asString.trim()
                        } else throw Exception()
                    }
                    is JsonArray -> value
                    else -> {
                        if (value != null) value else null
                    }
                }
            } else {
                state1.value
            }
        state1.value = evaluatedValue
        return state1
    }

    /**
     * Runs the action tied to a condition and returns true if one ran. A true predicate runs
     * RETURN_OBJECT or else the plain action, with THEN_STORE handled like STORE. A false
     * predicate runs an ELSE_* variant only when wasPreviousActionExecuted is exactly false, so
     * null, as on the first action call of a pattern list, skips the else branch. Unsupported
     * types throw.
     */
    private fun handleAction(
        pattern: PatternDetails,
        actionPredicate: Boolean,
        conditionalActionState: InterpretState.ConditionalActionState?,
        action: InterpretState.ActionState?,
        operand: InterpretState.ValueState,
        value: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject,
        wasPreviousActionExecuted: Boolean?,
    ): Boolean {
        var returnObject = false
        // RETURN_OBJECT is checked first, so it wins over a pending plain action when both are
        // set.
        if (actionPredicate && conditionalActionState?.type == ConditionalActionType.RETURN_OBJECT) {
            actionHandler.handleReturnObjectConditionAction(pattern, operand, reducedObject, originalJson)
            returnObject = true
        } else if (actionPredicate && action !== null) {
            when (action.type) {
                ActionType.SET -> {
                    actionHandler.handleSetAction(operand, value, reducedObject, originalJson)
                }
                ActionType.STORE -> {
                    actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                }
                ActionType.THEN_STORE -> {
                    actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                }
                else -> {
                    throw Exception("Action not supported")
                }
            }
            returnObject = true
        } else if (!actionPredicate && wasPreviousActionExecuted == false && conditionalActionState != null) {
            when (conditionalActionState.type) {
                ConditionalActionType.ELSE_THEN_STORE -> {
                    actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                }
                ConditionalActionType.ELSE_SET -> {
                    actionHandler.handleSetAction(operand, value, reducedObject, originalJson)
                }
                ConditionalActionType.ELSE_STORE -> {
                    actionHandler.handleStoreAction(operand, value, reducedObject, originalJson)
                }
                ConditionalActionType.ELSE_RETURN_OBJECT -> {
                    actionHandler.handleReturnObjectConditionAction(pattern, operand, reducedObject, originalJson)
                }
                else -> {
                    throw Exception("Action not supported")
                }
            }
            returnObject = true
        }
        return returnObject
    }

    /**
     * typeCta 0 marks a higher preference rule; a null ruleDetails or typeCta gives false.
     */
    private fun isHigherPreferenceRule(ruleDetails: RuleDetails?): Boolean {
        return ruleDetails?.typeCta == 0
    }

    /**
     * Evaluates every pattern list in order and returns the result selected by operation. The
     * exception is a higher preference rule whose condition holds: its CTA list is returned at
     * once and the remaining lists are skipped. populateCta fills a blank Cta when the reduced
     * object holds no usable "CTA" entry.
     */
    internal fun evaluateListOfPatterns(
        jsonObject: JsonObject,
        listOfPatterns: List<List<PatternDetails>>,
        operation: EvaluatorOperation,
        populateCta: ((cta: Cta, ruleDetails: RuleDetails?) -> Unit)? = null,
    ): Evaluator {
        // Shared by all pattern lists: actions write into it, and it is replaced with a fresh
        // object after a CTA has been read from it.
        var reducedObject = JsonObject()
        // Becomes true once any pattern list's condition holds at its end marker; the GROUP
        // operation reports it.
        var conditionExecuted = false
        val ctaList: MutableList<Cta> = mutableListOf()
        for (patterns in listOfPatterns) {
            // Null until handleAction is first called in this list, then its latest result; true
            // makes later conditional actions skip to the end marker.
            var returnObject: Boolean? = null
            var evaluator = NodeEvaluator()

            var operand: InterpretState.ValueState? = null
            var operator: InterpretState.OperatorState? = null
            var conditionStart: InterpretState.ConditionStartState? = null
            // Null while the condition is being built. Once an action or return-object marker is
            // reached, it holds the evaluated condition and serves as the action predicate, which
            // also blocks unary operations and connectors from adding nodes.
            var nextOperatorNegatory: Boolean? = null
            val cta = Cta()
            // Set when a unary operation yields a list; only its Cta items are kept, and they are
            // returned for a higher preference rule.
            var ctaCondition: List<Cta>? = null

            var conditionalAction: InterpretState.ConditionalActionState? = null
            var action: InterpretState.ActionState? = null

            var index = 0

            // AS_EMPTY_STRING is expanded into an AS operator followed by an empty value
            val mutableList = mutableListOf<PatternDetails>()
            // Example: [X, AS_EMPTY_STRING] becomes [X, AS, VARIABLE ""], so the action phase
            // finds an operator and a value token as for any other assignment.
            patterns.toMutableList().forEach {
                if (it.pattern != null && it.pattern is InterpretState.OperatorState && (it.pattern as InterpretState.OperatorState).type == OperatorType.AS_EMPTY_STRING) {
                    mutableList.addAll(
                        listOf(
                            PatternDetails(
                                pattern = InterpretState.OperatorState(OperatorType.AS)
                            ),
                            PatternDetails(
                                pattern = InterpretState.ValueState(ValueType.VARIABLE, "")
                            )
                        )
                    )
                } else {
                    mutableList.add(it)
                }
            }
            while (index < mutableList.size) {
                when (val state = mutableList[index].pattern) {
                    is InterpretState.OperatorState -> {
                        // Binary operators wait for the next value token; unary ones apply at once
                        // to the current operand, but only while a condition is being built.
                        if (state.isBinaryOperator()) {
                            operator = state
                        } else if (conditionStart != null &&
                            operand != null &&
                            nextOperatorNegatory == null
                        ) {
                            val result = operationHandler.handleUnaryOperation(operand, state)
                            if (result is Boolean) {
                                evaluator.addNewNode(node = Node.BooleanNode(value = result))
                            } else if (result is List<*>) {
                                // A list result is kept as the CTA candidates instead of becoming
                                // a node.
                                ctaCondition = result.filterIsInstance(Cta::class.java)
                            }
                        }
                    }
                    is InterpretState.ValueState -> {
                        val patternDetails = mutableList[index]
                        // Condition branch: an operand and a binary operator are pending, so this
                        // token is the right-hand side of a comparison.
                        if (conditionStart != null &&
                            operator != null &&
                            operand != null &&
                            nextOperatorNegatory == null
                        ) {
                            if (operator.isBinaryOperator()) {
                                patternDetails.ruleDetails?.rule?.let {
                                    // The value is replaced by its raw text sliced from the rule;
                                    // the stored positions must lie within the rule string or
                                    // substring throws.
                                    state.value = it.substring(patternDetails.startPosition, patternDetails.endPosition)
                                }
                                val state1 = getValue(state, jsonObject)
                                val result =
                                    operationHandler.handleBinaryOperation(
                                        firstValue = operand,
                                        operator = operator,
                                        secondValue = state1,
                                    )
                                evaluator.addNewNode(Node.BooleanNode(value = result))
                                // Clearing the operator lets the next value token start a fresh
                                // operand instead of comparing again.
                                operator = null
                            }
                        } else if (operand != null && operator != null && nextOperatorNegatory != null) {
                            // Action branch: the raw value text goes to handleAction unresolved,
                            // while the target operand was already resolved when it was read.
                            patternDetails.ruleDetails?.rule?.let {
                                state.value = it.substring(patternDetails.startPosition, patternDetails.endPosition)
                            }
                            returnObject =
                                handleAction(
                                    patternDetails,
                                    nextOperatorNegatory,
                                    conditionalAction,
                                    action,
                                    operand,
                                    state,
                                    reducedObject,
                                    jsonObject,
                                    returnObject,
                                )
                            // When no action ran, the operand, operator and condition start are
                            // dropped, so the next value token starts a new operand.
                            if (!returnObject) {
                                conditionStart = null
                                operand = null
                                operator = null
                            }
                        } else {
                            // Otherwise the token becomes the new operand. Booleans also become a
                            // condition node, other values take their raw rule text, and all
                            // except the {CTA} placeholder are then resolved.
                            operand = state
                            if (!operand.value.toString().equals(HIGHER_PRECEDENCE_VARIABLE, true)) {
                                if (operand.value is Boolean) {
                                    evaluator.addNewNode(node = Node.BooleanNode(operand.value as Boolean))
                                } else {
                                    patternDetails.ruleDetails?.rule?.let {
                                        operand.value =
                                            it.substring(
                                                startIndex = patternDetails.startPosition,
                                                endIndex = patternDetails.endPosition,
                                            )
                                    }
                                }
                                operand = getValue(operand, jsonObject)
                            }
                        }
                    }
                    is InterpretState.ConditionStartState -> {
                        conditionStart = state
                    }
                    is InterpretState.ConnectorState -> {
                        // Once nextOperatorNegatory is set, connectors add no node, so only the
                        // condition's own connectors join nodes.
                        if (nextOperatorNegatory == null) {
                            evaluator.addNewNode(node = Node.LogicalNode(logicalConnector = state))
                        }
                    }
                    is InterpretState.ConditionalActionState -> {
                        // Once an action has run, tokens are skipped up to the next EndState, and
                        // the continue leaves index on that EndState so it is still evaluated.
                        // Example: with [ELSE_SET, A, AS, B, END] at index 0, the loop stops at 3,
                        // index becomes 4 and END is handled next.
                        if (returnObject == true) {
                            while (index + 1 < mutableList.size && mutableList[index + 1].pattern !is InterpretState.EndState) {
                                index++
                            }
                            index++
                            continue
                        }
                        conditionalAction = state
                        // ELSE_IF starts a new IF condition with a fresh NodeEvaluator and clears
                        // the action state, so nodes from the previous branch do not carry into
                        // it.
                        if (conditionalAction.type == ConditionalActionType.ELSE_IF) {
                            conditionStart = InterpretState.ConditionStartState(ConditionStartType.IF)
                            evaluator = NodeEvaluator()
                            operand = null
                            operator = null
                            nextOperatorNegatory = null
                            conditionalAction = null
                        }
                        // Return-object markers have no ActionState, so they evaluate the
                        // condition here and enter the action phase themselves.
                        if (conditionalAction?.type == ConditionalActionType.RETURN_OBJECT ||
                            conditionalAction?.type == ConditionalActionType.ELSE_RETURN_OBJECT
                        ) {
                            nextOperatorNegatory = evaluator.evaluate()
                            operand = null
                            operator = null
                            conditionStart = null
                        }
                    }
                    is InterpretState.ActionState -> {
                        // Evaluates the condition built so far and clears the operand state, so
                        // the next value token becomes the action target.
                        action = state
                        nextOperatorNegatory = evaluator.evaluate()
                        operand = null
                        operator = null
                        conditionStart = null
                    }
                    is InterpretState.EndState -> {
                        // Evaluates the current NodeEvaluator again; only a true result counts the
                        // rule as executed and yields a CTA.
                        if (evaluator.evaluate()) {
                            conditionExecuted = true
                            if (isHigherPreferenceRule(mutableList[index].ruleDetails)) {
                                // Returns immediately, ignoring operation and ctaList, with the
                                // CTAs from a unary operation or an empty list.
                                return Evaluator.CtaResult(ctaCondition ?: emptyList())
                            } else {
                                try {
                                    // Gson yields null when the reduced object has no "CTA"
                                    // member; then, as on a syntax error, populateCta fills this
                                    // list's blank Cta instead.
                                    val cta1 = Gson().fromJson(reducedObject.get("CTA"), Cta::class.java)
                                    if (cta1 != null) {
                                        // The type comes from the rule's typeCta, and the reduced
                                        // object is reset so the next rule's CTA starts empty.
                                        cta1.type = CtaType.get(mutableList[index].ruleDetails?.typeCta)
                                        ctaList.add(cta1)
                                        reducedObject = JsonObject()
                                    } else {
                                        populateCta?.invoke(cta, mutableList[index].ruleDetails)
                                        ctaList.add(cta)
                                    }
                                } catch (_: JsonSyntaxException) {
                                    populateCta?.invoke(cta, mutableList[index].ruleDetails)
                                    ctaList.add(cta)
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other state type is rejected.
                        throw Exception()
                    }
                }
                index++
            }
        }

        // Example: two ordinary pattern lists whose conditions both hold give CtaResult with two
        // CTAs under CTAS, or GroupResult(true) under GROUP.
        return when (operation) {
            EvaluatorOperation.CTAS -> Evaluator.CtaResult(ctas = ctaList)
            EvaluatorOperation.OBJECT -> Evaluator.ObjectResult(reducedObject)
            EvaluatorOperation.GROUP -> Evaluator.GroupResult(isGroup = conditionExecuted)
        }
    }
}
