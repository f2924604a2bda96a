/*
 * Decides rule conditions by comparing interpreter values under an operator. handleBinaryOperation
 * first derives an Int and a UTC date from each operand's trimmed text, stripping quotes for the
 * date. It then picks equality, inequality or an ordering test by operator type: ordering prefers
 * dates over integers, and equality falls back to quote-free text. handleUnaryOperation tests one
 * value for truth, null or emptiness. Neither method keeps state between calls, and an unsupported
 * operator throws in the binary case but gives false in the unary case.
 */
package com.valroto.android.velsavio.rulesengine.evaluator

import com.valroto.android.velsavio.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.velsavio.rulesengine.states.InterpretState
import com.google.gson.JsonArray
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val DOUBLE_QUOTE_STRING = "\""
private const val EMPTY_STRING = ""
private const val OPERATOR_NOT_SUPPORTER_MESSAGE = "Operator %s is not supported"

class OperationHandler {

    /**
     * Returns null when parse throws ParseException, such as for plain numbers or words. The
     * pattern needs the literal T and Z, and the time is read as UTC. DateFormat.parse(String) may
     * stop before the end of the text, so trailing characters after a match are ignored.
     */
    private fun parseStringToDate(date: String): Date? {
        return try {
            val format =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            format.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Strips every double quote, so "abc" written with quotes and abc compare equal as text.
     */
    private fun removeUselessCharacters(input: String) = input.replace(DOUBLE_QUOTE_STRING, EMPTY_STRING)

    fun handleBinaryOperation(
        firstValue: InterpretState.ValueState,
        operator: InterpretState.OperatorState,
        secondValue: InterpretState.ValueState,
    ): Boolean {
        // Only whole Int text parses. "5.0", values beyond the Int range, quoted numbers and a
        // null value (text "null") all give null.
        val firstNumberToCompare: Int? = firstValue.value.toString().trim().toIntOrNull()
        val secondNumberToCompare: Int? = secondValue.value.toString().trim().toIntOrNull()
        // Quotes are removed before date parsing but not before the Int parsing above, so a quoted
        // timestamp still parses as a date while a quoted number stays text.
        val firstDateToCompare: Date? = parseStringToDate(removeUselessCharacters(firstValue.value.toString().trim()))
        val secondDateToCompare: Date? = parseStringToDate(removeUselessCharacters(secondValue.value.toString().trim()))

        return when (operator.type) {
            OperatorType.IS_EQUAL_TO,
            OperatorType.IS,
            OperatorType.IS_EQUAL_TO_SYMBOL,
            -> {
                // A second operand equal to the string "empty" turns this into an emptiness test
                // of the first operand. Only a String or a List can pass; anything else is false.
                when (secondValue.value) {
                    "empty" -> {
                        when (firstValue.value) {
                            is String -> {
                                (firstValue.value as String).isEmpty()
                            }

                            is List<*> -> {
                                (firstValue.value as List<*>).isEmpty()
                            }

                            else -> {
                                false
                            }
                        }
                    }

                    else -> {
                        // Numeric equality lets "05" equal "5". Otherwise the trimmed text without
                        // quotes is compared, so 5 and a quoted "5" also match through the text
                        // comparison.
                        if (firstNumberToCompare != null && secondNumberToCompare != null) {
                            firstNumberToCompare == secondNumberToCompare
                        } else {
                            removeUselessCharacters(firstValue.value.toString().trim()) == removeUselessCharacters(secondValue.value.toString().trim())
                        }
                    }
                }
            }

            OperatorType.IS_NOT_EQUAL_TO,
            -> {
                // Unlike the equality branch, no number parsing or quote stripping happens here.
                // Two Strings are compared trimmed and anything else with equals, so the Int 5 and
                // the String "5" count as not equal and this returns true.
                when {
                    firstValue.value is String && secondValue.value is String -> {
                        (firstValue.value as String).trim() != (secondValue.value as String).trim()
                    }

                    else -> {
                        firstValue.value != secondValue.value
                    }
                }
            }

            OperatorType.IS_GREATER_THAN,
            OperatorType.IS_GREATER_THAN_SYMBOL,
            OperatorType.GREATER_THAN,
            -> {
                // Ordering tries parsed dates first, then Date instances on either side, then
                // Ints. Any other pair, including two non-numeric strings, yields false rather
                // than an exception.
                if (firstDateToCompare != null && secondDateToCompare != null) {
                    firstDateToCompare > secondDateToCompare
                } else if (firstDateToCompare != null && secondValue.value is Date) {
                    firstDateToCompare > secondValue.value as Date
                } else if (firstValue.value is Date && secondDateToCompare != null) {
                    firstValue.value as Date > secondDateToCompare
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    firstValue.value as Date > secondValue.value as Date
                } else if (firstNumberToCompare != null && secondNumberToCompare != null) {
                    firstNumberToCompare > secondNumberToCompare
                } else {
                    false
                }
            }

            OperatorType.IS_GREATER_THAN_OR_EQUAL_TO,
            OperatorType.IS_GREATER_THAN_EQUAL_TO,
            OperatorType.IS_GREATER_THAN_EQUAL_TO_SYMBOL,
            -> {
                if (firstDateToCompare != null && secondDateToCompare != null) {
                    firstDateToCompare >= secondDateToCompare
                } else if (firstDateToCompare != null && secondValue.value is Date) {
                    firstDateToCompare >= secondValue.value as Date
                } else if (firstValue.value is Date && secondDateToCompare != null) {
                    firstValue.value as Date >= secondDateToCompare
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    firstValue.value as Date >= secondValue.value as Date
                } else if (firstNumberToCompare != null && secondNumberToCompare != null) {
                    firstNumberToCompare >= secondNumberToCompare
                } else {
                    false
                }
            }

            OperatorType.IS_LESS_THAN,
            OperatorType.IS_LESS_THAN_SYMBOL,
            OperatorType.LESS_THAN,
            -> {
                if (firstDateToCompare != null && secondDateToCompare != null) {
                    firstDateToCompare < secondDateToCompare
                } else if (firstDateToCompare != null && secondValue.value is Date) {
                    firstDateToCompare < secondValue.value as Date
                } else if (firstValue.value is Date && secondDateToCompare != null) {
                    // Written with the operands swapped and >, which gives the same result as <.
                    secondDateToCompare > firstValue.value as Date
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    secondValue.value as Date > firstValue.value as Date
                } else if (firstNumberToCompare != null && secondNumberToCompare != null) {
                    firstNumberToCompare < secondNumberToCompare
                } else {
                    false
                }
            }

            OperatorType.IS_LESS_THAN_OR_EQUAL_TO,
            OperatorType.IS_LESS_THAN_EQUAL_TO,
            OperatorType.IS_LESS_THAN_EQUAL_TO_SYMBOL,
            -> {
                if (firstDateToCompare != null && secondDateToCompare != null) {
                    firstDateToCompare <= secondDateToCompare
                } else if (firstDateToCompare != null && secondValue.value is Date) {
                    firstDateToCompare <= secondValue.value as Date
                } else if (firstValue.value is Date && secondDateToCompare != null) {
                    firstValue.value as Date <= secondDateToCompare
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    firstValue.value as Date <= secondValue.value as Date
                } else if (firstNumberToCompare != null && secondNumberToCompare != null) {
                    firstNumberToCompare <= secondNumberToCompare
                } else {
                    false
                }
            }

            else -> {
                // Reached for any operator outside the listed groups, including the unary ones.
                throw IllegalArgumentException(String.format(OPERATOR_NOT_SUPPORTER_MESSAGE, operator.type))
            }
        }
    }

    /**
     * Returns Any: a Boolean for the test operators, an empty list for AS_EMPTY, and the initial
     * false for any operator not matched, rather than throwing.
     */
    fun handleUnaryOperation(
        value: InterpretState.ValueState,
        operator: InterpretState.OperatorState,
    ): Any {
        var result: Any = false
        when (operator.type) {
            OperatorType.IS_TRUE,
            OperatorType.IS_EQUAL_TO_TRUE,
            OperatorType.IS_EQUAL_TO_TRUE_SYMBOL,
            -> {
                // Only the Boolean true passes; the String "true" does not.
                result = value.value == true
            }

            OperatorType.IS_EQUAL_TO_FALSE,
            OperatorType.IS_EQUAL_TO_FALSE_SYMBOL,
            OperatorType.IS_FALSE,
            -> {
                // Anything other than true counts as false here, including null and non-Boolean
                // values.
                result = value.value != true
            }

            OperatorType.IS_NULL,
            OperatorType.IS_EQUAL_TO_NULL,
            -> {
                result = value.value == null
            }

            OperatorType.IS_NOT_NULL,
            OperatorType.IS_NOT_NULL_SYMBOL,
            OperatorType.EXISTS,
            -> {
                result = value.value != null
            }

            OperatorType.IS_EMPTY_STRING,
            OperatorType.IS_AN_EMPTY_STRING,
            -> {
                // null and non-String values give false; IS_EMPTY_STRING_OR_NULL below also
                // accepts null.
                result = if (value.value is String) {
                    (value.value as String).isEmpty()
                } else {
                    false
                }
            }

            OperatorType.IS_EMPTY_STRING_OR_NULL,
            OperatorType.IS_AN_EMPTY_STRING_OR_NULL,
            -> {
                result = when (value.value) {
                    is String -> {
                        (value.value as String).isEmpty()
                    }

                    null -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            OperatorType.IS_EMPTY -> {
                // Covers String and List only. A JsonArray reaches the else branch and gives
                // false, whereas IS_NOT_EMPTY below does check JsonArray.
                result = when (value.value) {
                    is String -> {
                        (value.value as String).isEmpty()
                    }

                    is List<*> -> {
                        (value.value as List<*>).isEmpty()
                    }

                    else -> {
                        false
                    }
                }
            }

            OperatorType.IS_NOT_EMPTY -> {
                result = when (value.value) {
                    is String -> {
                        (value.value as String).isNotEmpty()
                    }

                    is JsonArray -> {
                        (value.value as JsonArray).size() > 0
                    }

                    is List<*> -> {
                        (value.value as List<*>).isNotEmpty()
                    }

                    else -> {
                        false
                    }
                }
            }

            // This is the only branch whose result is not a Boolean.
            OperatorType.AS_EMPTY -> result = listOf<Any>()
            OperatorType.IS_NOT_EQUAL_TO_TRUE -> result = value.value != true
            // null and every non-Boolean value count as not equal to false, so they give true.
            OperatorType.IS_NOT_EQUAL_TO_FALSE -> result = value.value != false
            else -> {}
        }
        return result
    }
}
