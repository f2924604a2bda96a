package com.valroto.android.velsavio.rulesengine.lexicalphase.patterns

import com.valroto.android.velsavio.rulesengine.evaluator.enums.ActionType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionalActionType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConnectorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ValueType
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.states.InterpretState

/**
 * Static object to pick pattern states consistently and modify data if needed
 */
object PatternStates {
    /**
     * Action State for matched actions eg. store, set, then store
     * @param ruleDetails Rule instance
     * @param partialRule The remaining rule leftover
     * @param tempStartPos Starting position of pattern
     * @param tempEndPos Ending position of pattern
     * @param processTimeMilliseconds Time it took to process the rule
     * @param previousEndPos End position of the previous pattern, added to the pattern positions
     * @param value Matched value
     */
    fun getActionState(
        ruleDetails: RuleDetails,
        partialRule: String,
        tempStartPos: Int,
        tempEndPos: Int,
        processTimeMilliseconds: Long,
        previousEndPos: Int,
        value: String
    ): PatternDetails {
        // Every factory here stores positions as absolute offsets into the full rule. Each matcher
        // reports offsets within partialRule, and previousEndPos is added to them.
        return PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            startPosition = calculatePosition(tempStartPos, previousEndPos)
            endPosition = calculatePosition(tempEndPos, previousEndPos)
            processTimeMilliSeconds = processTimeMilliseconds
            // Floating-point division keeps the fractional part, e.g. 1250 ms becomes 1.25 s.
            processTimeSeconds = (processTimeMilliseconds / 1000.0)
            // Comparison ignores case, and "then store" must match as a whole phrase. Any value
            // not listed maps to ActionType.UNKNOWN rather than null.
            pattern = when {
                value.equals("store", true) -> InterpretState.ActionState(ActionType.STORE)
                value.equals("set", true) -> InterpretState.ActionState(ActionType.SET)
                value.equals("then store", true) -> InterpretState.ActionState(ActionType.THEN_STORE)
                else -> InterpretState.ActionState(ActionType.UNKNOWN)
            }
            this.value = value
        }
    }

    /**
     * Conditional Action State that appears just before a value is present eg. else if, else then store
     * @param ruleDetails Rule instance
     * @param partialRule The remaining rule leftover
     * @param tempStartPos Starting position of pattern
     * @param tempEndPos Ending position of pattern
     * @param processTimeMilliseconds Time it took to process the rule
     * @param previousEndPos End position of the previous pattern, added to the pattern positions
     * @param value Matched value
     */
    fun getConditionalActionState(
        ruleDetails: RuleDetails,
        partialRule: String,
        tempStartPos: Int,
        tempEndPos: Int,
        processTimeMilliseconds: Long,
        previousEndPos: Int,
        value: String
    ): PatternDetails {
        return PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            startPosition = calculatePosition(tempStartPos, previousEndPos)
            endPosition = calculatePosition(tempEndPos, previousEndPos)
            processTimeMilliSeconds = processTimeMilliseconds
            processTimeSeconds = (processTimeMilliseconds / 1000.0)
            // Unlike the other factories, an unrecognised value leaves pattern null instead of an
            // UNKNOWN type, so callers must handle a null pattern.
            pattern = when {
                value.equals("else then store", true) -> InterpretState.ConditionalActionState(ConditionalActionType.ELSE_THEN_STORE)
                value.equals("else store", true) -> InterpretState.ConditionalActionState(ConditionalActionType.ELSE_STORE)
                value.equals("else set", true) -> InterpretState.ConditionalActionState(ConditionalActionType.ELSE_SET)
                value.equals("else if", true) -> InterpretState.ConditionalActionState(ConditionalActionType.ELSE_IF)
                value.equals("else return object", true) -> InterpretState.ConditionalActionState(ConditionalActionType.ELSE_RETURN_OBJECT)
                value.equals("return object", true) -> InterpretState.ConditionalActionState(ConditionalActionType.RETURN_OBJECT)
                else -> null
            }
            this.value = value
        }
    }

    /**
     * Conditional Start State for matched conditional starts eg. if, when, while, return
     * @param ruleDetails Rule instance
     * @param partialRule The remaining rule leftover
     * @param tempStartPos Starting position of pattern
     * @param tempEndPos Ending position of pattern
     * @param processTimeMilliseconds Time it took to process the rule
     * @param previousEndPos End position of the previous pattern, added to the pattern positions
     * @param value Matched value
     */
    fun getConditionalStartState(
        ruleDetails: RuleDetails,
        partialRule: String,
        tempStartPos: Int,
        tempEndPos: Int,
        processTimeMilliseconds: Long,
        previousEndPos: Int,
        value: String
    ): PatternDetails {
        return PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            startPosition = calculatePosition(tempStartPos, previousEndPos)
            endPosition = calculatePosition(tempEndPos, previousEndPos)
            processTimeMilliSeconds = processTimeMilliseconds
            processTimeSeconds = (processTimeMilliseconds / 1000.0)
            // Case-insensitive match on the exact word; anything else becomes
            // ConditionStartType.UNKNOWN.
            pattern = when {
                value.equals("if", true) -> InterpretState.ConditionStartState(ConditionStartType.IF)
                value.equals("when", true) -> InterpretState.ConditionStartState(ConditionStartType.WHEN)
                value.equals("while", true) -> InterpretState.ConditionStartState(ConditionStartType.WHILE)
                value.equals("return", true) -> InterpretState.ConditionStartState(ConditionStartType.RETURN)
                else -> InterpretState.ConditionStartState(ConditionStartType.UNKNOWN)
            }
            this.value = value
        }
    }

    /**
     * Connector State for phrases that connect parts of a rule
     * @param ruleDetails Rule instance
     * @param partialRule The remaining rule leftover
     * @param tempStartPos Starting position of pattern
     * @param tempEndPos Ending position of pattern
     * @param processTimeMilliseconds Time it took to process the rule
     * @param previousEndPos End position of the previous pattern, added to the pattern positions
     * @param connector Type of connector that was matched
     * @param value Matched value
     */
    fun getConnectorState(
        ruleDetails: RuleDetails,
        partialRule: String,
        tempStartPos: Int,
        tempEndPos: Int,
        processTimeMilliseconds: Long,
        previousEndPos: Int,
        connector: ConnectorType,
        value: String
    ): PatternDetails {
        return PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            startPosition = calculatePosition(tempStartPos, previousEndPos)
            endPosition = calculatePosition(tempEndPos, previousEndPos)
            processTimeMilliSeconds = processTimeMilliseconds
            processTimeSeconds = (processTimeMilliseconds / 1000.0)
            // The connector type is decided by the caller, not derived from value, so value is
            // kept only as the matched text.
            pattern = InterpretState.ConnectorState(connector)
            this.value = value
        }
    }

    /**
     * End State that appears when evaluation has completed
     * @param ruleDetails Rule instance
     * @param prevPatternModel The pattern model. Details of the previous pattern.
     */
    fun getEndState(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): PatternDetails {
        // The end state spans from the previous pattern's end to the end of the rule, e.g. a rule
        // of length 40 with a previous end of 32 leaves partialRule as characters 32 to 39.
        val rule = ruleDetails.rule ?: ""
        return PatternDetails().apply {
            this.ruleDetails = ruleDetails
            // When the previous pattern already reaches the end of the rule, partialRule is null
            // rather than an empty string. A previous end beyond the rule length also yields null,
            // avoiding a substring exception.
            partialRule = if (prevPatternModel.endPosition < rule.length) rule.substring(
                prevPatternModel.endPosition, rule.length
            ) else null
            startPosition = prevPatternModel.endPosition
            endPosition = rule.length
            // The end state does no matching of its own, so it carries over the previous pattern's
            // timings.
            processTimeMilliSeconds = prevPatternModel.processTimeMilliSeconds
            processTimeSeconds = prevPatternModel.processTimeSeconds
            pattern = InterpretState.EndState
        }
    }

    /**
     * Operator State that appears just before a value is present eg. is, equal, not null
     * @param ruleDetails Rule instance
     * @param partialRule The remaining rule leftover
     * @param tempStartPos Starting position of pattern
     * @param tempEndPos Ending position of pattern
     * @param processTimeMilliseconds Time it took to process the rule
     * @param previousEndPos End position of the previous pattern, added to the pattern positions
     * @param operator Type of operator that was matched
     * @param value Matched value
     */
    fun getOperatorState(
        ruleDetails: RuleDetails,
        partialRule: String,
        tempStartPos: Int,
        tempEndPos: Int,
        processTimeMilliseconds: Long,
        previousEndPos: Int,
        operator: OperatorType,
        value: String?
    ): PatternDetails {
        // value may be null here, for operators that take no literal operand.
        return PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            startPosition = calculatePosition(tempStartPos, previousEndPos)
            endPosition = calculatePosition(tempEndPos, previousEndPos)
            processTimeMilliSeconds = processTimeMilliseconds
            processTimeSeconds = (processTimeMilliseconds / 1000.0)
            pattern = InterpretState.OperatorState(operator)
            this.value = value
        }
    }

    /**
     * Value State for a matched variable reference
     * @param ruleDetails Rule instance
     * @param partialRule The remaining rule leftover
     * @param tempStartPos Starting position of pattern
     * @param tempEndPos Ending position of pattern
     * @param processTimeMilliseconds Time it took to process the rule
     * @param previousEndPos End position of the previous pattern, added to the pattern positions
     * @param value Matched value
     */
    fun getVariableState(
        ruleDetails: RuleDetails,
        partialRule: String,
        tempStartPos: Int,
        tempEndPos: Int,
        processTimeMilliseconds: Long,
        previousEndPos: Int,
        value: String?,
        valueAction: String? = null,
        valueReceiver: String? = null,
    ): PatternDetails {
        // valueAction and valueReceiver are optional extras describing the variable reference;
        // both default to null.
        return PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            startPosition = calculatePosition(tempStartPos, previousEndPos)
            endPosition = calculatePosition(tempEndPos, previousEndPos)
            processTimeMilliSeconds = processTimeMilliseconds
            processTimeSeconds = (processTimeMilliseconds / 1000.0)
            // The pattern itself holds the value too, so ValueState can be read without looking at
            // PatternDetails.value.
            pattern = InterpretState.ValueState(ValueType.VARIABLE, value)
            this.value = value
            this.valueAction = valueAction
            this.valueReceiver = valueReceiver
        }
    }

    /**
     * Converts an offset within the partial rule to an offset within the whole rule, e.g. an
     * offset of 3 after a previous end of 10 gives 13.
     */
    private fun calculatePosition(valuePos: Int, previousEndPos: Int) = (valuePos + (previousEndPos))
}
