package com.valroto.android.velsavio.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Operators of the rule language. The string is the operator as written in a lowercased rule,
 * which toString returns. Within each set, longer phrases come before the phrases they start
 * with, since the matchers take the first constant in set order.
 */
enum class OperatorType(private val operator: String) {

    // unary operators
    IS_AN_EMPTY_STRING_OR_NULL("is an empty string or null"),
    IS_EMPTY_STRING_OR_NULL("is empty string or null"),
    IS_AN_EMPTY_STRING("is an empty string"),
    IS_EMPTY_STRING("is empty string"),
    IS_NOT_EQUAL_TO_TRUE("is not equal to true"),
    IS_NOT_EQUAL_TO_FALSE("is not equal to false"),
    IS_EQUAL_TO_TRUE_SYMBOL("is equal to true symbol"),
    IS_EQUAL_TO_FALSE_SYMBOL("is equal to false symbol"),
    IS_EQUAL_TO_TRUE("is equal to true"),
    IS_EQUAL_TO_FALSE("is equal to false"),
    IS_EQUAL_TO_NULL("is equal to null"),
    IS_NOT_NULL_SYMBOL("is not null symbol"),
    IS_NOT_NULL("is not null"),
    IS_NOT_EMPTY("is not empty"),
    IS_NULL("is null"),
    IS_EMPTY("is empty"),
    IS_TRUE("is true"),
    IS_FALSE("is false"),
    EXISTS("exists"),
    AS_EMPTY_STRING("as empty string"),
    AS_EMPTY("as empty"),

    // binary operators
    IS_GREATER_THAN_OR_EQUAL_TO("is greater than or equal to"),
    IS_GREATER_THAN_EQUAL_TO_SYMBOL("is greater than equal to symbol"),
    IS_GREATER_THAN_EQUAL_TO("is greater than equal to"),
    IS_GREATER_THAN_SYMBOL("is greater than symbol"),
    IS_GREATER_THAN("is greater than"),
    IS_LESS_THAN_OR_EQUAL_TO("is less than or equal to"),
    IS_LESS_THAN_EQUAL_TO_SYMBOL("is less than equal to symbol"),
    IS_LESS_THAN_EQUAL_TO("is less than equal to"),
    IS_LESS_THAN_SYMBOL("is less than symbol"),
    IS_LESS_THAN("is less than"),
    IS_NOT_EQUAL_TO("is not equal to"),
    IS_EQUAL_TO_SYMBOL("is equal to symbol"),
    IS_EQUAL_TO("is equal to"),
    GREATER_THAN("greater than"),
    LESS_THAN("less than"),
    IS("is"),
    AS("as"),
    USING("using");

    override fun toString(): String {
        return operator
    }
}

/**
 * Operators that test a single value, e.g. {EPGListing.seriesType} is null.
 */
val unaryOperatorSetOf: EnumSet<OperatorType> = EnumSet.range(OperatorType.IS_AN_EMPTY_STRING_OR_NULL, OperatorType.AS_EMPTY)

/**
 * Operators that compare a value with the value that follows them, e.g. {x} is greater than 3.
 */
val binaryOperatorSetOf: EnumSet<OperatorType> = EnumSet.range(OperatorType.IS_GREATER_THAN_OR_EQUAL_TO, OperatorType.USING)
