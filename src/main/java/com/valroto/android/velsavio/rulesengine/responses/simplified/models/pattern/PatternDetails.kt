package com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern

import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.GroupDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.states.InterpretState

/**
 * Class for holding data response for pattern detection result.
 */
data class PatternDetails(
    /**
     * Original rule details to which this partial rule is part of.
     */
    var ruleDetails: RuleDetails? = null,
    /**
     * String representation of the pattern/partial rule.
     */
    var partialRule: String? = null,
    /**
     * Start position.
     */
    var startPosition: Int = 0,
    /**
     * End position.
     */
    var endPosition: Int = 0,
    /**
     * Time taken for execution in milli seconds.
     */
    var processTimeMilliSeconds: Long = 0,
    /**
     * Time taken for execution in seconds.
     */
    var processTimeSeconds: Double = 0.0,
    /**
     * Data response for pattern matched data in string.
     */
    var value: String? = null,
    /**
     * Data response string representation of action in the pattern if any.
     */
    var valueAction: String? = null,
    /**
     * Data response for receiver data if any.
     */
    var valueReceiver: String? = null,
    /**
     * Interpreted state of the pattern/partial rule extracted data.
     */
    var pattern: InterpretState? = null,
    var groupDetails: GroupDetails? = null
) {

    /**
     * This leaves out ruleDetails, valueReceiver and groupDetails, so two unequal instances can
     * print the same text.
     */
    override fun toString() = "PatternModel {" +
            "pattern=' $pattern ',value=' $value ',valueAction=' $valueAction ',partialRule=' $partialRule ',startPosition=' $startPosition " +
            "',endPosition=' $endPosition ',processTimeMilliSeconds=' $processTimeMilliSeconds ',processTimeSeconds=' $processTimeSeconds ',}"

    /**
     * This compares the same eleven fields that hashCode combines, which keeps equal objects on
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PatternDetails -> false
        ruleDetails != other.ruleDetails -> false
        partialRule != other.partialRule -> false
        startPosition != other.startPosition -> false
        endPosition != other.endPosition -> false
        processTimeMilliSeconds != other.processTimeMilliSeconds -> false
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, so it agrees
        // with the Double hashCode used below.
        !processTimeSeconds.equals(other.processTimeSeconds) -> false
        value != other.value -> false
        valueAction != other.valueAction -> false
        valueReceiver != other.valueReceiver -> false
        pattern != other.pattern -> false
        groupDetails != other.groupDetails -> false
        else -> true
    }

    /**
     * Null fields contribute 0, and each step multiplies by 31 before adding the next field's
     * hash. For example, with only partialRule set, the result starts at 31 * hash(partialRule).
     */
    override fun hashCode(): Int {
        var result = ruleDetails?.hashCode() ?: 0
        result = 31 * result + (partialRule?.hashCode() ?: 0)
        result = 31 * result + startPosition.hashCode()
        result = 31 * result + endPosition.hashCode()
        result = 31 * result + processTimeMilliSeconds.hashCode()
        result = 31 * result + processTimeSeconds.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (valueAction?.hashCode() ?: 0)
        result = 31 * result + (valueReceiver?.hashCode() ?: 0)
        result = 31 * result + (pattern?.hashCode() ?: 0)
        result = 31 * result + (groupDetails?.hashCode() ?: 0)
        return result
    }
}
