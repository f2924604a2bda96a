package com.valroto.android.velsavio.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Kinds of values in a rule; a value is a variable reference such as {EPGListing.seriesType} or a
 * literal.
 */
enum class ValueType {
    VARIABLE
}

/**
 * Values removed from a rule before its conditional start is looked for. No rule names one, so
 * the set is empty and rules are left as written.
 */
val sanitizedValueSetOf: EnumSet<ValueType> = EnumSet.noneOf(ValueType::class.java)
