package com.valroto.android.velsavio.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Actions a rule runs once its condition holds, e.g. store, set, then store. The string is the
 * action as written in a lowercased rule, which toString returns. UNKNOWN is not matched.
 */
enum class ActionType(private val action: String) {

    STORE("store"),
    SET("set"),
    THEN_STORE("then store"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return action
    }
}

fun getActionSetOf(): EnumSet<ActionType> = EnumSet.range(ActionType.STORE, ActionType.THEN_STORE)
