package com.valroto.android.velsavio.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Actions of the else branches and object returns, e.g. else if, else then store. The string is
 * the phrase as written in a lowercased rule, which toString returns.
 */
enum class ConditionalActionType(private val conditionalAction: String) {

    ELSE_THEN_STORE("else then store"),
    ELSE_STORE("else store"),
    ELSE_SET("else set"),
    ELSE_IF("else if"),
    ELSE_RETURN_OBJECT("else return object"),
    RETURN_OBJECT("return object");

    override fun toString(): String {
        return conditionalAction
    }
}

fun getConditionalActionSetOf(): EnumSet<ConditionalActionType> = EnumSet.allOf(ConditionalActionType::class.java)
