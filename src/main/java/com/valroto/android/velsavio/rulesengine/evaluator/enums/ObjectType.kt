package com.valroto.android.velsavio.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Predefined objects a rule can name in place of a variable; the evaluator reads each of them as
 * the current time. The string is the object's name as written in a lowercased rule, which
 * toString returns. No rule names one yet.
 */
enum class ObjectType(val value: String) {
    ;

    override fun toString(): String {
        return value
    }
}

val objectSetOf: EnumSet<ObjectType> = EnumSet.allOf(ObjectType::class.java)
