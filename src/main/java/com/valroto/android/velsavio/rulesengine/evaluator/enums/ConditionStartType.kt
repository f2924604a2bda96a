package com.valroto.android.velsavio.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Words that open a condition, e.g. if, when, while, return. The string is the word as written in
 * a lowercased rule, which toString returns. UNKNOWN stands for any other word and is not matched.
 */
enum class ConditionStartType(private val conditionStart: String) {

    IF("if"),
    WHEN("when"),
    WHILE("while"),
    RETURN("return"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return conditionStart
    }
}

val conditionStartSetOf: EnumSet<ConditionStartType> = EnumSet.range(ConditionStartType.IF, ConditionStartType.RETURN)
