package com.valroto.android.velsavio.rulesengine.evaluator

/**
 * Enum representing different types of operations that can be evaluated in a rules engine.
 */
internal enum class EvaluatorOperation {
    /**
     * The constants mirror the Evaluator result kinds, which are CtaResult, ObjectResult and
     * GroupResult.
     */
    CTAS,   // Operation to retrieve CTAs (Call-to-Actions) based on rules
    OBJECT, // Operation to build or modify a JSON object based on rules
    GROUP   // Operation to group different rules or results
}
